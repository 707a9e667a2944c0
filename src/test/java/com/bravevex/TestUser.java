package com.bravevex;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import com.bravevex.LoginFlow.passcode.model.RequestPasscode;
import com.bravevex.LoginFlow.passcode.model.ResponseLoginPasscode;
import com.bravevex.commonmodel.ResponseModel;
import com.bravevex.utils.ConstantMethods;
import com.bravevex.utils.Utility;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import network3.RetrofitFactory;
import network3.YesPayApi;
import standin.server.AppState;

/**
 * The shared fixture: a registered, logged-in user, on the stand-in servers and on the app's side, and the real
 * MainActivity moved behind its splash to a destination.
 */
public final class TestUser {
    public static final String MOBILE = "9876543210", NAME = "Asha Verma", PASSCODE = "135790", UPI_PIN = "1234";

    private TestUser() {
    }

    /**
     * Makes the user on the stand-ins (this device bound, passcode, VPA, accounts at YESB and SBIN with UPI PIN and balance,
     * ACTIVE), writes what onboarding, registration (RegistrationFragment, WaitingFragment) and the biometric screen's
     * skip write, then logs in with the passcode through the app's own client and writes what EnterPasscodeFragment's
     * login success writes (the JWT in ConstantMethods.lastMessage, prefs, MainActivity.loginPasscodeResponse).
     */
    public static AppState.User loggedIn() throws Exception {
        StartProgram.Servers.start();
        Context app = RuntimeEnvironment.getApplication();
        if (ConstantMethods.getAndroidId(app).isEmpty()) {
            Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5c1d2e3f4a5b6c7d"); // Robolectric's device has none
        }
        String device = ConstantMethods.getAndroidId(app);
        AppState.User user = StartProgram.Servers.app.seedUser(MOBILE, NAME, PASSCODE, device, UPI_PIN, "YESB", "SBIN");
        JsonObject binding = new JsonObject();
        binding.addProperty("mobileNumber", MOBILE);
        binding.addProperty("deviceId", device);
        binding.addProperty("deviceToken", "DT" + Math.abs((MOBILE + device).hashCode()));
        binding.addProperty("registrationReferenceNumber", "RRN" + MOBILE);
        StartProgram.Servers.binding.bindings.put(MOBILE + "|" + device, binding);
        put(app, "userLang", "eng", "isBannerSeen", "true", "isPermissionGiven", "true", "appVersion", "82", "mobileno", MOBILE,
                "binding", "true", "deviceToken", binding.get("deviceToken").getAsString(),
                "regReferenceNumber", binding.get("registrationReferenceNumber").getAsString(),
                "isBioSuccess", "false", "SCREEN_LOCK_ENABLED", "false");

        ConstantMethods.lastMessage = ""; // a token left by an earlier test in the class names another user
        RequestPasscode request = new RequestPasscode();
        request.setMobile(MOBILE);
        request.setPasscode(ConstantMethods.encryptWithRsa(app, PASSCODE));
        request.setDeviceToken(Utility.getPrefString(app, "deviceToken"));
        request.setDeviceId(device);
        request.setCurrentTimeStamp(String.valueOf(System.currentTimeMillis()));
        request.setManufacturer(Build.MANUFACTURER);
        request.setModel(Build.MODEL);
        request.setOs("Android");
        request.setRegRefNo(Utility.getPrefString(app, "regReferenceNumber"));
        ResponseModel<ResponseLoginPasscode> reply = RetrofitFactory.createRetrofit(app, ConstantMethods.lastMessage)
                .create(YesPayApi.class).loginPin(request).execute().body();
        if (reply == null || !"SUCCESS".equals(reply.getResponseStatus())) {
            throw new IllegalStateException("login failed: " + reply);
        }
        ResponseLoginPasscode login = reply.getResponseBody();
        MainActivity.loginPasscodeResponse = login;
        ConstantMethods.userVpa = login.getVpa();
        ConstantMethods.lastMessage = login.getJwt();
        Utility.putPrefInt(app, 1, "LOGIN_COUNTER");
        put(app, "isUpiLinked", login.isUpiLinked() ? "true" : "false", "UserName", login.getName(), "UserStatus", login.getUserState(),
                "isSecuredGuidelines", login.getSugConsent());
        return user;
    }

    /** What the home screen writes once it has fetched the linked accounts (MandateListObserver): the saved list and MainActivity.vpaBankAccounts. */
    public static java.util.ArrayList<com.bravevex.commonmodel.VpaBankAccount> homeAccounts() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        java.util.ArrayList<com.bravevex.commonmodel.VpaBankAccount> accounts = RetrofitFactory.createRetrofit(app, ConstantMethods.lastMessage)
                .create(YesPayApi.class).getCustomerInfo().execute().body().getResponseBody();
        Utility.saveBankAccounts(accounts, app);
        Utility.putPrefString(app, "last_fetchApi_call_date", Utility.formatCurrentDate("yyyy-MM-dd"));
        MainActivity.vpaBankAccounts = accounts;
        return accounts;
    }

    /** The real MainActivity (its splash stops at the blocking dialog), moved to the destination with the given arguments. */
    public static MainActivity open(int destinationId, Bundle args) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        StartProgram.settle();
        StartProgram.navController(activity).navigate(destinationId, args == null ? new Bundle() : args);
        StartProgram.settle();
        return activity;
    }

    private static void put(Context context, String... keyValues) {
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            Utility.putPrefString(context, keyValues[i], keyValues[i + 1]);
        }
    }
}
