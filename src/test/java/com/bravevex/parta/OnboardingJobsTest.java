package com.bravevex.parta;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.SubscriptionManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravevex.MainActivity;
import com.bravevex.StartProgram;
import com.bravevex.TestUser;
import com.bravevex.utils.ConstantMethods;
import com.bravevex.utils.Utility;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pritavan.ypp.sdk.GetTokenActivity;
import com.pritavan.ypp.sdk.SendOutwardSMSActivity;
import com.yesbank.yespaynext.R;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSubscriptionManager;

import java.util.Collections;

import static com.bravevex.parta.Screens.click;
import static com.bravevex.parta.Screens.destination;
import static com.bravevex.parta.Screens.inDialog;
import static com.bravevex.parta.Screens.screen;
import static com.bravevex.parta.Screens.sent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Part A's onboarding jobs: pick a language (then the intro), grant permissions, the web pages (an intro page's link, terms, guidelines), enter mobile and SIM and bind the device. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingJobsTest {

    @AfterClass
    public static void stopServers() {
        StartProgram.Servers.stop();
    }

    /** Pick a language (Hindi, the list's second row), then the intro; registration's terms link is then the Hindi words. */
    @Test
    public void pickLanguageThenIntro() {
        StartProgram.Servers.start();
        ConstantMethods.lastMessage = ""; // a first start: no session yet
        MainActivity a = TestUser.open(R.id.ChooseLangFragment, null);
        String screen = screen(a);
        assertTrue(screen, screen.contains("English") && screen.contains("Hindi"));
        assertNotNull(StartProgram.Servers.app.last("ypnxt/languages"));

        RecyclerView rows = a.findViewById(R.id.langu_recycler);
        click(rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.relative_english));
        click(a.findViewById(R.id.tv_next));
        assertEquals("hi", Utility.getPrefString(a, "userLang"));
        // the intro asks for its APP_INFO banners; with none it marks the intro seen and goes on to the permissions
        assertEquals("[\"APP_INFO\"]", sent(a, "ypnxt/banners").get("bannerType").toString());
        assertEquals("true", Utility.getPrefString(a, "isBannerSeen"));
        assertEquals(screen(a), "PermissionFragment", destination(a));

        assertEquals("नियमों और शर्तों", termsLink(TestUser.open(R.id.RegistrationFragment, null)));
    }

    /** The words of registration's terms line that the link covers. */
    static String termsLink(MainActivity a) {
        TextView tnc = a.findViewById(R.id.txt_tnc);
        Spanned text = (Spanned) tnc.getText();
        ClickableSpan link = text.getSpans(0, text.length(), ClickableSpan.class)[0];
        return text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString();
    }

    @Test
    public void introPagesShowTheServersBannersUntilSkipped() {
        StartProgram.Servers.start();
        ConstantMethods.lastMessage = "";
        JsonArray banners = StartProgram.Servers.app.state.catalog.get("banners");
        banners.add(banner("INTRO1", "Pay any UPI ID in seconds"));
        banners.add(banner("INTRO2", "Recharge and pay bills"));
        try {
            MainActivity a = TestUser.open(R.id.IntroPageFragment, null);
            assertTrue(screen(a), screen(a).contains("Pay any UPI ID in seconds"));
            click(a.findViewById(R.id.btn_skip));

            assertEquals("true", Utility.getPrefString(a, "isBannerSeen"));
            assertEquals(screen(a), "PermissionFragment", destination(a));
        } finally {
            banners.remove(banners.size() - 1);
            banners.remove(banners.size() - 1);
        }
    }

    /** A web page from the intro: a page whose banner links a web address opens it in the app's web view. */
    @Test
    public void introPageOpensItsWebPage() {
        StartProgram.Servers.start();
        ConstantMethods.lastMessage = "";
        JsonArray banners = StartProgram.Servers.app.state.catalog.get("banners");
        JsonObject linked = banner("INTRO3", "UPI offers this week");
        linked.addProperty("isCta", true);
        linked.addProperty("ctaDestination", "WEB_URL");
        linked.addProperty("ctaValue", "https://offers.example/upi-week");
        banners.add(linked);
        try {
            MainActivity a = TestUser.open(R.id.IntroPageFragment, null);
            click(a.findViewById(R.id.page_image));

            assertEquals(screen(a), "WebviewFragment", destination(a));
            assertEquals("https://offers.example/upi-week", shadowOf((WebView) a.findViewById(R.id.webview)).getLastLoadedUrl());
        } finally {
            banners.remove(banners.size() - 1);
        }
    }

    static JsonObject banner(String id, String text) {
        JsonObject b = new JsonObject();
        b.addProperty("bannerId", id);
        b.addProperty("bannerType", "APP_INFO");
        b.addProperty("text", text);
        b.addProperty("bannerTitleEng", text);
        b.addProperty("isCta", false);
        return b;
    }

    /** Grant permissions: phone, SMS, location and notifications are asked for at once; once allowed, registration follows. */
    @Test
    public void grantPermissionsThenRegistration() {
        StartProgram.Servers.start();
        ConstantMethods.lastMessage = "";
        Application app = RuntimeEnvironment.getApplication();
        Utility.putPrefString(app, "userLang", "eng");
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity a = c.get();
        StartProgram.settle();
        StartProgram.navController(a).navigate(R.id.PermissionFragment);
        StartProgram.settle();
        click(a.findViewById(R.id.tv_next));

        ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        assertEquals(102, asked.requestCode);
        assertEquals(java.util.Arrays.asList(Manifest.permission.READ_PHONE_STATE, Manifest.permission.SEND_SMS, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.READ_SMS, Manifest.permission.RECEIVE_SMS), java.util.Arrays.asList(asked.requestedPermissions));
        // the system's dialog: all allowed; its result comes back to the activity, then the screen resumes
        shadowOf(app).grantPermissions(asked.requestedPermissions);
        a.onRequestPermissionsResult(102, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        c.pause().resume();
        StartProgram.settle();

        assertEquals(screen(a), "RegistrationFragment", destination(a));
        assertEquals("true", Utility.getPrefString(a, "isPermissionGiven"));
    }

    /** The terms (from registration's link, then a tap on it) and the secure-usage guidelines: pages of the chosen language. */
    @Test
    public void termsAndGuidelinesPages() throws Exception {
        TestUser.loggedIn();
        MainActivity a = TestUser.open(R.id.RegistrationFragment, null);
        TextView tnc = a.findViewById(R.id.txt_tnc);
        assertEquals("terms & conditions", termsLink(a));
        a.onBackPressed(); // the saved number opened the number pad over the terms line: back closes it
        StartProgram.settle();
        ((Spanned) tnc.getText()).getSpans(0, tnc.length(), ClickableSpan.class)[0].onClick(tnc);
        click(tnc);
        assertEquals("https://terms.example/app-android/tnc/tnc-eng.html", shadowOf((WebView) inDialog(a, R.id.web)).getLastLoadedUrl());

        Bundle args = new Bundle();
        args.putString("fromScreen", "");
        StartProgram.navController(a).navigate(R.id.SecuredGuidelinesFragment, args);
        StartProgram.settle();
        assertEquals(screen(a), "SecuredGuidelinesFragment", destination(a));
        assertEquals("https://content.example/app-android/sug/sug-eng.html", shadowOf((WebView) a.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    /** Mobile and SIM, then the binding SDK's outward SMS and device token, then the SMS OTP. */
    @Test
    public void registerMobileAndBindDevice() {
        StartProgram.Servers.start();
        ConstantMethods.lastMessage = "";
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.SEND_SMS, Manifest.permission.READ_SMS,
                Manifest.permission.RECEIVE_SMS);
        ShadowSubscriptionManager sims = shadowOf(app.getSystemService(SubscriptionManager.class));
        sims.setActiveSubscriptionInfoList(Collections.singletonList(ShadowSubscriptionManager.SubscriptionInfoBuilder.newBuilder()
                .setId(1).setSimSlotIndex(0).setCarrierName("Airtel").buildSubscriptionInfo()));
        Utility.putPrefString(app, "userLang", "eng");
        MainActivity a = TestUser.open(R.id.RegistrationFragment, null);
        ((EditText) a.findViewById(R.id.edt_mobilenumber)).setText("9988776655");
        click(a.findViewById(R.id.btn_login));

        assertEquals("9988776655", sent(a, "initiate-binding").get("mobile").getAsString());
        assertEquals(screen(a), "WaitingFragment", destination(a));
        // the binding SDK's outward-SMS activity, started for a result; under Robolectric it stops at its dex listing
        // (SecurityUtils.hasTalsecPackage), so its result is handed back as the SDK gives it
        Intent sms = started(a, SendOutwardSMSActivity.class);
        assertEquals("9988776655", sms.getStringExtra("mobileNumber"));
        assertEquals("0", sms.getStringExtra("simslot"));
        assertEquals(a.getString(R.string.sdkPartnerKey), sms.getStringExtra("key"));
        // the SDK's own start with that intent: its package must ask for READ_SMS in the manifest, which it checks first (else
        // DB119); under Robolectric it then stops at its dex listing (DexFile lists no classes here)
        ActivityController<SendOutwardSMSActivity> sdk = Robolectric.buildActivity(SendOutwardSMSActivity.class, sms);
        try {
            sdk.create();
        } catch (NullPointerException noDexListing) {
            // SecurityUtils.hasTalsecPackage
        }
        assertNull("the SDK ended at once: " + (shadowOf(sdk.get()).getResultIntent() == null ? "" : shadowOf(sdk.get()).getResultIntent().getExtras()),
                shadowOf(sdk.get()).getResultIntent());
        shadowOf(a).receiveResult(sms, Activity.RESULT_OK, new Intent().putExtra("status_code", "00").putExtra("registrationReferenceNumber", "RRN42"));
        StartProgram.settle();
        assertEquals("RRN42", Utility.getPrefString(a, "regReferenceNumber"));
        // then the device token, with the registration reference of the SMS step
        Intent token = started(a, GetTokenActivity.class);
        assertEquals("RRN42", token.getStringExtra("registrationReferenceNumber"));
        shadowOf(a).receiveResult(token, Activity.RESULT_OK, new Intent().putExtra("status_code", "00").putExtra("device_token", "DT42"));
        StartProgram.settle();
        assertEquals("DT42", Utility.getPrefString(a, "deviceToken"));
        // then the SMS OTP for onboarding
        JsonObject otp = sent(a, "generate-sms-otp");
        assertEquals("USER_ONBOARDING", otp.get("purpose").getAsString());
        assertEquals("9988776655", otp.get("mobile").getAsString());
        assertEquals(screen(a), "VerifyOtpFragment", destination(a));
        // the SMS the server sent, as the phone receives it: the screen fills the OTP from it, then Next validates it
        Screens.receiveSms(a, "VM-YESBNK", StartProgram.Servers.app.state.smsSent.get("9988776655"));
        click(a.findViewById(R.id.next_confirm));
        assertEquals(StartProgram.Servers.app.state.otp, sent(a, "validate-sms-otp").get("otp").getAsString());
        assertEquals(screen(a), "CreateProfileFragment", destination(a));
    }

    /** The error screen: binding needs the SIM to send an SMS, so airplane mode stops registration before any request. */
    @Test
    public void registrationInAirplaneModeShowsTheErrorScreen() {
        StartProgram.Servers.start();
        ConstantMethods.lastMessage = "";
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.SEND_SMS);
        Settings.System.putInt(app.getContentResolver(), "airplane_mode_on", 1);
        int before = StartProgram.Servers.app.requests().size();
        MainActivity a = TestUser.open(R.id.RegistrationFragment, null);
        ((EditText) a.findViewById(R.id.edt_mobilenumber)).setText("9988776655");
        click(a.findViewById(R.id.btn_login));

        assertEquals(screen(a), "airplaneModeFragment", destination(a));
        assertTrue(StartProgram.Servers.app.requests().stream().skip(before).noneMatch(r -> r.path.endsWith("initiate-binding")));
    }

    static Intent started(MainActivity a, Class<? extends Activity> sdk) {
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        assertNotNull("no activity started: " + screen(a), started);
        assertEquals(sdk.getName(), started.intent.getComponent().getClassName());
        return started.intent;
    }
}
