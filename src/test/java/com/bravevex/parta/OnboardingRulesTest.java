/*
 * Checks, against the test servers, the rules the onboarding screens enforce: a passcode whose
 * confirmation differs or that is a rising run is refused, a malformed UPI ID never reaches the
 * server while one already taken shows as unavailable, and an expired session token sends a fresh
 * start to the passcode screen. The helpers build each screen's starting state by clearing the
 * server's record of the mobile, setting preferences, opening the screen through TestUser and
 * typing into it. Each test then asserts on views, on the server's stored users and on the
 * requests it recorded.
 */
package com.bravevex.parta;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.core.graphics.ColorUtils;

import com.bravevex.MainActivity;
import com.bravevex.StartProgram;
import com.bravevex.TestUser;
import com.bravevex.utils.ConstantMethods;
import com.bravevex.utils.Utility;
import com.yesbank.yespaynext.R;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import static com.bravevex.parta.Screens.click;
import static com.bravevex.parta.Screens.destination;
import static com.bravevex.parta.Screens.screen;
import static com.bravevex.parta.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The rules part A's jobs rest on: the new passcode's rules, the UPI ID check, the session token's expiry. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingRulesTest {

    /**
     * Runs once after every test in the class, so the servers that the tests and helpers start
     * stay up between tests.
     */
    @AfterClass
    public static void stopServers() {
        StartProgram.Servers.stop();
    }

    /** CreateProfile for a new user, name and both passcode rows typed (Next not yet tapped). */
    static MainActivity typePasscode(String mobile, String passcode, String confirmation) {
        // Opens a fresh profile screen for the mobile, then types into it through the overload
        // below.
        return typePasscode(createProfile(mobile), passcode, confirmation);
    }

    static MainActivity typePasscode(MainActivity a, String passcode, String confirmation) {
        ((EditText) a.findViewById(R.id.edt_username)).setText("Meera Iyer");
        // Passcode and confirmation are joined into one run of digits for the boxes, so "258025"
        // and "258026" become twelve digits typed in order.
        type(a, passcode + confirmation, PasscodeJobsTest.CREATE_BOXES);
        return a;
    }

    /** CreateProfile for a new user, as it opens: nothing typed. */
    static MainActivity createProfile(String mobile) {
        StartProgram.Servers.start();
        // Dropping any stored user for this mobile makes the screen a new user's, and lets the
        // tests use assertNull to check that no user was created.
        StartProgram.Servers.app.state.users.remove(mobile);
        ConstantMethods.lastMessage = "";
        Utility.putPrefString(RuntimeEnvironment.getApplication(), "mobileno", mobile);
        // The asserted error text is English, so the language is fixed to "eng" before the screen
        // opens.
        Utility.putPrefString(RuntimeEnvironment.getApplication(), "userLang", "eng");
        Bundle args = new Bundle();
        args.putString("fromLink", "CREATE_PROFILE");
        args.putString("oldPass", "");
        args.putString("challenge", "");
        return TestUser.open(R.id.CreateProfileFragment, args);
    }

    @Test
    public void passcodeConfirmationMustMatch() {
        MainActivity a = typePasscode("9111111101", "258025", "258026");
        click(a.findViewById(R.id.tv_next));

        assertEquals("Passcodes do not match", ((android.widget.TextView) a.findViewById(R.id.tv_error_passcode)).getText().toString());
        assertTrue(a.findViewById(R.id.tv_error_passcode).isShown());
        // A refused passcode must not create the user on the server.
        assertNull(StartProgram.Servers.app.state.user("9111111101"));
        assertEquals("CreateProfileFragment", destination(a));
    }

    @Test
    public void risingRunPasscodeIsRefused() {
        // Passcode and confirmation match, so only the rising-run rule can refuse "123456".
        MainActivity a = typePasscode("9111111102", "123456", "123456");
        click(a.findViewById(R.id.tv_next));

        assertNull(StartProgram.Servers.app.state.user("9111111102"));
        assertEquals(screen(a), "CreateProfileFragment", destination(a));
        for (int rule : new int[]{R.id.txt1, R.id.txt2, R.id.txt3, R.id.txt4}) { // met or not, each rule line reads on the white screen
            // 4.5 is the WCAG contrast ratio for normal-size text.
            assertTrue(ColorUtils.calculateContrast(((android.widget.TextView) a.findViewById(rule)).getCurrentTextColor(), Color.WHITE) >= 4.5);
        }
        // six digits kept, "not a rising run" broken: the two rule icons look different
        assertFalse(bitmap(a, R.id.img1).sameAs(bitmap(a, R.id.img2)));
    }

    private static Bitmap bitmap(MainActivity a, int icon) {
        // Holds only while the icon's drawable is a BitmapDrawable; any other drawable fails the
        // cast.
        return ((BitmapDrawable) ((ImageView) a.findViewById(icon)).getDrawable()).getBitmap();
    }

    static MainActivity upiId(String typed) throws Exception {
        // The UPI screen is reached as a logged-in user who has no UPI ID yet.
        UpiOnboardingJobsTest.userWithoutUpi(null);
        Bundle args = new Bundle();
        args.putString("fromScreen", "");
        MainActivity a = TestUser.open(R.id.UpiIdFragment, args);
        ((EditText) a.findViewById(R.id.tv_upi)).setText(typed);
        // Settling lets any check started by the text change finish before the caller asserts.
        StartProgram.settle();
        return a;
    }

    @Test
    public void malformedUpiIdIsNotChecked() throws Exception {
        StartProgram.Servers.start();
        // Counting the requests first lets skip(before) look only at requests made by this test.
        int before = StartProgram.Servers.app.requests().size();
        MainActivity a = upiId(".asha");

        assertEquals(View.VISIBLE, a.findViewById(R.id.txt_upi_error).getVisibility());
        assertFalse(a.findViewById(R.id.btn_continue).isEnabled());
        assertTrue(StartProgram.Servers.app.requests().stream().skip(before).noneMatch(r -> r.path.endsWith("validate-vpa")));
    }

    @Test
    public void upiIdOfAnotherUserIsUnavailable() throws Exception {
        StartProgram.Servers.start();
        // A second user is seeded so that typing that user's mobile as the ID hits an ID that is
        // already taken.
        StartProgram.Servers.app.seedUser("9000000002", "Ravi Stores", "246802", "device-ravi", "1111", "HDFC");
        MainActivity a = upiId("9000000002");

        assertEquals(View.VISIBLE, a.findViewById(R.id.linear_available2).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.linear_available).getVisibility());
        assertFalse(a.findViewById(R.id.btn_continue).isEnabled());
    }

    /** Coming back to the app with an expired session token asks for the passcode before anything else. */
    @Test
    public void expiredTokenOnResumeAsksForPasscode() throws Exception {
        TestUser.loggedIn();
        // The token is split into header, claims and signature; only the claims are replaced.
        String[] jwt = ConstantMethods.lastMessage.split("\\.");
        // exp is in seconds and set 60 seconds in the past: at 1,000,000 ms it is 1000 - 60 = 940.
        String claims = "{\"sub\":\"" + TestUser.MOBILE + "\",\"exp\":" + (System.currentTimeMillis() / 1000 - 60) + "}";
        // JWT parts are base64url without padding, so the new claims are encoded the same way
        // between the kept header and signature.
        ConstantMethods.lastMessage = jwt[0] + "." + Base64.getUrlEncoder().withoutPadding().encodeToString(claims.getBytes(StandardCharsets.UTF_8)) + "." + jwt[2];
        // setup() runs the activity through create, start and resume, as a return to the app
        // would.
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        StartProgram.settle();

        assertEquals(screen(a), "EnterPasscodeFragment", destination(a));
        // The expired token is also cleared, not just routed around.
        assertEquals("", ConstantMethods.lastMessage);
    }
}
