package com.bravevex.partc;

import android.app.Activity;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravevex.profilesettings.view.MyInfoFragment;
import com.bravevex.utils.Utility;
import com.google.gson.JsonObject;
import com.pritavan.ypp.sdk.GetTokenActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.AppState;

import com.bravevex.MainActivity;
import com.bravevex.StartProgram;
import com.bravevex.TestUser;
import com.yesbank.yespaynext.R;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Profile: my info and its photo, verify OTP, the settings hub, blocked and managed payees, change and forgot passcode, security and privacy, feedback, about. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class ProfileJobsTest {
    @AfterClass
    public static void stopServers() {
        StartProgram.Servers.stop();
    }

    /** My info shows the server's profile; a gender picked from its chips is what Save sends. */
    @Test
    public void myInfoShowsTheServersProfileAndSavesTheGenderPicked() throws Exception {
        AppState.User u = TestUser.loggedIn();
        MainActivity a = TestUser.open(R.id.myInfoFragment, null);
        String screen = Screens.screen(a);
        assertTrue(screen, StartProgram.Servers.app.last("ypnxt/profile").body.get("isUserInfo").getAsBoolean());
        assertEquals(screen, "myInfoFragment", Screens.destination(a));
        assertTrue(screen, screen.contains(TestUser.NAME));
        // what a new user has not given yet is asked for
        for (int[] field : new int[][]{{R.id.client_email_text, R.string.add_email_id}, {R.id.tv_birth_date, R.string.date_of_birth}, {R.id.tv_state_value, R.string.select_state}})
            assertEquals(a.getString(field[1]), String.valueOf(((TextView) a.findViewById(field[0])).getHint()));

        com.google.android.material.chip.ChipGroup genders = a.findViewById(R.id.chip_group);
        View female = null;
        for (int i = 0; i < genders.getChildCount(); i++)
            if (a.getString(R.string.female).equals(((TextView) genders.getChildAt(i)).getText().toString())) female = genders.getChildAt(i);
        assertNotNull(Screens.screen(a), female);
        Screens.touch(female);
        Screens.click(a, R.id.submit);
        assertEquals("Female", StartProgram.Servers.app.last("ypnxt/profile").body.get("gender").getAsString());
        assertEquals("Female", u.profile.get("gender").getAsString());
    }

    @Test
    public void settingsHubOpensBlockedPayees() throws Exception {
        TestUser.loggedIn();
        MainActivity a = TestUser.open(R.id.profileSettingsFragment, null);
        Screens.click(a, R.id.blocked_payee);
        String screen = Screens.screen(a);
        assertEquals(screen, "blockedPayeeFragment", Screens.destination(a));
        assertTrue(screen, StartProgram.Servers.app.last("get-payee").body.get("shouldBlock").getAsBoolean());
    }

    /** A wrong current passcode is refused on the spot (the server's HTTP error, which the app reports as "something went wrong"); the right one goes on. */
    @Test
    public void changePasscodeChecksTheCurrentOneFirst() throws Exception {
        TestUser.loggedIn();
        MainActivity a = TestUser.open(R.id.changePasscodeFragment, null);
        int[] boxes = {R.id.edit_box21, R.id.edit_box22, R.id.edit_box33, R.id.edit_box44, R.id.edit_box55, R.id.edit_box66};
        String wrong = new StringBuilder(TestUser.PASSCODE).reverse().toString();
        for (int i = 0; i < 6; i++) ((EditText) a.findViewById(boxes[i])).setText(String.valueOf(wrong.charAt(i)));
        Screens.click(a, R.id.tv_next1);
        assertTrue(StartProgram.Servers.app.last("change/passcode").body.has("oldPasscode"));
        assertEquals(Screens.screen(a), "changePasscodeFragment", Screens.destination(a));
        assertEquals(a.getString(R.string.something_went_wrong_msg), ShadowToast.getTextOfLatestToast());

        for (int i = 0; i < 6; i++) ((EditText) a.findViewById(boxes[i])).setText(String.valueOf(TestUser.PASSCODE.charAt(i)));
        Screens.click(a, R.id.tv_next1);
        String screen = Screens.screen(a);
        assertTrue(screen, StartProgram.Servers.app.last("change/passcode").body.has("oldPasscode"));
        assertEquals(screen, "CreateProfileFragment", Screens.destination(a));
    }

    static void typeOtp(MainActivity a, String otp) {
        int[] boxes = {R.id.edit_box1, R.id.edit_box2, R.id.edit_box3, R.id.edit_box4, R.id.edit_box5, R.id.edit_box6};
        for (int i = 0; i < 6; i++) ((EditText) a.findViewById(boxes[i])).setText(String.valueOf(otp.charAt(i)));
        Screens.click(a, R.id.next_confirm);
    }

    /** The text of the latest toast (the app's toasts carry their own layout, Utility.showToast). */
    static String toast() {
        android.widget.Toast t = ShadowToast.getLatestToast();
        return t == null ? null : t.getView() == null ? ShadowToast.getTextOfLatestToast() : ((TextView) t.getView().findViewById(R.id.txtMsg)).getText().toString();
    }

    static MyInfoFragment myInfo(MainActivity a) {
        return (MyInfoFragment) a.getSupportFragmentManager().findFragmentById(R.id.main_content).getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** A new e-mail on my info waits for the OTP sent to it; the OTP screen confirms it and goes back. */
    @Test
    public void verifyOtpConfirmsANewEmail() throws Exception {
        AppState.User u = TestUser.loggedIn();
        MainActivity a = TestUser.open(R.id.myInfoFragment, null);
        Screens.click(a, R.id.client_email_text);
        Dialog email = ShadowDialog.getLatestDialog();
        ((EditText) email.findViewById(R.id.insert_email)).setText("asha.verma@example.com");
        Screens.tap(email.findViewById(R.id.confirm_btn));
        assertEquals("asha.verma@example.com", StartProgram.Servers.app.last("ypnxt/profile").body.get("email").getAsString());
        assertEquals(Screens.screen(a), "VerifyOtpFragment", Screens.destination(a));
        assertFalse("asha.verma@example.com".equals(u.email));

        // a wrong OTP is refused with the server's message and the screen stays
        typeOtp(a, "000000".equals(StartProgram.Servers.app.state.otp) ? "111111" : "000000");
        assertNotNull(StartProgram.Servers.app.last("validate/otp"));
        assertEquals(Screens.screen(a), "VerifyOtpFragment", Screens.destination(a));
        assertEquals("Invalid OTP", ShadowToast.getTextOfLatestToast());
        assertFalse("asha.verma@example.com".equals(u.email));

        typeOtp(a, StartProgram.Servers.app.state.otp);
        String screen = Screens.screen(a);
        assertTrue(screen, StartProgram.Servers.app.last("validate/otp").body.has("otpToken"));
        assertEquals("asha.verma@example.com", u.email);
        assertEquals(screen, "myInfoFragment", Screens.destination(a));
        assertEquals(a.getString(R.string.email_id_updated_successfully), toast());
    }

    /** Forgot passcode: the SMS OTP, then the binding SDK's new device token, then a new passcode. */
    @Test
    public void forgotPasscodeVerifiesTheSmsOtp() throws Exception {
        TestUser.loggedIn();
        MainActivity a = TestUser.open(R.id.changePasscodeFragment, null);
        Screens.click(a, R.id.tv_forgot_pass1);
        assertEquals("FORGOT_PASSCODE", StartProgram.Servers.app.last("generate-sms-otp").body.get("purpose").getAsString());
        assertEquals(Screens.screen(a), "VerifyOtpFragment", Screens.destination(a));

        // the SMS the server sent (the OTP and its OTP id), handed to the app as its SMS receiver hands it on; it fills the boxes
        String sms = StartProgram.Servers.app.state.smsSent.get(TestUser.MOBILE);
        assertTrue("the SMS reader takes the server's SMS: " + sms, com.bravevex.OtpSmsReceiver.listener.onOtpMessage(sms));
        StartProgram.settle();
        Screens.click(a, R.id.next_confirm);
        assertEquals(StartProgram.Servers.app.state.otp, StartProgram.Servers.app.last("validate-sms-otp").body.get("otp").getAsString());
        Intent token = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(GetTokenActivity.class.getName(), token.getComponent().getClassName());
        assertEquals(TestUser.MOBILE, token.getStringExtra("mobileNumber"));
        shadowOf(a).receiveResult(token, Activity.RESULT_OK, new Intent().putExtra("device_token", "DT77"));
        StartProgram.settle();
        assertEquals("DT77", Utility.getPrefString(a, "deviceToken"));
        assertEquals(Screens.screen(a), "CreateProfileFragment", Screens.destination(a));
    }

    /** The photo sheet deletes the photo; leaving with an unsaved change asks first: No stays, Yes leaves, neither touches the photo. */
    @Test
    public void myInfoPhotoAndLeavingWithoutSaving() throws Exception {
        AppState.User u = TestUser.loggedIn();
        u.profilePhoto = "http://127.0.0.1/photos/asha.jpg";
        MainActivity a = TestUser.open(R.id.profileSettingsFragment, null);
        Screens.click(a, R.id.my_info);
        Screens.click(a, R.id.edit_pro_pic);
        Screens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.delete_photo));
        assertNull(Screens.screen(a), u.profilePhoto);
        assertEquals(a.getString(R.string.profile_photo_deleted_successfully), toast());

        // an unsaved change: a state picked from the list
        Screens.click(a, R.id.tv_state_value);
        RecyclerView states = myInfo(a).stateListView;
        states.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        states.layout(0, 0, 1080, 1920);
        Screens.tap(states.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rltmain));
        long photoRequests = StartProgram.Servers.app.requests().stream().filter(r -> r.path.contains("photo")).count();

        Screens.click(a, R.id.back_btnn);
        Screens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_no));
        assertEquals(Screens.screen(a), "myInfoFragment", Screens.destination(a));
        Screens.click(a, R.id.back_btnn);
        Screens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes));
        assertEquals(Screens.screen(a), "profileSettingsFragment", Screens.destination(a));
        assertEquals(photoRequests, StartProgram.Servers.app.requests().stream().filter(r -> r.path.contains("photo")).count());
    }

    /** A new photo from the gallery: the picker library hands back its cropped, compressed copy as a file, which is uploaded. */
    @Test
    public void changeTheProfilePhotoFromTheGallery() throws Exception {
        AppState.User u = TestUser.loggedIn();
        MainActivity a = TestUser.open(R.id.myInfoFragment, null);
        Screens.click(a, R.id.edit_pro_pic);
        Screens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.choose_photo));
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        java.io.File photo = new java.io.File(a.getCacheDir(), "cropped_photo.jpg");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        // (the library's Uri is file://; ImageView's preview of a file Uri needs java.io opened to the JVM under Robolectric,
        // so the same path is handed back under content://, whose stream the preview reads; the upload reads the path alike)
        android.net.Uri picked = android.net.Uri.parse("content://picker" + photo.getAbsolutePath());
        shadowOf(a.getContentResolver()).registerInputStream(picked, new java.io.FileInputStream(photo));
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        StartProgram.settle();

        assertEquals("cropped_photo.jpg", StartProgram.Servers.app.last("profile/photo").body.get("part").getAsString());
        assertTrue(u.profilePhoto.endsWith("cropped_photo.jpg"));
        assertEquals(u.profilePhoto, MainActivity.loginPasscodeResponse.getProfilePhoto());
        assertEquals(a.getString(R.string.profile_photo_uploaded_successfully), toast());
    }

    /** A photo taken with the camera, which writes to the picker's own output and hands back OK with no intent: My info stays up and uploads nothing. */
    @Test
    public void aCameraPhotoHandedBackWithoutAnIntent() throws Exception {
        TestUser.loggedIn();
        MainActivity a = TestUser.open(R.id.myInfoFragment, null);
        long photoRequests = StartProgram.Servers.app.requests().stream().filter(r -> r.path.contains("photo")).count();
        Screens.click(a, R.id.edit_pro_pic);
        Screens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.click_photo));
        Intent capture = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        shadowOf(a).receiveResult(capture, Activity.RESULT_OK, null);
        StartProgram.settle();
        assertEquals(Screens.screen(a), "myInfoFragment", Screens.destination(a));
        assertEquals(photoRequests, StartProgram.Servers.app.requests().stream().filter(r -> r.path.contains("photo")).count());
    }

    /** Screen lock on (the system's confirm-credential OK handed back as the system returns it) registers a key; off again asks first. */
    @Test
    public void securityScreenLockOnAndOff() throws Exception {
        AppState.User u = TestUser.loggedIn();
        KeyguardManager keyguard = (KeyguardManager) RuntimeEnvironment.getApplication().getSystemService(Context.KEYGUARD_SERVICE);
        shadowOf(keyguard).setIsKeyguardSecure(true);
        shadowOf(keyguard).setIsDeviceSecure(true);
        MainActivity a = TestUser.open(R.id.securityPrivacyFragment, null);
        Screens.click(a, R.id.rlScreenLockSwitch);
        Intent confirm = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(confirm, Activity.RESULT_OK, null);
        StartProgram.settle();
        assertEquals("SCREEN_LOCK", StartProgram.Servers.app.last("bio-public-key").body.get("bioKeyType").getAsString());
        assertTrue(u.bioPublicKey != null);
        assertTrue(Screens.screen(a), ((Switch) a.findViewById(R.id.screenLockSwitch)).isChecked());
        assertEquals("true", Utility.getPrefString(a, "SCREEN_LOCK_ENABLED"));

        Screens.click(a, R.id.rlScreenLockSwitch);
        Screens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_no)); // labelled Yes
        assertFalse(((Switch) a.findViewById(R.id.screenLockSwitch)).isChecked());
        assertEquals("false", Utility.getPrefString(a, "SCREEN_LOCK_ENABLED"));
    }

    /** Biometric login on: the system's prompt (Robolectric's) is passed, and the app registers its key as BIOMETRIC. */
    @Test
    public void securityBiometricOn() throws Exception {
        AppState.User u = TestUser.loggedIn();
        android.hardware.biometrics.BiometricManager biometrics = RuntimeEnvironment.getApplication().getSystemService(android.hardware.biometrics.BiometricManager.class);
        org.robolectric.shadows.ShadowBiometricManager enrolled = org.robolectric.shadow.api.Shadow.extract(biometrics);
        enrolled.setCanAuthenticate(true);
        enrolled.setAuthenticatorType(android.hardware.biometrics.BiometricManager.Authenticators.BIOMETRIC_STRONG);
        MainActivity a = TestUser.open(R.id.securityPrivacyFragment, null);
        Screens.click(a, R.id.rlBioSwitch);
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        StartProgram.settle();
        assertEquals("BIOMETRIC", StartProgram.Servers.app.last("bio-public-key").body.get("bioKeyType").getAsString());
        assertTrue(u.biometric);
        assertTrue(Screens.screen(a), ((Switch) a.findViewById(R.id.switch1)).isChecked());
        assertEquals("true", Utility.getPrefString(a, "isBioSuccess"));
    }

    /** With location off, its switch opens the system's location settings. */
    @Test
    public void securityLocationSwitchOpensLocationSettings() throws Exception {
        TestUser.loggedIn();
        LocationManager location = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(location).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        MainActivity a = TestUser.open(R.id.securityPrivacyFragment, null);
        assertFalse(((Switch) a.findViewById(R.id.locationSwitch)).isChecked());
        Screens.click(a, R.id.rlLocationSwitch);
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(a).getNextStartedActivity().getAction());
    }

    /** De-register from the overflow menu: linked merchants are checked, Yes deregisters on the server and clears the session. */
    @Test
    public void securityDeregister() throws Exception {
        TestUser.loggedIn();
        MainActivity a = Screens.payer(R.id.securityPrivacyFragment, null); // home has fetched the accounts and bound the NPCI library
        Screens.click(a, R.id.options_icon1);
        // the overflow menu's one item (De-register), tapped in its popup window
        Screens.tapPopupRow("Deregister");
        assertNotNull(StartProgram.Servers.app.last("fetch-linked-merchants"));
        Screens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnYes));

        assertNotNull(StartProgram.Servers.app.last("ypnxt/deregister"));
        assertNull(StartProgram.Servers.app.state.user(TestUser.MOBILE));
        assertEquals("", Utility.getPrefString(a, "UserStatus"));
        assertEquals(a.getString(R.string.profile_deregistered_successfully),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.success_text)).getText().toString());
    }

    static JsonObject payee(AppState.User u, String vpa, String name, String blocked) {
        JsonObject p = new JsonObject();
        p.addProperty("vpa", vpa);
        p.addProperty("payeeName", name);
        p.addProperty("payeeType", "VPA");
        p.addProperty("blocked", blocked);
        synchronized (u.payees) {
            u.payees.add(p);
        }
        return p;
    }

    @Test
    public void unblockABlockedPayee() throws Exception {
        AppState.User u = TestUser.loggedIn();
        JsonObject p = payee(u, "ravi@yesb", "Ravi Kumar", "Y");
        MainActivity a = TestUser.open(R.id.blockedPayeeFragment, null);
        assertTrue(Screens.screen(a), Screens.screen(a).contains("ravi@yesb"));
        Screens.tapRow(a, R.id.blockRecycle, 0, R.id.unblock);
        Screens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_no)); // labelled Yes
        assertEquals("ravi@yesb", StartProgram.Servers.app.last("ypnxt/unblock").body.get("payeeVpa").getAsString());
        assertEquals("N", p.get("blocked").getAsString());
        assertEquals(Screens.screen(a), 0, ((RecyclerView) a.findViewById(R.id.blockRecycle)).getAdapter().getItemCount());
    }

    /** Manage payees (nothing in the app navigates to it): the active tab lists the payees that are not blocked; add payee opens pay. */
    @Test
    public void managePayeesListsActivePayees() throws Exception {
        AppState.User u = TestUser.loggedIn();
        payee(u, "meera@yesb", "Meera Shah", "N");
        MainActivity a = TestUser.open(R.id.managePayeeFragment, null);
        String screen = Screens.screen(a);
        assertFalse(StartProgram.Servers.app.last("get-payee").body.get("shouldBlock").getAsBoolean());
        long active = u.payees.stream().filter(p -> !"Y".equals(p.get("blocked").getAsString())).count();
        assertEquals(screen, active, ((RecyclerView) a.findViewById(R.id.activePayeeRecycle)).getAdapter().getItemCount());
        Screens.click(a, R.id.add_payee);
        assertEquals(Screens.screen(a), "PayUpiFragment", Screens.destination(a));
    }

    /** My UPI QR from the menu: Download saves the QR card to the gallery (DCIM/YesBank) and the QR screen says so; Share hands the card to the
     *  chooser. Robolectric has no MediaStore provider: its content resolver keeps the rows, and the card's bytes go to the streams given here. */
    @Test
    public void myQrIsDownloadedAndShared() throws Exception {
        TestUser.loggedIn();
        MainActivity a = Screens.payer(R.id.MenuFragment, null); // home has fetched the accounts the QR pages show
        Screens.click(a, R.id.menu_myqr);
        assertEquals(Screens.screen(a), "UpiQrMainFragment", Screens.destination(a));
        org.robolectric.shadows.ShadowContentResolver store = shadowOf(a.getContentResolver());
        java.io.ByteArrayOutputStream saved = new java.io.ByteArrayOutputStream(), shared = new java.io.ByteArrayOutputStream();
        store.registerOutputStream(android.content.ContentUris.withAppendedId(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), saved);
        store.registerOutputStream(android.content.ContentUris.withAppendedId(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 2), shared);

        Screens.click(a, R.id.download_icon);
        assertEquals(Screens.screen(a), "UpiQrMainFragment", Screens.destination(a));
        android.content.ContentValues row = store.getInsertStatements().get(0).getContentValues();
        assertEquals("DCIM/YesBank", row.getAsString(android.provider.MediaStore.MediaColumns.RELATIVE_PATH));
        assertEquals(a.getString(R.string.qr_downloaded_successfully), toast());
        // the saved card is light behind the name, UPI ID and mobile number above the QR code (native graphics draw it as a phone does)
        android.graphics.Bitmap card = android.graphics.BitmapFactory.decodeByteArray(saved.toByteArray(), 0, saved.size());
        assertTrue("the band above the QR code is dark", android.graphics.Color.luminance(card.getPixel(card.getWidth() - 3, 3)) > 0.9f);

        Screens.click(a, R.id.share_icon);
        assertEquals(Screens.screen(a), "UpiQrMainFragment", Screens.destination(a));
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/jpeg", share.getType());
        assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(shared.size() > 0);
    }

    @Test
    public void feedbackIsSent() throws Exception {
        AppState.User u = TestUser.loggedIn();
        MainActivity a = TestUser.open(R.id.feedbackFragment, null);
        ((RatingBar) a.findViewById(R.id.ratingBar)).setRating(4f);
        ((EditText) a.findViewById(R.id.feedback_edit)).setText("Quick payments");
        Screens.click(a, R.id.submit);
        JsonObject sent = StartProgram.Servers.app.last("ypnxt/feedback").body;
        assertEquals(4.0, sent.get("rating").getAsDouble(), 0.0);
        assertEquals("Quick payments", sent.get("feedback").getAsString());
        assertEquals(1, u.feedback.size());
        assertEquals(Screens.screen(a), "upiPinSuccessfullFragment", Screens.destination(a));
    }

    /** About: the terms open in a dialog, About app on its own screen, each in the app's language. */
    @Test
    public void aboutShowsTermsAndAboutTheApp() throws Exception {
        TestUser.loggedIn();
        MainActivity a = TestUser.open(R.id.profileSettingsFragment, null);
        Screens.click(a, R.id.about_us);
        assertEquals(Screens.screen(a), "aboutUsFragment", Screens.destination(a));
        Screens.click(a, R.id.terms_condition);
        Dialog terms = ShadowDialog.getLatestDialog();
        assertEquals("https://content.example/app-android/tnc/tnc-eng.html", shadowOf((android.webkit.WebView) terms.findViewById(R.id.web)).getLastLoadedUrl());
        Screens.tap(terms.findViewById(R.id.tv_okay));
        Screens.click(a, R.id.about_app);
        assertEquals(Screens.screen(a), "aboutAppFragment", Screens.destination(a));
        assertEquals("https://content.example/app-android/about/about-eng.html",
                shadowOf((android.webkit.WebView) a.findViewById(R.id.webViewAboutApp)).getLastLoadedUrl());
    }
}
