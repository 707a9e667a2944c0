package com.bravevex.partb;

import android.Manifest;
import android.app.Application;
import android.provider.Settings;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.view.View;
import android.widget.TextView;

import com.bravevex.MainActivity;
import com.bravevex.StartProgram;
import com.bravevex.LoginFlow.passcode.model.RequestPasscode;
import com.bravevex.RequestMoney.model.RequestMoneyModel;
import com.bravevex.TestUser;
import com.bravevex.utils.ConstantMethods;
import com.bravevex.utils.NpciCLFunctions;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSubscriptionManager;

import java.math.BigDecimal;

import network3.RetrofitFactory;
import network3.YesPayApi;
import standin.server.AppState;

import static org.robolectric.Shadows.shadowOf;

/** Part B's start: the logged-in user with the home screen's accounts and NPCI session, a SIM in the phone, and a second user to pay. */
final class PartB {
    static final String RAVI = "9123456780", RAVI_VPA = RAVI + "@yespay";

    private PartB() {
    }

    /** What the home screen has done before any pay screen opens: accounts fetched; the device has a SIM (the pay button checks it). */
    static void user() throws Exception {
        TestUser.loggedIn();
        TestUser.homeAccounts();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        SubscriptionInfo sim = ShadowSubscriptionManager.SubscriptionInfoBuilder.newBuilder().setId(1).buildSubscriptionInfo();
        shadowOf(app.getSystemService(SubscriptionManager.class)).setActiveSubscriptionInfos(sim);
        StartProgram.Servers.app.seedUser(RAVI, "Ravi Kumar", "246810", "dev-ravi", "4321", "HDFC");
    }

    /** The app's CameraX provider, as the manifest entry camera-camera2 contributes configures it (once a process); Robolectric has no camera, so no frame comes. */
    static void cameraX() {
        try {
            androidx.camera.lifecycle.ProcessCameraProvider.configureInstance(androidx.camera.camera2.Camera2Config.defaultConfig());
        } catch (IllegalStateException alreadyConfigured) {
            // an earlier test class in this JVM did it
        }
    }

    /** Opens the destination and starts the NPCI session as the home screen does (NpciCLFunctions.getInstance(activity)). */
    static MainActivity open(int destination, android.os.Bundle args) {
        MainActivity activity = TestUser.open(destination, args);
        NpciCLFunctions.instance = null; // one per app process; each test is a fresh process
        NpciCLFunctions.getInstance(activity);
        StartProgram.settle();
        return activity;
    }

    /** The scan screen the activity shows (its decoder hands scanned text to ScanQrFragment.handleQrText). */
    static com.bravevex.SendMoney.ScanQr.view.ScanQrFragment scanner(MainActivity activity) {
        return (com.bravevex.SendMoney.ScanQr.view.ScanQrFragment) activity.getSupportFragmentManager().findFragmentById(com.yesbank.yespaynext.R.id.main_content)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Pays the amount to the VPA through the pay-to-UPI-ID screens (a new payee is named and saved on the way). */
    static void payUpi(MainActivity activity, String vpa, String amount) {
        StartProgram.navController(activity).navigate(com.yesbank.yespaynext.R.id.PayUpiFragment);
        StartProgram.settle();
        type(activity, com.yesbank.yespaynext.R.id.enter_upi, vpa);
        click(activity, com.yesbank.yespaynext.R.id.btn_continueupi);
        if (activity.findViewById(com.yesbank.yespaynext.R.id.btn_confirm_upi) != null) {
            click(activity, com.yesbank.yespaynext.R.id.btn_confirm_upi);
        }
        type(activity, com.yesbank.yespaynext.R.id.enter_amount, amount);
        click(activity, com.yesbank.yespaynext.R.id.requestNow_btn);
    }

    /** Ravi asks the user for money (collectFrom). */
    static String collectFromRavi(String amount) throws Exception {
        return collectFrom(RAVI, "246810", "dev-ravi", amount);
    }

    /** Another user's phone asks the user for money: that user's app, logged in on its device, sends request-money through the app's own client. Returns the request's id. */
    static String collectFrom(String mobile, String passcode, String device, String amount) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String mine = ConstantMethods.getAndroidId(app);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, device);
        try {
            RequestPasscode login = new RequestPasscode();
            login.setMobile(mobile);
            login.setPasscode(ConstantMethods.encryptWithRsa(app, passcode));
            login.setDeviceId(device);
            String jwt = RetrofitFactory.createRetrofit(app, "").create(YesPayApi.class).loginPin(login).execute().body().getResponseBody().getJwt();
            RequestMoneyModel request = new RequestMoneyModel();
            request.setPayerVpa(TestUser.MOBILE + "@yespay");
            request.setAmount(amount);
            request.setRemarks("Dinner");
            request.setDate(java.time.LocalDate.now().plusDays(1).toString());
            String gtx = RetrofitFactory.createRetrofit(app, jwt).create(YesPayApi.class).requestMoney(request).execute().body().getResponseBody().getGatewayTransactionId();
            synchronized (StartProgram.Servers.app.state.transactions) {
                return StartProgram.Servers.app.state.transactions.stream().filter(t -> gtx.equals(t.get("gatewayTransactionId").getAsString()))
                        .findFirst().orElseThrow(AssertionError::new).get("upiRequestId").getAsString();
            }
        } finally {
            Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, mine);
        }
    }

    /** What activating UPI Lite on the user's Yes Bank account left on the stand-in (its LRN, the Lite balance), and the home screen's accounts again. */
    static void liteOn(String balance) throws Exception {
        AppState.User u = StartProgram.Servers.app.state.user(TestUser.MOBILE);
        for (AppState.Account a : StartProgram.Servers.app.state.accounts.values()) {
            if (TestUser.MOBILE.equals(a.owner) && "Yes Bank".equals(a.info.get("bankName").getAsString())) {
                a.info.addProperty("dorvoZoLinked", "YES");
                a.info.addProperty("dorvoZoLrn", "LRN" + TestUser.MOBILE);
            }
        }
        u.liteActive = true;
        u.liteBalance = new BigDecimal(balance);
        TestUser.homeAccounts();
    }

    /** Undoes liteOn, and an auto load a test set up, on the stand-in (the tests of a class share it). */
    static void liteOff() {
        if (StartProgram.Servers.app == null || StartProgram.Servers.app.state.user(TestUser.MOBILE) == null) return;
        for (AppState.Account a : StartProgram.Servers.app.state.accounts.values()) {
            for (String k : new String[]{"dorvoZoLinked", "dorvoZoLrn"}) a.info.remove(k);
        }
        StartProgram.Servers.app.state.user(TestUser.MOBILE).liteActive = false;
        StartProgram.Servers.app.state.user(TestUser.MOBILE).mandates.removeIf(m -> m.has("mandateType") && m.get("mandateType").getAsString().startsWith("LITE"));
    }

    /** Lays a dialog's list out on its own: the sheets' placeholder layouts leave their list below the window's height. */
    static androidx.recyclerview.widget.RecyclerView layOut(androidx.recyclerview.widget.RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1000);
        return list;
    }

    static com.google.gson.JsonObject json(String... keyValues) {
        com.google.gson.JsonObject o = new com.google.gson.JsonObject();
        for (int i = 0; i + 1 < keyValues.length; i += 2) o.addProperty(keyValues[i], keyValues[i + 1]);
        return o;
    }

    static String screen(MainActivity activity) {
        return StartProgram.describe(activity);
    }

    static void type(MainActivity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
        StartProgram.settle();
    }

    static void click(MainActivity activity, int id) {
        click(activity.findViewById(id));
    }

    /** Clicks the view as a person's tap would: a disabled, hidden or sizeless view is refused. */
    static void click(View view) {
        if (!view.isShown() || !view.isEnabled() || view.getWidth() == 0 || view.getHeight() == 0) {
            throw new AssertionError("cannot click " + (view.getId() == View.NO_ID ? view : view.getResources().getResourceEntryName(view.getId()))
                    + (!view.isShown() ? ": not shown" : !view.isEnabled() ? ": disabled" : ": no size"));
        }
        view.performClick();
        StartProgram.settle();
    }

    /** Clicks the row of a list that shows a text starting with the prefix, where the row's adapter put its click listener. */
    static void clickRow(View root, String prefix) {
        View v = find(root, prefix);
        while (v != null && !(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        View target = v == null ? null : clickable(v);
        if (target == null) throw new AssertionError("no clickable row shows " + prefix);
        click(target);
    }

    static View clickable(View v) {
        if (!v.isShown()) return null;
        if (v.hasOnClickListeners()) return v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View f = clickable(((android.view.ViewGroup) v).getChildAt(i));
                if (f != null) return f;
            }
        }
        return null;
    }

    static View find(View v, String text) {
        if (v instanceof TextView && String.valueOf(((TextView) v).getText()).startsWith(text)) return v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View f = find(((android.view.ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** The stand-in's balance of the user's account at the bank. */
    static BigDecimal balance(String mobile, String bankName) {
        for (AppState.Account a : StartProgram.Servers.app.state.accounts.values()) {
            if (mobile.equals(a.owner) && a.linked && bankName.equals(a.info.get("bankName").getAsString())) {
                return a.balance;
            }
        }
        throw new AssertionError("no account at " + bankName);
    }
}
