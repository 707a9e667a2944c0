package com.bravevex.parta;

import android.Manifest;
import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import com.bravevex.MainActivity;
import com.bravevex.StartProgram;
import com.bravevex.TestUser;
import com.bravevex.utils.ConstantMethods;
import com.bravevex.utils.Utility;
import com.google.gson.JsonObject;
import com.pritavan.ypp.sdk.DeRegisterUserActivity;
import com.yesbank.yespaynext.R;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import standin.server.AppState;

import static com.bravevex.parta.Screens.click;
import static com.bravevex.parta.Screens.destination;
import static com.bravevex.parta.Screens.screen;
import static com.bravevex.parta.Screens.sent;
import static com.bravevex.parta.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Part A's passcode jobs: create a passcode, log in with it, a wrong passcode, the locked-out countdown, register and log in with screen lock or biometric, the update and app-switch error screens. */
@RunWith(RobolectricTestRunner.class)
public class PasscodeJobsTest {
    static final int[] LOGIN_BOXES = {R.id.edit_box1, R.id.edit_box2, R.id.edit_box3, R.id.edit_box4, R.id.edit_box5, R.id.edit_box6};
    static final int[] CREATE_BOXES = {R.id.edit_box1, R.id.edit_box2, R.id.edit_box3, R.id.edit_box4, R.id.edit_box5, R.id.edit_box6,
            R.id.edit_box7, R.id.edit_box8, R.id.edit_box9, R.id.edit_box10, R.id.edit_box11, R.id.edit_box12};

    @AfterClass
    public static void stopServers() {
        StartProgram.Servers.stop();
    }

    static MainActivity enterPasscode(String passcode) {
        Bundle args = new Bundle();
        args.putBoolean("isCheckedUser", false);
        MainActivity a = TestUser.open(R.id.EnterPasscodeFragment, args);
        type(a, passcode, LOGIN_BOXES);
        click(a.findViewById(R.id.tv_confirm));
        return a;
    }

    @Test
    public void createPasscodeForANewUser() {
        String mobile = "9123456780";
        MainActivity a = OnboardingRulesTest.createProfile(mobile);
        click(a.findViewById(R.id.tv_next)); // dimmed before anything is typed: a tap does nothing
        assertEquals(screen(a), "CreateProfileFragment", destination(a));
        OnboardingRulesTest.typePasscode(a, "246813", "246813");
        TextView next = a.findViewById(R.id.tv_next); // ready: its label reads on the background it now has
        assertTrue(ColorUtils.calculateContrast(next.getCurrentTextColor(), ((ColorDrawable) next.getBackground()).getColor()) >= 4.5);
        click(next);

        AppState.User user = StartProgram.Servers.app.state.user(mobile);
        assertTrue(screen(a), user != null);
        assertEquals("246813", user.passcode);
        assertEquals("Meera Iyer", user.name);
        assertEquals(screen(a), "BiometricFragment", destination(a));
    }

    @Test
    public void wrongPasscodeShowsTheServerMessage() throws Exception {
        AppState.User user = TestUser.loggedIn();
        MainActivity a = enterPasscode("111111");

        String screen = screen(a);
        assertTrue(screen, screen.contains("Incorrect passcode. 2 attempt(s) left"));
        assertEquals("EnterPasscodeFragment", destination(a));
        assertEquals(1, user.wrongPasscodes);
    }

    @Test
    public void thirdWrongPasscodeLocksOutUntilTheCountdownEnds() throws Exception {
        AppState.User user = TestUser.loggedIn();
        user.wrongPasscodes = 2;
        MainActivity a = enterPasscode("111111");

        assertEquals(screen(a), "LockscreenFragment", destination(a));
        assertTrue(user.lockedUntil > System.currentTimeMillis());
        // the countdown runs the lock period the server gave, then passcode entry comes back
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(StartProgram.Servers.app.state.lockSeconds + 1));
        StartProgram.settle();
        assertEquals(screen(a), "EnterPasscodeFragment", destination(a));
    }

    @Test
    public void passcodeLogin() throws Exception {
        TestUser.loggedIn();
        MainActivity a = enterPasscode(TestUser.PASSCODE);

        assertEquals(screen(a), "HomePageFragment", destination(a));
        assertEquals(TestUser.MOBILE, sent(a, "/login").get("mobile").getAsString());
    }

    /** The update error screen: a login the server refuses for a mandatory update offers only "update now", which opens the store and closes the app. */
    @Test
    public void mandatoryUpdateStopsTheLogin() throws Exception {
        TestUser.loggedIn();
        StartProgram.Servers.app.state.mandatoryUpdate = true;
        try {
            MainActivity a = enterPasscode(TestUser.PASSCODE);
            assertEquals(screen(a), "UpdateFragment", destination(a));
            assertTrue(screen(a), screen(a).contains("In order to proceed please update to the latest version"));
            assertEquals(android.view.View.INVISIBLE, a.findViewById(R.id.doItLater).getVisibility());
            click(a.findViewById(R.id.updatenowbtn));

            assertEquals(Intent.ACTION_VIEW, shadowOf(a).getNextStartedActivity().getAction());
            assertTrue(a.isFinishing());
        } finally {
            StartProgram.Servers.app.state.mandatoryUpdate = false;
        }
    }

    /** Leaving the app while creating the profile: the binding is dropped (the SDK's de-register) and the app-switch error screen leads back to registration. */
    @Test
    public void leavingProfileCreationShowsTheAppSwitchScreen() {
        StartProgram.Servers.start();
        ConstantMethods.lastMessage = "";
        Utility.putPrefString(RuntimeEnvironment.getApplication(), "mobileno", "9123456781");
        Utility.putPrefString(RuntimeEnvironment.getApplication(), "regReferenceNumber", "RRN9123456781");
        org.robolectric.android.controller.ActivityController<MainActivity> c = org.robolectric.Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity a = c.get();
        StartProgram.settle();
        Bundle args = new Bundle();
        args.putString("fromLink", "CREATE_PROFILE");
        args.putString("oldPass", "");
        args.putString("challenge", "");
        StartProgram.navController(a).navigate(R.id.CreateProfileFragment, args);
        StartProgram.settle();
        c.pause().resume();
        StartProgram.settle();

        Intent deRegister = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(com.pritavan.ypp.sdk.DeRegisterUserActivity.class.getName(), deRegister.getComponent().getClassName());
        assertEquals("9123456781", deRegister.getStringExtra("mobileNumber"));
        // the SDK's own start asks for its permissions; a prompt that is interrupted hands back empty results, and the SDK
        // still ends with its denial code
        DeRegisterUserActivity sdk = Robolectric.buildActivity(DeRegisterUserActivity.class, deRegister).create().get();
        sdk.onRequestPermissionsResult(1, new String[0], new int[0]);
        assertEquals("DB017", shadowOf(sdk).getResultIntent().getStringExtra("status_code"));
        assertTrue(sdk.isFinishing());
        assertEquals("", Utility.getPrefString(a, "regReferenceNumber"));
        assertEquals(screen(a), "appSwitchFragment", destination(a));
        click(a.findViewById(R.id.tv_restart_register));
        assertEquals(screen(a), "RegistrationFragment", destination(a));
    }

    /**
     * Forgot passcode: the SMS OTP, resent once the countdown ends (the countdown starts again); the first OTP's SMS arriving late is
     * not taken, the resent one is read from its SMS; then the binding SDK's device token, then the new passcode (Next, dimmed
     * before anything is typed, does nothing until then).
     */
    @Test
    public void forgotPasscodeVerifiesTheResentSmsOtp() throws Exception {
        TestUser.loggedIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_SMS, Manifest.permission.RECEIVE_SMS);
        Bundle args = new Bundle();
        args.putBoolean("isCheckedUser", false);
        MainActivity a = TestUser.open(R.id.EnterPasscodeFragment, args);
        click(a.findViewById(R.id.tv_forgot_pass));

        JsonObject otp = sent(a, "generate-sms-otp");
        assertEquals("FORGOT_PASSCODE", otp.get("purpose").getAsString());
        assertEquals(TestUser.MOBILE, otp.get("mobile").getAsString());
        assertEquals(screen(a), "VerifyOtpFragment", destination(a));
        String firstSms = StartProgram.Servers.app.state.smsSent.get(TestUser.MOBILE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        click(a.findViewById(R.id.resend_btn));
        assertNotNull(sent(a, "resend-sms-otp"));
        assertFalse(screen(a), a.findViewById(R.id.resend_btn).isShown());
        Screens.receiveSms(a, "AD-YESBNK", firstSms);
        assertFalse(screen(a), a.findViewById(R.id.next_confirm).isEnabled());
        // the SMS as the phone receives it fills the OTP; Next validates it, then the binding SDK's new device token
        Screens.receiveSms(a, "AD-YESBNK", StartProgram.Servers.app.state.smsSent.get(TestUser.MOBILE));
        Screens.click(a.findViewById(R.id.next_confirm));
        assertEquals(StartProgram.Servers.app.state.otp, sent(a, "validate-sms-otp").get("otp").getAsString());
        Intent token = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(com.pritavan.ypp.sdk.GetTokenActivity.class.getName(), token.getComponent().getClassName());
        shadowOf(a).receiveResult(token, Activity.RESULT_OK, new Intent().putExtra("device_token", "DT-forgot"));
        StartProgram.settle();
        click(a.findViewById(R.id.tv_next));
        assertEquals(screen(a), "CreateProfileFragment", destination(a));
        type(a, "975310975310", CREATE_BOXES);
        click(a.findViewById(R.id.tv_next));
        assertEquals("975310", StartProgram.Servers.app.state.user(TestUser.MOBILE).passcode);
        assertEquals(screen(a), "EnterPasscodeFragment", destination(a));
    }

    /**
     * Register screen lock: the system's confirm-credential screen is device-only, so its OK is handed back the way the
     * system returns it; the app then makes its key pair and sends the public key.
     */
    static MainActivity enableScreenLock() {
        KeyguardManager keyguard = (KeyguardManager) RuntimeEnvironment.getApplication().getSystemService(Context.KEYGUARD_SERVICE);
        shadowOf(keyguard).setIsKeyguardSecure(true);
        shadowOf(keyguard).setIsDeviceSecure(true);
        Bundle args = new Bundle();
        args.putString("fromScreen", "");
        MainActivity a = TestUser.open(R.id.BiometricFragment, args);
        click(a.findViewById(R.id.tv_enable_screenlock));
        Intent confirm = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(confirm, Activity.RESULT_OK, null);
        StartProgram.settle();
        return a;
    }

    @Test
    public void registerScreenLock() throws Exception {
        AppState.User user = TestUser.loggedIn();
        MainActivity a = enableScreenLock();

        assertEquals("SCREEN_LOCK", sent(a, "bio-public-key").get("bioKeyType").getAsString());
        assertTrue(user.bioPublicKey != null && user.biometric);
        assertEquals("true", Utility.getPrefString(a, "SCREEN_LOCK_ENABLED"));
        assertEquals(screen(a), "HomePageFragment", destination(a));
    }

    /**
     * Register biometric: the system's prompt is device-only; Robolectric's prompt stands in for it and reports the
     * fingerprint as matched, the way the system does, so the app makes its key pair and sends the public key.
     */
    static MainActivity enableBiometric() {
        ((org.robolectric.shadows.ShadowBiometricManager) org.robolectric.shadow.api.Shadow.extract(
                RuntimeEnvironment.getApplication().getSystemService(android.hardware.biometrics.BiometricManager.class))).setCanAuthenticate(true);
        Bundle args = new Bundle();
        args.putString("fromScreen", "");
        MainActivity a = TestUser.open(R.id.BiometricFragment, args);
        click(a.findViewById(R.id.tv_enable_biometric));
        org.robolectric.shadows.ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        StartProgram.settle();
        return a;
    }

    @Test
    public void registerBiometric() throws Exception {
        AppState.User user = TestUser.loggedIn();
        MainActivity a = enableBiometric();

        assertEquals("BIOMETRIC", sent(a, "bio-public-key").get("bioKeyType").getAsString());
        assertTrue(user.bioPublicKey != null && user.biometric);
        assertEquals("true", Utility.getPrefString(a, "isBioSuccess"));
        assertEquals(screen(a), "HomePageFragment", destination(a));
    }

    /** Log in with biometric: the passcode screen opens the prompt by itself; on a match the server's challenge is answered. */
    @Test
    public void biometricLogin() throws Exception {
        TestUser.loggedIn();
        enableBiometric();
        Bundle args = new Bundle();
        args.putBoolean("isCheckedUser", false);
        MainActivity a = TestUser.open(R.id.EnterPasscodeFragment, args);
        org.robolectric.shadows.ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        StartProgram.settle();

        assertNotNull(sent(a, "login/fetch-challenge"));
        assertEquals("BIOMETRIC", sent(a, "login/verify-challenge").get("lastLoginVia").getAsString());
        assertEquals(screen(a), "HomePageFragment", destination(a));
    }

    /** Log in with screen lock: the server's challenge, encrypted to the registered key, is decrypted and sent back. */
    @Test
    public void screenLockLogin() throws Exception {
        AppState.User user = TestUser.loggedIn();
        enableScreenLock();
        Bundle args = new Bundle();
        args.putBoolean("isCheckedUser", false);
        MainActivity a = TestUser.open(R.id.EnterPasscodeFragment, args);
        click(a.findViewById(R.id.screenLock_layout));
        Intent confirm = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(confirm, Activity.RESULT_OK, null);
        StartProgram.settle();

        assertNotNull(sent(a, "login/fetch-challenge"));
        assertEquals("SCREEN_LOCK", sent(a, "login/verify-challenge").get("lastLoginVia").getAsString());
        assertEquals(screen(a), "HomePageFragment", destination(a));
    }
}
