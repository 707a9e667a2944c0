/*
 * Exercises the app's core under Robolectric: a Retrofit client from RetrofitFactory talking to
 * the servers that StartProgram.Servers runs, the session rules that send the user to the passcode
 * screen, JWT expiry parsing, and the amount and date formats that ConstantMethods produces. Most
 * tests start with TestUser.loggedIn. ConstantMethods.lastMessage is read as the current session
 * token. The servers are shared by the tests and stopped once, after all of them.
 */
package com.bravevex.core;

import android.content.Intent;

import com.bravevex.MainActivity;
import com.bravevex.OnBoardingFlow.registration.model.LoginRequest;
import com.bravevex.OnBoardingFlow.registration.model.ResponseBodyLogin;
import com.bravevex.StartProgram;
import com.bravevex.TestUser;
import com.bravevex.commonmodel.ResponseModel;
import com.bravevex.utils.ConstantMethods;
import com.bravevex.utils.Utility;
import com.pritavan.ypp.sdk.GetTokenActivity;
import com.yesbank.yespaynext.R;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Base64;

import network3.RetrofitFactory;
import network3.YesPayApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The core the jobs rest on: the app's client against the server, the session rules, the formats screens show. */
@RunWith(RobolectricTestRunner.class)
public class CoreRulesTest {

    @AfterClass
    public static void stopServers() {
        // Runs once after every test in the class has finished, so the shared servers are stopped
        // only at the end.
        StartProgram.Servers.stop();
    }

    @Test
    public void encryptedAndPlainRequestsMakeTheRoundTrip() throws Exception {
        TestUser.loggedIn();
        // Built with an empty second argument, whereas the rejected-session test passes
        // ConstantMethods.lastMessage there; both calls below must still succeed.
        YesPayApi api = RetrofitFactory.createRetrofit(RuntimeEnvironment.getApplication(), "").create(YesPayApi.class);
        LoginRequest request = new LoginRequest();
        request.setMobile(TestUser.MOBILE);

        ResponseModel<ResponseBodyLogin> user = api.initiateUser(request).execute().body();
        assertEquals("SUCCESS", user.getResponseStatus());
        assertTrue(user.getResponseBody().getUserExists());
        assertEquals(TestUser.NAME, user.getResponseBody().getUserName());
        // Checks what the server recorded for the check-user request, not only its reply, so the
        // mobile number must survive the client's request path.
        assertEquals(TestUser.MOBILE, StartProgram.Servers.app.last("register/check-user").body.get("mobile").getAsString());

        assertEquals("YESB0000001", api.getIfscData("Yes", "", "400001").execute().body().getResponseBody().get(0).getIfscCode());
        // The regex keeps only the pin parameter of the recorded query, so other parameters and
        // their order are ignored; x=1&pin=400001&y=2 yields pin=400001.
        assertEquals("pin=400001", StartProgram.Servers.app.last("get-ifsc").query.replaceAll(".*(pin=\\d+).*", "$1"));
    }

    @Test
    public void anExpiredLoginTokenSendsTheStartToThePasscode() throws Exception {
        StartProgram.Servers.start();
        // A negative lifetime makes the token issued at login already expired. The finally block
        // restores 900 even if login throws, so later tests get valid tokens.
        StartProgram.Servers.app.state.jwtSeconds = -60;
        try {
            TestUser.loggedIn();
        } finally {
            StartProgram.Servers.app.state.jwtSeconds = 900;
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        StartProgram.settle();

        assertTrue(StartProgram.describe(activity), StartProgram.describe(activity).startsWith("destination: EnterPasscodeFragment"));
        // After the start, lastMessage is empty, so the expired token is not kept.
        assertEquals("", ConstantMethods.lastMessage);
    }

    @Test
    public void aRejectedSessionLeadsToThePasscodeAndANewDeviceToken() throws Exception {
        TestUser.loggedIn();
        MainActivity activity = TestUser.open(R.id.HomePageFragment, null);
        // Ends the sessions on the server after home has opened, so the app still holds a token
        // that the next call gets refused.
        StartProgram.Servers.app.endSessions();

        // Only the status code is taken here; the navigation, toast and token request come from
        // the client's handling of that 401, which settle lets finish.
        int code = RetrofitFactory.createRetrofit(activity, ConstantMethods.lastMessage).create(YesPayApi.class).getCustomerInfo().execute().code();
        StartProgram.settle();

        assertEquals(401, code);
        assertTrue(StartProgram.describe(activity), StartProgram.describe(activity).startsWith("destination: EnterPasscodeFragment"));
        assertEquals("Session Expired", ShadowToast.getTextOfLatestToast());
        Intent launch = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(GetTokenActivity.class.getName(), launch.getComponent().getClassName());
        assertEquals(TestUser.MOBILE, launch.getStringExtra("mobileNumber"));
        assertEquals(Utility.getPrefString(activity, "regReferenceNumber"), launch.getStringExtra("regReferenceNumber"));
    }

    @Test
    public void sessionTokenExpiryReadsTheBase64UrlPayload() {
        Base64.Encoder url = Base64.getUrlEncoder().withoutPadding();
        // An exp of 1000 seconds after the epoch is long past. The n field makes the URL-safe
        // encoding contain a '-', which the assertion checks, so isTokenExpired must decode
        // URL-safe Base64 to pass.
        String past = url.encodeToString("{\"exp\":1000,\"n\":\"~~~\"}".getBytes());
        // Current time in seconds plus 600, which is ten minutes ahead.
        String future = url.encodeToString(("{\"exp\":" + (System.currentTimeMillis() / 1000 + 600) + ",\"n\":\"~~~\"}").getBytes());
        assertTrue("url-safe payload " + past, past.contains("-") && Utility.isTokenExpired("h." + past + ".s"));
        assertFalse(Utility.isTokenExpired("h." + future + ".s"));
        // A payload without exp, and a string with no dots, both count as not expired.
        assertFalse("no exp claim", Utility.isTokenExpired("h." + url.encodeToString("{\"sub\":\"1\"}".getBytes()) + ".s"));
        assertFalse("not a JWT", Utility.isTokenExpired("opaque-token"));
    }

    @Test
    public void amountsAndDatesAsScreensShowThem() {
        // Indian grouping puts a comma after the last three digits, then after every two;
        // 1234567.5 becomes 12,34,567.50, with the fraction padded to two places.
        assertEquals("12,34,567.50", ConstantMethods.formatAmountIndian("1234567.5"));
        // The leading rupee sign is dropped, and a whole amount gets no fraction.
        assertEquals("1,000", ConstantMethods.formatAmountIndian("\u20b91,000"));
        assertEquals("999.05", ConstantMethods.formatAmountIndian("999.05"));
        assertEquals("1,00,00,000", ConstantMethods.formatAmountIndian("10000000"));
        assertEquals("16 Dec 2026, 08:30 AM", ConstantMethods.formatDate("2026-12-16T08:30:00", "dd MMM yyyy, hh:mm a", ""));
        // Compares only the first 11 characters, the length of a dd MMM yyyy result, so anything
        // after it is ignored.
        assertEquals("16 Dec 2026", ConstantMethods.formatDate("2026-12-16T08:30:00.123+05:30", "dd MMM yyyy", "").substring(0, 11));
        assertEquals("Dec 2026", ConstantMethods.formatDate("2026-12-16", "MMM yyyy", "yyyy-MM-dd"));
        // Input that cannot be parsed is returned unchanged.
        assertEquals("soon", ConstantMethods.formatDate("soon", "dd MMM yyyy", ""));
    }
}
