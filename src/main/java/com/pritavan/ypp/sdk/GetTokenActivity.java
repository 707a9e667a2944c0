/*
 * Runs one token request on behalf of a calling app and returns the outcome through setResult. The
 * launch intent's extras carry all inputs. The activity first makes sure phone-state and SMS
 * permissions are granted, then validates each extra and gathers device and SIM identifiers. It
 * then posts an encrypted request and maps the server reply to a result intent. Control runs
 * onCreate, then onRequestPermissionsResult when permissions are missing, then validateRequest,
 * loadSimDetails, sendTokenRequest and one Retrofit callback. The fields deviceId, deviceOs and
 * applicationPackageName are filled in validateRequest and read later in sendTokenRequest, so that
 * order must hold. Each error exit goes through finishWithResult, which returns RESULT_CANCELED
 * with a status code.
 */
package com.pritavan.ypp.sdk;

import android.Manifest;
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

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pritavan.ypp.sdk.Modules.GetTokenModule;
import com.yesbank.yespaynext.R;

import app.net.ResultCallback2;
import app.network.ApiService;
import app.network.RetrofitClient;
import app.security.AttestationChecker;
import app.security.ProgressDialogManager;
import app.security.SecurityUtils;
import app.sms.SubscriptionHelper;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class GetTokenActivity extends AppCompatActivity {
    /**
     * Comma-joined SIM identifiers built in loadSimDetails. Starting as the empty string is how
     * the loop knows whether to add a separator.
     */
    public String simIds = "";
    /**
     * Active subscriptions returned by SubscriptionHelper; a null list or an empty list ends the
     * flow with an error before any request is made.
     */
    public List<SubscriptionInfo> simSubscriptions;
    /**
     * Same object as this, handed to helpers that need a Context or Activity, including from
     * inside the anonymous Retrofit callback where this would mean the callback.
     */
    public GetTokenActivity activity = GetTokenActivity.this;

    public String deviceId;
    public String deviceOs;
    public String applicationPackageName;
    /**
     * Shared dialog manager taken from ProgressDialogManager.instance in the constructor;
     * finishWithResult and the success branch both dismiss it.
     */
    public ProgressDialogManager loadingDialog;
    /**
     * Raised only when the isTalsecImported extra is "true" and SecurityUtils.hasTalsecPackage
     * also returns true; the value is then passed to AttestationChecker.isRooted.
     */
    public boolean isTalsecImported = false;
    /**
     * Cleared at the start of validateRequest and set to the Throwable message in onFailure;
     * finishWithResult returns it as exception_msg on every error exit.
     */
    public String exceptionMessage = "";

    // Request code for the phone state and SMS permission request
    public int permissionRequestCode = 1;

    /**
     * Creates the process-wide ProgressDialogManager the first time any instance of this activity
     * is built, so later instances reuse the same manager object.
     */
    public GetTokenActivity() {
        // Shared progress dialog manager, created on first use
        if (ProgressDialogManager.instance == null) {
            ProgressDialogManager.instance = new ProgressDialogManager();
        }
        loadingDialog = ProgressDialogManager.instance;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On API level 26 the portrait lock is skipped, so on that release the activity keeps
        // whatever orientation it would otherwise get.
        if (Build.VERSION.SDK_INT != 26)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Resets the shared counter that finishWithResult and the success branch report back as
        // retryCounter.
        SecurityUtils.counter = 0;
        // FLAG_SECURE keeps the window out of screenshots and shows it blank in the recent-apps
        // view.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_get_token);
        // The dialog is skipped only when the showProgressDialog extra equals "false", ignoring
        // case. A missing extra, "TRUE" or any other value such as "yes" still shows it.
        if (getIntent().getStringExtra("showProgressDialog") != null) {
            if (getIntent().getStringExtra("showProgressDialog").equalsIgnoreCase("true")) {
                loadingDialog.showDialog(activity);
            } else if (getIntent().getStringExtra("showProgressDialog").equalsIgnoreCase("false")) {
            } else {
                loadingDialog.showDialog(activity);
            }
        } else {
            loadingDialog.showDialog(activity);
        }

        // Both READ_PHONE_STATE and SEND_SMS must already be granted to go straight to validation.
        // Otherwise the flow resumes in onRequestPermissionsResult once the user answers the
        // system prompt.
        int permissionProviderCheck = androidx.core.content.ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE);
        int permissionSMSCheck = androidx.core.content.ContextCompat.checkSelfPermission(activity, Manifest.permission.SEND_SMS);
        if (permissionProviderCheck == PackageManager.PERMISSION_GRANTED &&
                permissionSMSCheck == PackageManager.PERMISSION_GRANTED) {
            validateRequest();
        } else {
            // The permission order here fixes the order of grantResults later: index 0 is
            // READ_PHONE_STATE and index 1 is SEND_SMS. The request code is 1, which the callback
            // checks as a literal.
            androidx.core.app.ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.SEND_SMS},
                    permissionRequestCode);
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 1) {
            // Missing entries count as denied, so an empty grantResults array, as returned when
            // the prompt is dismissed, becomes two denials.
            int gPR = grantResults.length > 0 ? grantResults[0] : PackageManager.PERMISSION_DENIED;
            int gPR1 = grantResults.length > 1 ? grantResults[1] : PackageManager.PERMISSION_DENIED;
            // Phone-state denial is reported first. For example, {DENIED, DENIED} gives DB017,
            // {GRANTED, DENIED} gives DB018, and {GRANTED, GRANTED} falls through to validation.
            if (gPR == PackageManager.PERMISSION_DENIED) {
                finishWithResult("error", "READ_PHONE_STATE access denied", "DB017");
            } else if (gPR1 == PackageManager.PERMISSION_DENIED) {
                finishWithResult("error", "SEND_SMS access denied", "DB018");
            }
            // Validation runs only when both are granted. Any denied case has already closed the
            // activity above.
            if (gPR == PackageManager.PERMISSION_GRANTED &&
                    gPR1 == PackageManager.PERMISSION_GRANTED) {
                validateRequest();
            }
        }
    }

    /**
     * Checks the launch extras in a fixed order and stops at the first failure with its own code.
     * The key must be non-blank and exactly 10 characters, PartnerReferenceNumber non-empty, and
     * mobileNumber 8 to 10 characters. Both encryptionkey and servicename must be present. Then
     * the device must pass AttestationChecker.isRooted and yield a non-empty Android ID and
     * package name before loadSimDetails is called.
     */
    public final void validateRequest() {
        try {
            exceptionMessage = "";

            // The flag is raised only when the caller asks for it and the package check also
            // passes; any other extra value leaves it false.
            if (getIntent().hasExtra("isTalsecImported") &&
                    !getIntent().getStringExtra("isTalsecImported").equals("") &&
                    getIntent().getStringExtra("isTalsecImported").equals("true")) {

                if (SecurityUtils.hasTalsecPackage(activity))
                    isTalsecImported = true;

            }
            int counter = SecurityUtils.counter;
            if (getIntent().getStringExtra("key") != null
            ) {
                // Blankness is tested on the trimmed key, but the length test below uses the raw
                // value. So a 10-character key with a leading space, such as " 123456789", passes
                // both.
                if (!getIntent().getStringExtra("key").trim().equals("")) {
                    if ((getIntent().getStringExtra("key").length() == 10)) {
                        if (getIntent().getStringExtra("PartnerReferenceNumber") != null) {
                            if (!getIntent().getStringExtra("PartnerReferenceNumber").equals("")) {
                                if (getIntent().getStringExtra("mobileNumber") != null) {
                                    if (!getIntent().getStringExtra("mobileNumber").equals("")) {
                                        // Only the length is tested, not the characters.
                                        // "98765432" (8) and "9876543210" (10) pass, while
                                        // "9876543" (7) or a 12-character value gives DB005.
                                        if (getIntent().getStringExtra("mobileNumber").length() >= 8 &&
                                                getIntent().getStringExtra("mobileNumber").length() <= 10) {

                                            if (getIntent().getStringExtra("encryptionkey") != null) {
                                                if (!getIntent().getStringExtra("encryptionkey").equals("")) {

                                                    if (getIntent().getStringExtra("servicename") != null) {
                                                        if (!getIntent().getStringExtra("servicename").equals("")) {

                                                            // A device flagged by AttestationChecker ends with
                                                            // DB010 before any device or SIM data is read.
                                                            if (AttestationChecker.isRooted(activity, isTalsecImported)) {
                                                                finishWithResult("error", "Device not supported",
                                                                        "DB010");
                                                            }else {
                                                                    // Kept on the activity because sendTokenRequest
                                                                    // reads these three fields later to fill the request
                                                                    // body.
                                                                    deviceId = SecurityUtils.getAndroidId(this);
                                                                    deviceOs = "Android " + Build.VERSION.RELEASE;
                                                                    applicationPackageName = this.getApplicationContext().getPackageName();
                                                                    SecurityUtils.getDeviceName();
                                                                    // An empty Android ID or an empty package name both
                                                                    // end with DB011.
                                                                    if (!this.deviceId.equals("")) {
                                                                        if (!this.applicationPackageName.equals("")) {
                                                                            loadSimDetails(activity);
                                                                        } else {
                                                                            finishWithResult("error", "Unknown Error",
                                                                                    "DB011");

                                                                        }
                                                                    } else {

                                                                        finishWithResult("error", "Unknown Error",
                                                                                "DB011");
                                                                    }

                                                            }

                                                        } else {
                                                            finishWithResult("error", "Please Provide service name",
                                                                    "P006");

                                                        }
                                                    } else {
                                                        finishWithResult("error", "Please Provide service name",
                                                                "P006");

                                                    }
                                                } else {
                                                    finishWithResult("error", "Please Provide encryption key",
                                                            "P006");

                                                }
                                            } else {
                                                finishWithResult("error", "Please Provide encryption key",
                                                        "P006");

                                            }

                                        } else {
                                            finishWithResult("error", "Please Provide correct mobile number",
                                                    "DB005");

                                        }
                                    } else {
                                        finishWithResult("error", "Please Provide mobile number",
                                                "P006");


                                    }
                                } else {
                                    finishWithResult("error", "Please Provide mobile number",
                                            "P006");


                                }

                            } else {
                                finishWithResult("error", "Please Provide partner reference number",
                                        "P006");

                            }
                        } else {
                            finishWithResult("error", "Please Provide partner reference number",
                                    "P006");

                        }
                    } else {
                        finishWithResult("error", "Please Provide correct partner key",
                                "P001");

                    }
                } else {

                    finishWithResult("error", "Please Provide partner key",
                            "P006");
                }
            } else {
                finishWithResult("error", "Please Provide partner key",
                        "P006");

            }
        } catch (Exception e) {

            // Any exception thrown while reading or comparing extras ends as DB011, with the
            // exception message appended to the error text.
            finishWithResult("error", "Unknown Error - " + e.getMessage(),
                    "DB011");


        }
    }


    /**
     * Not calling super means a back press does nothing. The activity can then only close through
     * finishWithResult or the success branch, and both set a result first.
     */
    @Override
    public final void onBackPressed() {

    }

    /**
     * Closes the dialog and returns RESULT_CANCELED. The result intent carries status_code,
     * error_msg, the stored exceptionMessage, the current SecurityUtils.counter as a string and
     * the SDK version string.
     */
    public final void finishWithResult(String result, String msg, String code) {
        loadingDialog.dismissDialog();
        Intent returnIntent = new Intent();
        returnIntent.putExtra("status_code", code);
        returnIntent.putExtra("error_msg", msg);
        returnIntent.putExtra("exception_msg", exceptionMessage);
        returnIntent.putExtra("retryCounter", "" + SecurityUtils.counter);
        returnIntent.putExtra("db_sdk_version", "4.06");
        setResult(RESULT_CANCELED, returnIntent);
        this.finish();

    }

    /**
     * Turns the active subscriptions into simIds and, unless servicename is
     * TPT_BANKING_SERVICES_CONSENT, sends the token request. A null list gives DB116 and an empty
     * list gives DB008. That service name gives DB011, and any exception gives DB116 with its
     * message.
     */
    public final void loadSimDetails(Context context) {


        try {

            simSubscriptions = SubscriptionHelper.getActiveSubscriptions(context);
            if (simSubscriptions!=null) {

                if (simSubscriptions.size()>0) {

                    int counter = SecurityUtils.counter;
                    for (SubscriptionInfo terminalInfo : simSubscriptions) {
                        // Each entry is the Android ID followed directly by the subscription ID,
                        // with entries joined by commas. For example, with Android ID "X" and
                        // subscription IDs 1 and 3, simIds becomes "X1,X3".
                        if (simIds.equals(""))
                            simIds = SecurityUtils.getAndroidId(context)+String.valueOf(terminalInfo.getSubscriptionId());
                        else
                            simIds = simIds + "," +SecurityUtils.getAndroidId(context)+String.valueOf(terminalInfo.getSubscriptionId());

                    }
                    // The service-name test runs only after the list has been walked, so
                    // TPT_BANKING_SERVICES_CONSENT is rejected only on a device with at least one
                    // active subscription.
                    if (!getIntent().getStringExtra("servicename").equals("TPT_BANKING_SERVICES_CONSENT")) {

                            if (!simIds.equals("")) {
                                sendTokenRequest(simIds);

                            } else {

                                finishWithResult("error", "Unable to send SMS due to issue detected with selected sim - subscriptionId empty",
                                        "DB116");


                            }

                    } else {

                        finishWithResult("error", "Unknown Error - Service Not Allowed",
                                "DB011");

                    }
                } else {

                    finishWithResult("error", "SIM not present",
                            "DB008");

                }
            } else {

                finishWithResult("error", "Unable to send SMS due to issue detected with selected sim - send sim details empty",
                        "DB116");
            }

        } catch (Exception e) {
            e.getMessage();
            finishWithResult("error", "Unable to send SMS due to issue detected with selected sim - " + e.getMessage(),
                    "DB116");
        }
    }

    /**
     * Builds the plain JSON body from intent extras and the device fields set in validateRequest.
     * It encrypts the body with a fresh 16-byte IV and the caller's encryptionkey. It then posts a
     * wrapper holding the Base64 IV, the partner key, the service name and the ciphertext. The
     * parameter receives the whole comma-joined simIds string, not just one SIM.
     */
    public final void sendTokenRequest(String firstSimId) {

        JsonObject dataObject = new JsonObject();
        JsonObject tokenObject = new JsonObject();

        dataObject.addProperty("partnerReferenceNumber", getIntent().getStringExtra("PartnerReferenceNumber"));
        dataObject.addProperty("deviceId", this.deviceId);
        dataObject.addProperty("simId", firstSimId);
        dataObject.addProperty("applicationPackageName", this.applicationPackageName);
        dataObject.addProperty("deviceOS", this.deviceOs);
        dataObject.addProperty("mobileNumber", getIntent().getStringExtra("mobileNumber"));
        dataObject.addProperty("serviceName", getIntent().getStringExtra("servicename"));
        dataObject.addProperty("sdkValidationCheck", "true");
        dataObject.addProperty("udf1", "");
        dataObject.addProperty("udf2", "");
        dataObject.addProperty("udf3", "");
        dataObject.addProperty("udf4", "");
        // registrationReferenceNumber is added only when the extra exists and is non-empty;
        // otherwise the key is left out of the body entirely rather than sent blank.
        if (getIntent().hasExtra("registrationReferenceNumber")) {
            if (!getIntent().getStringExtra("registrationReferenceNumber").equals(""))
                dataObject.addProperty("registrationReferenceNumber", getIntent().getStringExtra("registrationReferenceNumber"));

        }

        try {
            int counter = SecurityUtils.counter;
            // A new random IV is drawn for every request. It goes into tokenObject as Base64 with
            // NO_WRAP, so the string has no line breaks.
            byte[] iv = new byte[16];
            SecureRandom random2 = SecureRandom.getInstance("SHA1PRNG");
            random2.nextBytes(iv);
            String encryptedBody = SecurityUtils.encrypt(dataObject.toString(), iv, getIntent().getStringExtra("encryptionkey"));
            // An empty string back from encrypt is reported as an invalid key, DB117, and no
            // network call is made.
            if(encryptedBody.equals("")){
                finishWithResult("error","Invalid encryption key passed","DB117");

            }else {


                tokenObject.addProperty("iv", Base64.encodeToString(iv, Base64.NO_WRAP));
                tokenObject.addProperty("key", getIntent().getStringExtra("key"));
                tokenObject.addProperty("serviceName", getIntent().getStringExtra("servicename"));
                tokenObject.addProperty("body", encryptedBody);
                // Each of the three callbacks passed below ends by finishing the activity.
                ApiService apiService = RetrofitClient.createRetrofit(activity).create(ApiService.class);
                Call<GetTokenModule> callAuthenticate = apiService.getToken(tokenObject, "4.06");
                RetrofitClient.enqueueWithNetworkCheck(activity, callAuthenticate, new ResultCallback2<GetTokenModule>() {
                    @Override
                    public void onResult(String errorMessageDescription, String errorMessageCode) {
                        finishWithResult("error", errorMessageDescription,
                                errorMessageCode);
                    }



                        @Override
                    public void onFailure(Call<GetTokenModule> call, Throwable t) {
                        String errorMessageDescription = "Network failure";
                        String errorMessageCode = "DB118";
                        if (t instanceof SSLPeerUnverifiedException) {
                            t.getMessage();
                            errorMessageDescription="Old Resource Found";
                            errorMessageCode="DB128";


                        } else if (t instanceof IOException) {
                            t.getMessage();
                            t.getMessage();
                            errorMessageDescription = "Timeout from server";
                            errorMessageCode = "DB121";


                        } else {
                            t.getMessage();
                            errorMessageDescription = "Network failure";
                            errorMessageCode = "DB118";

                        }
                        exceptionMessage = t.getMessage();
                        finishWithResult("error", errorMessageDescription,
                                errorMessageCode);
                    }

                    @Override
                    public void onResponse(Call<GetTokenModule> call, Response<GetTokenModule> response) {
                        try {
                            Gson gson = new Gson();
                            String jsonString = gson.toJson(response.body());
                            JSONObject returnResponse = new JSONObject(jsonString);
                            GetTokenModule jsonResponse = response.body();
                            if (jsonResponse.getResult().getApi_status().equals("00")) {
                                // The success branch builds its own RESULT_OK intent instead of
                                // using finishWithResult, so it has to dismiss the dialog itself.
                                loadingDialog.dismissDialog();
                                String resultString = jsonResponse.getResult().getApi_status_message();

                                Intent returnIntent = new Intent();
                                returnIntent.putExtra("result", resultString);
                                returnIntent.putExtra("status_code", jsonResponse.getResult().getApi_status());
                                returnIntent.putExtra("device_token", jsonResponse.getResult().getDeviceToken());
                                returnIntent.putExtra("ypp_reference_number", jsonResponse.getResult().getYppReferenceNumber());
                                returnIntent.putExtra("retryCounter", "" + SecurityUtils.counter);
                                returnIntent.putExtra("db_sdk_version", "4.06");
                                setResult(RESULT_OK, returnIntent);
                                // GetTokenActivity.this is spelled out because a plain this inside
                                // the anonymous callback would refer to the callback object.
                                GetTokenActivity.this.finish();

                            } else if (jsonResponse.getResult().getApi_status().equals("DB109")) {
                                finishWithResult("error", "Send SMS Outward",
                                        "DB109");


                            } else if (jsonResponse.getResult().getApi_status().equals("DB113")) {
                                finishWithResult("error", "Send SMS Outward",
                                        "DB009");

                            } else {
                                finishWithResult("error", jsonResponse.getResult().getApi_status_message(),
                                        jsonResponse.getResult().getApi_status());


                            }
                        } catch (Exception e) {
                            e.getMessage();
                            finishWithResult("error", "Unknown Error - " + e.getMessage(),
                                    "DB011");


                        }
                    }
                });
            }

        } catch (Exception e) {
            // Reached when SecureRandom.getInstance, encryption or building the Retrofit call
            // throws; each case is reported as DB011 with the message appended.
            e.getMessage();
            finishWithResult("error", "Unknown Error - " + e.getMessage(),
                    "DB011");
        }

    }

}
