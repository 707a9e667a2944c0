/*
 * Deregisters this device and its SIMs from a partner service on behalf of a calling activity, and
 * reports the outcome through the activity result. onCreate may show a shared progress dialog and
 * makes sure phone-state and SMS permissions are granted. validateInputs then checks the intent
 * extras and device state, collectSimIds builds the SIM identifier list, and
 * sendDeRegistrationRequest encrypts and posts the request. Each outcome the code reports goes
 * through finishWithResult, which dismisses the dialog and returns either a success message or a
 * status code with an error message. Device id, OS string, package name and SIM ids are kept in
 * fields between these steps.
 */
package com.pritavan.ypp.sdk;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.telephony.SubscriptionInfo;
import android.util.Base64;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import app.network.ApiService;
import app.network.RetrofitClient;
import app.net.ResultCallback2;
import app.security.AttestationChecker;
import app.security.SecurityUtils;
import app.security.ProgressDialogManager;
import app.sms.SubscriptionHelper;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pritavan.ypp.sdk.Modules.GetTokenModule;
import com.yesbank.yespaynext.R;

import java.security.SecureRandom;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class DeRegisterUserActivity extends AppCompatActivity {
    /**
     * Points at the process-wide ProgressDialogManager.instance, so the dialog shown here is the
     * same object that anything else reading that field sees.
     */
    public ProgressDialogManager progressHelper;
    public List<SubscriptionInfo> subscriptionInfos;
    /**
     * Reference to this activity, used as the Context in calls and from inside the anonymous
     * network callback.
     */
    public DeRegisterUserActivity self = this;
    /**
     * simIds starts empty so collectSimIds can tell the first entry, which takes no leading comma,
     * from later ones.
     */
    public String deviceId, simIds = "", deviceOs, packageName;
    /**
     * Passed to requestPermissions; onRequestPermissionsResult compares against the literal 1,
     * which matches this starting value.
     */
    public int permissionRequestCode = 1;
    /**
     * Set only in validateInputs, when the caller asks for it and the package check passes, and
     * then handed to the root check.
     */
    public boolean talsecImported = false;

    public DeRegisterUserActivity() {
        // Shared progress dialog instance, created on first use
        if (ProgressDialogManager.instance == null) {
            ProgressDialogManager.instance = new ProgressDialogManager();
        }
        // Assigned in the constructor, before onCreate runs, so progressHelper is ready for the
        // first showDialog call.
        progressHelper = ProgressDialogManager.instance;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Portrait is locked on every API level except 26, where the orientation is left as
        // declared for the activity.
        if (Build.VERSION.SDK_INT != 26) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // FLAG_SECURE keeps this screen out of screenshots, screen recordings and the recent-apps
        // preview.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        setContentView(R.layout.activity_de_register_user);

        // The dialog is shown unless the showProgressDialog extra equals "false" ignoring case; a
        // missing extra or any other value, such as "yes", shows it.
        if (getIntent().getStringExtra("showProgressDialog") != null) {
            if (getIntent().getStringExtra("showProgressDialog").equalsIgnoreCase("true")) {
                progressHelper.showDialog(self);
            } else if (getIntent().getStringExtra("showProgressDialog").equalsIgnoreCase("false")) {
            } else {
                progressHelper.showDialog(self);
            }
        } else {
            progressHelper.showDialog(self);
        }

        int readPhoneStatePermission = ContextCompat.checkSelfPermission(self, Manifest.permission.READ_PHONE_STATE);
        int sendSMSPermission = ContextCompat.checkSelfPermission(self, Manifest.permission.SEND_SMS);

        // Both permissions must already be granted to go straight to validation; otherwise the
        // flow resumes in onRequestPermissionsResult after the user answers.
        if (readPhoneStatePermission == PackageManager.PERMISSION_GRANTED
                && sendSMSPermission == PackageManager.PERMISSION_GRANTED) {
            validateInputs();
        } else {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.SEND_SMS},
                    permissionRequestCode);
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            // Indexes follow the order of the array passed to requestPermissions, READ_PHONE_STATE
            // first and SEND_SMS second. An empty grantResults, which the platform returns when
            // the request is interrupted, counts as a denial of both.
            int readPhoneStatePermission = grantResults.length > 0 ? grantResults[0] : PackageManager.PERMISSION_DENIED;
            int sendSMSPermission = grantResults.length > 1 ? grantResults[1] : PackageManager.PERMISSION_DENIED;

            // When both are denied only the READ_PHONE_STATE error DB017 is reported, because the
            // checks form an if-else chain.
            if (readPhoneStatePermission == PackageManager.PERMISSION_DENIED) {
                finishWithResult("error", "READ_PHONE_STATE access denied", "DB017");
            } else if (sendSMSPermission == PackageManager.PERMISSION_DENIED) {
                finishWithResult("error", "SEND_SMS access denied", "DB018");
            }
            // After a denial finishWithResult has already run and this condition is false, so
            // validation starts only with both permissions granted.
            if (readPhoneStatePermission == PackageManager.PERMISSION_GRANTED
                    && sendSMSPermission == PackageManager.PERMISSION_GRANTED) {
                validateInputs();
            }
        }
    }

    public final void validateInputs() {
        try {

            // The flag turns on only when the extra is exactly "true" and
            // SecurityUtils.hasTalsecPackage agrees; any other value leaves it false.
            if (getIntent().hasExtra("isTalsecImported")) {
                if (!getIntent().getStringExtra("isTalsecImported").equals("")) {
                    if (getIntent().getStringExtra("isTalsecImported").equals("true")) {
                        if (SecurityUtils.hasTalsecPackage(self)) {
                            talsecImported = true;
                        }
                    }
                }
            }

            int counterValue = SecurityUtils.counter;
            // Checks run in a fixed order and the first failure ends the activity with its own
            // code: partner key, mobile number, encryption key, service name, then the root check.
            // The key must be non-blank and exactly 10 characters long, and the length test uses
            // the untrimmed string.
            if (getIntent().getStringExtra("key") != null) {
                if (!getIntent().getStringExtra("key").trim().equals("")) {
                    if (getIntent().getStringExtra("key").length() == 10) {
                        if (getIntent().getStringExtra("mobileNumber") != null) {
                            if (!getIntent().getStringExtra("mobileNumber").equals("")) {
                                // Accepts 8 to 10 characters inclusive: "98765432" passes, while a
                                // 7- or 11-character value gets DB005. The characters themselves
                                // are not checked for digits.
                                if (getIntent().getStringExtra("mobileNumber").length() >= 8 && getIntent().getStringExtra("mobileNumber").length() <= 10) {
                                    if (getIntent().getStringExtra("encryptionkey") != null) {
                                        if (!getIntent().getStringExtra("encryptionkey").equals("")) {
                                            if (getIntent().getStringExtra("servicename") != null) {
                                                if (!getIntent().getStringExtra("servicename").equals("")) {
                                                    // The root check runs only after every extra passes;
                                                    // a rooted result ends with DB010 before any device
                                                    // data is read.
                                                    if (!AttestationChecker.isRooted(self, talsecImported)) {

                                                        // An empty Android id or package name ends with
                                                        // DB011 instead of sending a request that lacks
                                                        // them.
                                                        deviceId = SecurityUtils.getAndroidId(this);
                                                        deviceOs = "Android " + Build.VERSION.RELEASE;
                                                        packageName = getApplicationContext().getPackageName();
                                                        SecurityUtils.getDeviceName();
                                                        if (!deviceId.equals("")) {
                                                            if (!packageName.equals("")) {

                                                                collectSimIds(self);

                                                            } else {
                                                                finishWithResult("error", "Unknown Error", "DB011");
                                                            }

                                                        } else {
                                                            finishWithResult("error", "Unknown Error", "DB011");
                                                        }
                                                    } else {
                                                        finishWithResult("error", "Device not supported", "DB010");
                                                    }
                                                } else {
                                                    finishWithResult("error", "Please Provide service name", "P006");
                                                }
                                            } else {
                                                finishWithResult("error", "Please Provide service name", "P006");
                                            }
                                        } else {
                                            finishWithResult("error", "Please Provide encryption key", "P006");
                                        }
                                    } else {
                                        finishWithResult("error", "Please Provide encryption key", "P006");
                                    }
                                } else {
                                    finishWithResult("error", "Please Provide correct mobile number", "DB005");
                                }
                            } else {
                                finishWithResult("error", "Please Provide mobile number", "P006");
                            }
                        } else {
                            finishWithResult("error", "Please Provide mobile number", "P006");
                        }
                    } else {
                        finishWithResult("error", "Please Provide correct partner key", "P001");
                    }
                } else {
                    finishWithResult("error", "Please Provide partner key", "P006");
                }
            } else {
                finishWithResult("error", "Please Provide partner key", "P006");
            }

        } catch (Exception e) {
            // Any exception during validation ends the activity with that exception's message and
            // an empty status code.
            finishWithResult("error", e.getMessage(), "");
        }
    }

    public final void collectSimIds(Context appContext) {
        try {
            // A null list and an empty list are reported differently: null gives DB116, an empty
            // list gives DB008.
            subscriptionInfos = SubscriptionHelper.getActiveSubscriptions(appContext);
            if (subscriptionInfos != null) {
                if (subscriptionInfos.size() > 0) {

                    int counterValue = SecurityUtils.counter;
                    // Each active subscription contributes the Android id followed by its
                    // subscription id, and entries are joined by commas; with Android id "abc" and
                    // subscriptions 1 and 2 the result is "abc1,abc2".
                    for (SubscriptionInfo subscriptionInfo : subscriptionInfos) {

                        if (simIds.equals("")) {
                            simIds = SecurityUtils.getAndroidId(appContext) + String.valueOf(subscriptionInfo.getSubscriptionId());
                        } else {
                            simIds = simIds + "," + SecurityUtils.getAndroidId(appContext) + String.valueOf(subscriptionInfo.getSubscriptionId());
                        }
                    }

                    // This service name is refused with DB011 after the SIM ids are built, so no
                    // request is sent for it.
                    if (getIntent().getStringExtra("servicename").equals("TPT_BANKING_SERVICES_CONSENT")) {
                        finishWithResult("error", "Unknown Error - Service Not Allowed", "DB011");
                    } else {
                        if (!simIds.equals("")) {

                            sendDeRegistrationRequest(simIds);

                        } else {
                            finishWithResult("error", "Unable to send SMS due to issue detected with selected sim", "DB116");
                        }
                    }

                } else {
                    finishWithResult("error", "SIM not present", "DB008");
                }
            } else {
                finishWithResult("error", "Unable to send SMS due to issue detected with selected sim", "DB116");
            }
        } catch (Exception e) {
            e.getMessage();
            finishWithResult("error", "Unknown Error - " + e.getMessage(), "DB011");
        }
    }

    public final void sendDeRegistrationRequest(String simIds) {

        // The inner body carries device, SIM and caller details as plain JSON before encryption;
        // the udf fields go out as empty strings and the deactivation reason is fixed.
        JsonObject deregisterBody = new JsonObject();
        JsonObject reqObj = new JsonObject();
        deregisterBody.addProperty("deviceId", deviceId);
        deregisterBody.addProperty("simId", simIds);
        deregisterBody.addProperty("applicationPackageName", packageName);
        deregisterBody.addProperty("deviceOS", deviceOs);
        deregisterBody.addProperty("mobileNumber", getIntent().getStringExtra("mobileNumber"));
        deregisterBody.addProperty("serviceName", getIntent().getStringExtra("servicename"));
        deregisterBody.addProperty("deactivationReason", "PARTNER_INITIATED");
        deregisterBody.addProperty("udf1", "");
        deregisterBody.addProperty("udf2", "");
        deregisterBody.addProperty("udf3", "");
        deregisterBody.addProperty("udf4", "");

        try {

            int counterValue = SecurityUtils.counter;
            // A fresh 16-byte random IV is drawn for every request and placed, Base64-encoded, in
            // the outer envelope next to the ciphertext.
            byte[] iv = new byte[16];
            SecureRandom secureRandom = SecureRandom.getInstance("SHA1PRNG");
            secureRandom.nextBytes(iv);
            String encBody = SecurityUtils.encrypt(deregisterBody.toString(), iv, getIntent().getStringExtra("encryptionkey"));
            // An empty string from SecurityUtils.encrypt is treated as a rejected encryption key,
            // and the early return keeps any request from being sent.
            if (encBody.equals("")) {
                finishWithResult("error", "Invalid encryption key passed", "DB117");
                return;
            }
            // NO_WRAP keeps the encoded IV on one line. Only the IV, partner key and service name
            // travel outside the ciphertext; the device details stay inside the encrypted body.
            reqObj.addProperty("iv", Base64.encodeToString(iv, Base64.NO_WRAP));
            reqObj.addProperty("key", getIntent().getStringExtra("key"));
            reqObj.addProperty("serviceName", getIntent().getStringExtra("servicename"));
            reqObj.addProperty("body", encBody);


            Call<GetTokenModule> request = RetrofitClient.createRetrofit(self).create(ApiService.class).deRegister(reqObj, "4.06");
            // The call is queued through enqueueWithNetworkCheck; onResult and onFailure both end
            // with DB118, so the caller cannot tell those two cases apart.
            RetrofitClient.enqueueWithNetworkCheck(self,request, new ResultCallback2<GetTokenModule>() {
                @Override
                public final void onResult(String message, String code) {
                    finishWithResult("error", "Server not reachable", "DB118");
                }

                @Override
                public final void onFailure(Call<GetTokenModule> call, Throwable t) {
                    finishWithResult("error", "Server not reachable", "DB118");
                }

                @Override
                public final void onResponse(Call<GetTokenModule> call, Response<GetTokenModule> response) {
                    try{
                        // The dialog is dismissed as soon as any response arrives, before the body
                        // is parsed.
                        progressHelper.dismissDialog();
                        Gson gson = new Gson();
                        String finalOutput = gson.toJson(response.body());
                        JSONObject jsonObject = new JSONObject(finalOutput);
                        GetTokenModule authStatus = response.body();
                        // A status of "00" is the only success; any other status is passed back
                        // with the server's own message and code. A null body makes getResult
                        // throw, which the catch below turns into DB011.
                        if (authStatus.getResult().getApi_status().equals("00")) {
                            finishWithResult("result", "De Registration Successful", "" + authStatus.getResult().getApi_status());
                        } else {
                            finishWithResult("error", authStatus.getResult().getApi_status_message(), authStatus.getResult().getApi_status());
                        }
                    } catch (Exception e) {
                        e.getMessage();
                        finishWithResult("error", "Unknown Error - " + e.getMessage(), "DB011");
                    }
                }
            });

        } catch (Exception e) {
            e.getMessage();
            finishWithResult("error", "Unknown Error - " + e.getMessage(), "DB011");
        }
    }

    /**
     * Dismisses the shared dialog first on every path. "result" finishes with RESULT_OK and a
     * result extra; "error" finishes with RESULT_CANCELED plus status_code and error_msg; any
     * other first argument dismisses the dialog but leaves the activity open.
     */
    public final void finishWithResult(String result, String response, String statusCode) {
        progressHelper.dismissDialog();
        if (result.equals("result")) {
            Intent intent = new Intent();
            intent.putExtra("result", response);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else if (result.equals("error")) {
            Intent intent = new Intent();
            intent.putExtra("status_code", statusCode);
            intent.putExtra("error_msg", response);
            setResult(Activity.RESULT_CANCELED, intent);
            finish();
        }
    }


    /**
     * Because back does nothing, this screen is not closed by the back key, so the caller's result
     * comes from finishWithResult rather than a bare cancel.
     */
    @Override
    public final void onBackPressed() {
        // Back press is ignored on this screen.
    }
}
