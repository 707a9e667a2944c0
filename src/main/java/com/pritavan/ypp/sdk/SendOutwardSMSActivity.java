/*
 * Registers the device by having it send a server-supplied SMS, and returns the outcome to the
 * calling activity. onCreate checks the host app's manifest and runtime permissions.
 * validateAndStart then checks the intent extras, rejects rooted devices and gathers device
 * details, including a location after a delay. resolveSimSubscription picks a SIM subscription.
 * requestVirtualNumbers fetches the SMS text and destination numbers, and sendSmsToVirtualNumbers
 * sends the SMS and schedules polling. Each request body is JSON encrypted by
 * SecurityUtils.encrypt under a fresh 16-byte IV and the "encryptionkey" extra, then wrapped with
 * that IV, the partner key and the service name. The failures handled in this class end through
 * finishWithResult.
 */
package com.pritavan.ypp.sdk;

import android.view.WindowManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.SmsManager;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pritavan.ypp.sdk.Modules.GetTokenModule;
import com.pritavan.ypp.sdk.Modules.SMSOutwardModules;
import com.yesbank.yespaynext.R;

import app.network.ApiService;
import app.network.RetrofitClient;
import app.net.ResultCallback2;
import app.security.AttestationChecker;
import app.security.ProgressDialogManager;
import app.security.SecurityUtils;
import app.sms.LocationTrackingService;
import app.sms.SmsPollingTask;
import app.sms.SmsReceiver;
import app.sms.StatusCallback;
import app.sms.SubscriptionHelper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;


import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class SendOutwardSMSActivity extends AppCompatActivity {
    /**
     * Each code constant pairs with the message constant after it; finishWithResult returns them
     * to the caller as "status_code" and "error_msg".
     */
    private static final String DB_105 = "DB105";
    private static final String DB_105_MSG = "Phone is on flight mode";
    private static final String DB_117 = "DB117";
    private static final String DB_117_MSG = "Invalid encryption key passed";
    private static final String DB_118 = "DB118";
    private static final String DB_118_MSG = "Server not reachable";
    private static final String DB_119 = "DB119";
    private static final String DB_119_MSG = "READ_SMS permission not added in application";
    /**
     * Used as a prefix: the caught exception's message is appended, e.g. "Unknown Error - " plus
     * the message.
     */
    private static final String DB_IO = "DB011";
    private static final String DB_IO_MSG = "Unknown Error - ";
    private static final String DB_PLAYINTEGRITY = "DB010";
    private static final String DB_PLAYINTEGRITY_MSG = "Device not supported";
    private static final String STATUS_CODE_ERROR = "error";
    public static final Uri SMS_SENT_URI = Uri.parse("content://sms/sent");
    /**
     * requestVirtualNumbers treats only this api_status value as success; any other value is
     * passed back to the caller as the status code.
     */
    private static final String SUCCESS_STATUS_CODE = "00";
    /**
     * The constructor is the only code in this class that assigns these flags; postSmsStatus sends
     * each one as the string "true" or "false".
     */
    public boolean isMsgSent;
    public boolean isRead;
    public boolean isSmsSent;
    public boolean isTalsecImported;
    /**
     * Shared through the static ProgressDialogManager.instance, so every instance of this activity
     * uses the same dialog manager.
     */
    public ProgressDialogManager progressDialog;
    /**
     * Stays true until finishWithResult clears it, so only leaving the screen before a result is
     * set triggers checkUserAction from onStop.
     */
    public boolean shouldTerminateOnStop = true;
    /**
     * Fired once for each SMS sent; it targets sentActionName, which the receiver registered in
     * sendSmsToVirtualNumbers listens for.
     */
    public PendingIntent sentPendingIntent;
    public SmsReceiver sentReceiver;
    /**
     * Assigned in onCreate, so it is null in the constructor; the methods that pass self to other
     * code need onCreate to have run.
     */
    public SendOutwardSMSActivity self;
    public SmsPollingTask timeoutTask;
    public List<SubscriptionInfo> subscriptions;
    /**
     * Chosen by resolveSimSubscription and used by sendSmsToVirtualNumbers to get the SmsManager
     * for that SIM.
     */
    public int subscriptionId;
    public String deviceOs = "";
    public String packageName = "";
    public String deviceMake = "";
    public String deviceId = "";
    /**
     * Android ID followed by the subscription id; an empty value after resolveSimSubscription
     * means no SIM was chosen.
     */
    public String simId = "";
    /**
     * These stay 0.0 when location permission is missing or no location provider is available, and
     * are sent as strings such as "0.0".
     */
    public double latitude = 0.0d;
    public double longitude = 0.0d;
    public int sendRetries = 1;
    /**
     * The broadcast intent and the receiver's IntentFilter both use this action, so they must stay
     * equal.
     */
    public String sentActionName = "SMS_SENT_ACTION";
    /**
     * onRequestPermissionsResult compares against the literal 1, so this value must stay 1.
     */
    public int permissionRequestCode = 1;
    /**
     * Empty until a successful server response; checkUserAction uses this to choose between
     * deactivating at once and deactivating after a delay.
     */
    public String smsContent = "";
    public String virtualMobileNumber = "";
    public String[] virtualMobileNumbers = new String[0];
    /**
     * Only used to build virtualMobileNumbers when the server returns a single number instead of a
     * list.
     */
    public ArrayList virtualNumberList = new ArrayList();

    /**
     * Created in onCreate; postSmsStatus and addAdditionalInfo dereference it, so both need
     * onCreate to have run.
     */
    public JSONObject extraInfo = null;

    /**
     * Reported to the server by postSmsStatus together with sendText and sendException.
     */
    public String smsSentResultCode = "";
    public String sendText = "";
    public String sendException = "";
    public int sendAttempts = 0;


    /**
     * Encrypts the SMS sending status of the activity and posts it to the server.
     *
     * @param activity - Activity whose SMS sending status is reported
     * @param self - Context used for the request
     * @param handler - Handler passed on to the status callback
     */
    public static void postSmsStatus(final SendOutwardSMSActivity activity, final SendOutwardSMSActivity self, final Handler handler) {
        // requestParams1 is the plaintext payload and requestParams is the envelope that carries
        // it encrypted.
        JsonObject requestParams1 = new JsonObject();
        JsonObject requestParams = new JsonObject();
        requestParams1.addProperty("partnerReferenceNumber", activity.getIntent().getStringExtra("PartnerReferenceNumber"));
        requestParams1.addProperty("smsSentResultCode", activity.smsSentResultCode);
        requestParams1.addProperty("isSmsSent", "" + activity.isSmsSent);
        requestParams1.addProperty("isRead", "" + activity.isRead);
        requestParams1.addProperty("isMsgSent", "" + activity.isMsgSent);
        requestParams1.addProperty("sText", activity.sendText);
        requestParams1.addProperty("sException", activity.sendException);
        // The extra info goes in as a JSON string, not as a nested object.
        requestParams1.addProperty("additionalInfo", activity.extraInfo.toString());

        try {
            // A new random IV for each request, sent Base64-encoded without line breaks so the
            // server can decrypt the body.
            byte[] _iv = new byte[16];
            SecureRandom.getInstance("SHA1PRNG").nextBytes(_iv);
            String encBody = SecurityUtils.encrypt(requestParams1.toString(), _iv, activity.getIntent().getStringExtra("encryptionkey"));

            // SecurityUtils.encrypt returns an empty string when it cannot encrypt, and that is
            // reported to the caller as an invalid key (DB117).
            if (encBody.equals("")) {
                activity.finishWithResult(STATUS_CODE_ERROR, DB_117_MSG, DB_117);
                return;
            }
            requestParams.addProperty("iv", Base64.encodeToString(_iv, Base64.NO_WRAP));
            requestParams.addProperty("key", activity.getIntent().getStringExtra("key"));
            requestParams.addProperty("serviceName", activity.getIntent().getStringExtra("servicename"));
            requestParams.addProperty("body", encBody);

            ApiService apiService = RetrofitClient.createRetrofit(self).create(ApiService.class);
            Call call = apiService.checkSmsStatus(requestParams, "4.06");
            // StatusCallback gets the activity and handler, so what happens after the status is
            // posted is decided there.
            RetrofitClient.enqueueWithNetworkCheck(self, call, new StatusCallback(activity, handler));
        } catch (Exception exception) {
            exception.getMessage();
        }
    }

    /**
     * Does nothing without SEND_SMS permission. It sends the same message to every virtual number
     * from the chosen SIM, then starts SmsPollingTask after one interval. For example, a check
     * frequency of 5 s and a wait of 30 s give intervalMs 5000 and maxChecks 6.
     */
    public static void sendSmsToVirtualNumbers(final SendOutwardSMSActivity activity, String message, SendOutwardSMSActivity self, int intervalMs, int maxChecks) {
        if (ContextCompat.checkSelfPermission(self, "android.permission.SEND_SMS") == PackageManager.PERMISSION_GRANTED) {
            final Handler handler = new Handler();
            try {
                // Unregistering any earlier receiver first keeps repeated calls from leaving more
                // than one receiver registered.
                if (activity.sentReceiver != null) {
                    self.unregisterReceiver(activity.sentReceiver);
                    activity.sentReceiver = null;
                }

                Intent sentIntent = new Intent(activity.sentActionName);
                // Limits the broadcast to this app, since its receiver is registered as not
                // exported.
                sentIntent.setPackage(self.getPackageName());
                // Every number shares this one immutable pending intent and request code, so the
                // receiver gets one broadcast per sent message without telling the numbers apart.
                activity.sentPendingIntent = PendingIntent.getBroadcast(self, 0x64, sentIntent, PendingIntent.FLAG_IMMUTABLE);
                activity.sentReceiver = new SmsReceiver(activity);
                // API 33 and later take the export flag directly; older versions go through
                // ContextCompat.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    self.registerReceiver(activity.sentReceiver, new IntentFilter(activity.sentActionName), Context.RECEIVER_NOT_EXPORTED);
                } else {
                    ContextCompat.registerReceiver(self, activity.sentReceiver, new IntentFilter(activity.sentActionName), ContextCompat.RECEIVER_NOT_EXPORTED);
                }
                SmsManager smsManager = SmsManager.getSmsManagerForSubscriptionId(activity.subscriptionId);
                for (String number : activity.virtualMobileNumbers) {
                    // No delivery intent is passed, so only the sent result is observed.
                    smsManager.sendTextMessage(number, null, message, activity.sentPendingIntent, null);
                }
                SmsPollingTask timeoutRunnable = new SmsPollingTask(activity, self, handler, intervalMs, maxChecks);
                // Kept on the activity so that the catch below can remove the scheduled poll.
                activity.timeoutTask = timeoutRunnable;
                handler.postDelayed(timeoutRunnable, intervalMs);
            } catch (Exception e) {
                e.getMessage();
                // Any scheduled poll is cancelled before the flow ends with DB011.
                handler.removeCallbacks(activity.timeoutTask);
                activity.finishWithResult(STATUS_CODE_ERROR, DB_IO_MSG + e.getMessage(), DB_IO);
            }
        }
    }


    /**
     * Runs before onCreate, so only fields that need no Context are set here; the shared dialog
     * manager is created on first use.
     */
    public SendOutwardSMSActivity() {
        if (ProgressDialogManager.instance == null) {
            ProgressDialogManager.instance = new ProgressDialogManager();
        }
        this.progressDialog = ProgressDialogManager.instance;
        this.isSmsSent = false;
        this.isRead = false;
        this.isMsgSent = false;
        this.smsSentResultCode = "";
        this.isTalsecImported = false;
        this.sendText = "";
        this.sendException = "";
        this.sendAttempts = 0;
    }

    /**
     * Checks the extras in a fixed order: key, simslot, PartnerReferenceNumber, mobileNumber,
     * encryptionkey and servicename. The first failure finishes the activity. It then runs the
     * root check, collects device details and moves on to resolveSimSubscription.
     */
    public final void validateAndStart() {
        try {
            if (getIntent().hasExtra("isTalsecImported") && !getIntent().getStringExtra("isTalsecImported").equals("") && getIntent().getStringExtra("isTalsecImported").equals("true") && SecurityUtils.hasTalsecPackage(self)) {
                this.isTalsecImported = true;
            }
            if (getIntent().getStringExtra("key") == null) {
                finishWithResult(STATUS_CODE_ERROR, "Please Provide partner key", "P006");
                return;
            } else if (getIntent().getStringExtra("key").trim().equals("")) {
                finishWithResult(STATUS_CODE_ERROR, "Please Provide partner key", "P006");
                return;
            } else if (getIntent().getStringExtra("key").length() != 10) {
                finishWithResult(STATUS_CODE_ERROR, "Please Provide correct partner key", "P006");
                return;
            }
            if (getIntent().getStringExtra("simslot") == null) {
                finishWithResult(STATUS_CODE_ERROR, "Please Provide sim slot", "P006");
                return;
            } else if (getIntent().getStringExtra("simslot").equals("")) {
                finishWithResult(STATUS_CODE_ERROR, "Please Provide sim slot", "DB008");
                return;
            }
            if (getIntent().getStringExtra("PartnerReferenceNumber") == null) {
                finishWithResult(STATUS_CODE_ERROR, "Please Provide partner reference number", "P006");
                return;
            } else if (getIntent().getStringExtra("PartnerReferenceNumber").equals("")) {
                finishWithResult(STATUS_CODE_ERROR, "Please Provide partner reference number", "P006");
                return;
            }
            if (getIntent().getStringExtra("mobileNumber") == null) {
                finishWithResult(STATUS_CODE_ERROR, "Please Provide mobile number", "P006");
                return;
            } else if (getIntent().getStringExtra("mobileNumber").equals("")) {
                finishWithResult(STATUS_CODE_ERROR, "Please Provide mobile number", "P006");
                return;
            } else if (getIntent().getStringExtra("mobileNumber").length() < 8 || getIntent().getStringExtra("mobileNumber").length() > 10) {
                finishWithResult(STATUS_CODE_ERROR, "Please Provide correct mobile number", "P006");
                return;
            }
            if (getIntent().getStringExtra("encryptionkey") == null) {
                finishWithResult(STATUS_CODE_ERROR, "Please Provide encryption key", "P006");
                return;
            } else if (getIntent().getStringExtra("encryptionkey").equals("")) {
                finishWithResult(STATUS_CODE_ERROR, "Please Provide encryption key", "P006");
                return;
            } else {
                if (getIntent().getStringExtra("servicename") == null) {
                    finishWithResult(STATUS_CODE_ERROR, "Please Provide service name", "P006");
                    return;
                } else if (getIntent().getStringExtra("servicename").equals("")) {
                    finishWithResult(STATUS_CODE_ERROR, "Please Provide service name", "P006");
                    return;
                }
            }
            // A rooted device ends the flow with DB010 before any SIM or network work.
            if (AttestationChecker.isRooted(self, this.isTalsecImported)) {
                finishWithResult(STATUS_CODE_ERROR, DB_PLAYINTEGRITY_MSG, DB_PLAYINTEGRITY);
                return;
            }
        } catch (Exception exception) {
            finishWithResult(STATUS_CODE_ERROR, DB_IO_MSG + exception.getMessage(), DB_IO);
            return;
        }
        try {
            // Without fine location permission the location step is skipped and latitude and
            // longitude stay 0.0.
            if (ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
                this.deviceId = SecurityUtils.getAndroidId(self);
                this.deviceOs = "Android " + Build.VERSION.RELEASE;
                this.deviceMake = SecurityUtils.getDeviceName();
                // An empty Android ID or package name ends the flow with DB011; packageName is set
                // in onCreate.
                if (!this.deviceId.equals("")) {
                    if (!this.packageName.equals("")) {
                        resolveSimSubscription(this);
                        return;
                    } else {
                        finishWithResult(STATUS_CODE_ERROR, "Unknown Error", DB_IO);
                        return;
                    }
                } else {
                    finishWithResult(STATUS_CODE_ERROR, "Unknown Error", DB_IO);
                    return;
                }
            }

            this.deviceId = SecurityUtils.getAndroidId(self);
            this.deviceOs = "Android " + Build.VERSION.RELEASE;
            this.deviceMake = SecurityUtils.getDeviceName();
            // With location permission, wait before reading the last known location
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!SendOutwardSMSActivity.this.deviceId.equals("")) {
                        if (!SendOutwardSMSActivity.this.packageName.equals("")) {
                            LocationTrackingService locationTrackingService = new LocationTrackingService(SendOutwardSMSActivity.this);
                            // With a provider available, the last known coordinates are copied
                            // when present; otherwise the service's own latitude and longitude
                            // values are used.
                            if (locationTrackingService.providerAvailable) {
                                if (locationTrackingService.lastLocation != null) {
                                    locationTrackingService.latitude = locationTrackingService.lastLocation.getLatitude();
                                }
                                SendOutwardSMSActivity self = SendOutwardSMSActivity.this;
                                self.latitude = locationTrackingService.latitude;
                                if (locationTrackingService.lastLocation != null) {
                                    locationTrackingService.longitude = locationTrackingService.lastLocation.getLongitude();
                                }
                                SendOutwardSMSActivity.this.longitude = locationTrackingService.longitude;
                                SendOutwardSMSActivity.this.resolveSimSubscription(SendOutwardSMSActivity.this);
                                return;
                            }
                            // With no provider available, the flow continues with coordinates of
                            // 0.0.
                            SendOutwardSMSActivity.this.resolveSimSubscription(SendOutwardSMSActivity.this);
                            return;
                        }
                        SendOutwardSMSActivity.this.finishWithResult(SendOutwardSMSActivity.STATUS_CODE_ERROR, "Unknown Error", SendOutwardSMSActivity.DB_IO);
                        return;
                    }
                    SendOutwardSMSActivity.this.finishWithResult(SendOutwardSMSActivity.STATUS_CODE_ERROR, "Unknown Error", SendOutwardSMSActivity.DB_IO);
                }
            }, 2000L);
        } catch (Exception exception) {
            // Nested so that an exception thrown while building the first result still leads to a
            // second finishWithResult attempt.
            try {
                exception.getMessage();
                finishWithResult(STATUS_CODE_ERROR, DB_IO_MSG + exception.getMessage(), DB_IO);
            } catch (Exception e2) {
                finishWithResult(STATUS_CODE_ERROR, DB_IO_MSG + e2.getMessage(), DB_IO);
            }
        }
    }

    /**
     * Fails with DB105 when the airplane_mode_on setting is 1. With one active subscription the
     * simslot extra is ignored. With more than one, "0" or "1" picks that index in the list
     * returned by SubscriptionHelper, and any other value gives DB013. A null list gives DB116 and
     * an empty list gives DB008.
     */
    public final void resolveSimSubscription(Context context) {
        if (Settings.System.getInt(getContentResolver(), "airplane_mode_on", 0) != 1) {
            try {
                this.subscriptions = SubscriptionHelper.getActiveSubscriptions(context);
                List<SubscriptionInfo> list = this.subscriptions;
                if (list == null) {
                    finishWithResult(STATUS_CODE_ERROR, "Unable to send SMS due to issue detected with selected sim - " + "send sim details empty", "DB116");
                } else if (list.size() > 0) {
                    SubscriptionManager subscriptionManager = (SubscriptionManager) context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
                    String carrierName = "";
                    String operatorCode = carrierName;
                    if (this.subscriptions.size() == 1) {
                        // The only subscription must still resolve by its own slot index before it
                        // is used.
                        if (subscriptionManager.getActiveSubscriptionInfoForSimSlotIndex(this.subscriptions.get(0).getSimSlotIndex()) != null) {
                            // For example, subscription id 3 gives the Android ID with "3"
                            // appended.
                            this.simId = SecurityUtils.getAndroidId(context) + String.valueOf(this.subscriptions.get(0).getSubscriptionId());
                            this.subscriptionId = this.subscriptions.get(0).getSubscriptionId();
                            carrierName = String.valueOf(this.subscriptions.get(0).getCarrierName());
                            // The operator code joins the MCC and MNC numbers, e.g. 404 and 45
                            // give "40445".
                            operatorCode = String.valueOf(this.subscriptions.get(0).getMcc()) + String.valueOf(this.subscriptions.get(0).getMnc());
                        } else {
                            finishWithResult(STATUS_CODE_ERROR, "Unable to send SMS due to issue detected with selected sim - " + "infoSim empty", "DB116");
                        }
                        if (!this.simId.equals("")) {
                            requestVirtualNumbers(this.simId, carrierName, operatorCode);
                        } else {
                            finishWithResult(STATUS_CODE_ERROR, "Unable to send SMS due to issue detected with selected sim - " + "subscriptionId empty (single sim)", "DB116");
                        }
                    } else {
                        // "0" and "1" index the list of active subscriptions, so with two SIMs "1"
                        // selects the second entry.
                        if (getIntent().getStringExtra("simslot").equalsIgnoreCase("0")) {
                            this.simId = SecurityUtils.getAndroidId(context) + String.valueOf(this.subscriptions.get(0).getSubscriptionId());
                            this.subscriptionId = this.subscriptions.get(0).getSubscriptionId();
                            carrierName = String.valueOf(this.subscriptions.get(0).getCarrierName());
                            operatorCode = String.valueOf(this.subscriptions.get(0).getMcc()) + String.valueOf(this.subscriptions.get(0).getMnc());
                        } else if (getIntent().getStringExtra("simslot").equalsIgnoreCase("1")) {
                            this.simId = SecurityUtils.getAndroidId(context) + String.valueOf(this.subscriptions.get(1).getSubscriptionId());
                            this.subscriptionId = this.subscriptions.get(1).getSubscriptionId();
                            carrierName = String.valueOf(this.subscriptions.get(1).getCarrierName());
                            operatorCode = String.valueOf(this.subscriptions.get(1).getMcc()) + String.valueOf(this.subscriptions.get(1).getMnc());
                        } else {
                            finishWithResult(STATUS_CODE_ERROR, "Pass correct sim slot", "DB013");
                        }
                        if (!this.simId.equals("")) {
                            requestVirtualNumbers(this.simId, carrierName, operatorCode);
                        } else {
                            finishWithResult(STATUS_CODE_ERROR, "Unable to send SMS due to issue detected with selected sim - " + "subscriptionId empty (dual sim)", "DB116");
                        }
                    }
                } else {
                    finishWithResult(STATUS_CODE_ERROR, "SIM not present / SIM Disabled", "DB008");
                }
            } catch (Exception exception) {
                exception.getMessage();
                finishWithResult(STATUS_CODE_ERROR, "Unknown Sim Error - " + exception.getMessage(), "DB011");
            }
        } else {
            finishWithResult(STATUS_CODE_ERROR, DB_105_MSG, DB_105);
        }
    }

    /**
     * Adds a string pair to extraInfo, which postSmsStatus sends as additionalInfo; if put throws,
     * the flow ends with DB011.
     */
    public final void addAdditionalInfo(String addKey, String addValue) {
        try {
            this.extraInfo.put(addKey, addValue);
        } catch (Exception exception) {
            exception.getMessage();
            finishWithResult(STATUS_CODE_ERROR, "Unknown Error - " + exception.getMessage(), "DB011");
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Portrait orientation is requested on every API level except 26.
        if (Build.VERSION.SDK_INT != 26) {
            setRequestedOrientation(1);
        }
        // FLAG_SECURE blocks screenshots and display of this window on non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_s_m_s_send);
        // self must be set here, before the permission checks and validation below pass it on.
        this.self = this;
        this.extraInfo = new JSONObject();
        this.packageName = getApplicationContext().getPackageName();
        SendOutwardSMSActivity self = this.self;
        try {
            // 4096 is PackageManager.GET_PERMISSIONS, which fills requestedPermissions with the
            // host app's manifest permissions.
            String[] permissions = self.getPackageManager().getPackageInfo(self.getPackageName(), 4096).requestedPermissions;
            if (permissions != null) {
                for (String permission : permissions) {
                    permission.contains(self.getResources().getString(R.string.location_permission_db_sdk));
                    // A substring match against the READ_SMS resource string sets the static
                    // SecurityUtils.checked flag; nothing in this class resets it.
                    if (permission.contains(self.getResources().getString(R.string.read_sms_permission_db_sdk))) {
                        SecurityUtils.checked = true;
                    }
                }
            }
        } catch (Exception exception) {
            exception.getMessage();
        }
        // SHA-256 hex digest of the package name
        String packageHash;
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(this.packageName.getBytes());
            byte[] hashBytes = digest.digest();
            StringBuilder hexBuilder = new StringBuilder();
            int length = hashBytes.length;
            for (int index = 0; index < length; index++) {
                // Each byte is masked to 0..255 and printed as two hex digits, e.g. byte -1
                // becomes "ff"; the 32-byte digest gives 64 characters.
                hexBuilder.append(String.format("%02x", Integer.valueOf(hashBytes[index] & 0xff)));
            }
            packageHash = hexBuilder.toString();
        } catch (NoSuchAlgorithmException exception) {
            exception.getMessage();
            // A null hash only affects the knownHashes lookup below.
            packageHash = null;
        }
        // Listed packages must declare READ_SMS in their manifest
        if (SecurityUtils.knownHashes.contains(packageHash) && !SecurityUtils.checked) {
            finishWithResult(STATUS_CODE_ERROR, DB_119_MSG, DB_119);
            return;
        }
        // The dialog is hidden only when the extra equals "false", ignoring case; a missing extra
        // or any other value shows it.
        if (getIntent().getStringExtra("showProgressDialog") != null) {
            if (getIntent().getStringExtra("showProgressDialog").equalsIgnoreCase("true")) {
                this.progressDialog.showDialog(this.self);
            } else if (!getIntent().getStringExtra("showProgressDialog").equalsIgnoreCase("false")) {
                this.progressDialog.showDialog(this.self);
            }
        } else {
            this.progressDialog.showDialog(this.self);
        }
        ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        int permissionStatus = ContextCompat.checkSelfPermission(this.self, "android.permission.READ_PHONE_STATE");
        Context context = this.self;
        int permissionStatus2 = ContextCompat.checkSelfPermission(context, "android.permission.SEND_SMS");
        Context context2 = this.self;
        int permissionStatus3 = ContextCompat.checkSelfPermission(context2, "android.permission.READ_SMS");
        // Asks again if READ_PHONE_STATE or SEND_SMS is missing, or READ_SMS when the manifest
        // declares it. The whole list is requested, so the indexes in grantResults follow this
        // order.
        if (permissionStatus != PackageManager.PERMISSION_GRANTED || permissionStatus2 != PackageManager.PERMISSION_GRANTED || (SecurityUtils.checked && permissionStatus3 != PackageManager.PERMISSION_GRANTED)) {
            String[] permissionList = {"android.permission.READ_PHONE_STATE", "android.permission.SEND_SMS"};
            if (SecurityUtils.checked) {
                permissionList = new String[]{"android.permission.READ_PHONE_STATE", "android.permission.SEND_SMS", "android.permission.READ_SMS"};
            }
            androidx.core.app.ActivityCompat.requestPermissions(this, permissionList, this.permissionRequestCode);
        } else {
            SecurityUtils.hasTalsecPackage(self);
            // All permissions are already granted, so validation starts straight away.
            validateAndStart();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Leaving the screen while the flow is still running is treated as user interference.
        if (this.shouldTerminateOnStop) {
            checkUserAction();
        }
    }

    @Override
    public final void onDestroy() {
        // The receiver is registered in sendSmsToVirtualNumbers and must be unregistered before
        // the activity is gone.
        if (this.sentReceiver != null) {
            this.self.unregisterReceiver(this.sentReceiver);
            this.sentReceiver = null;
        }
        super.onDestroy();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            // An empty result, as when the request is interrupted, is reported as a
            // READ_PHONE_STATE denial.
            if (grantResults.length == 0) {
                finishWithResult(STATUS_CODE_ERROR, "READ_PHONE_STATE access denied", "DB017");
                return;
            }
            // The indexes follow permissionList: 0 is READ_PHONE_STATE, 1 is SEND_SMS and 2 is
            // READ_SMS when checked is true.
            int phoneStateResult = grantResults[0];
            int sendSmsResult = grantResults[1];
            // 101 is neither GRANTED (0) nor DENIED (-1), so READ_SMS does not affect the result
            // when it was not requested.
            int readSmsResult = 101;
            if (SecurityUtils.checked) {
                readSmsResult = grantResults[2];
            }
            if (phoneStateResult == PackageManager.PERMISSION_DENIED) {
                finishWithResult(STATUS_CODE_ERROR, "READ_PHONE_STATE access denied", "DB017");
            } else if (sendSmsResult == PackageManager.PERMISSION_DENIED) {
                finishWithResult(STATUS_CODE_ERROR, "SEND_SMS access denied", "DB018");
            } else if (readSmsResult == PackageManager.PERMISSION_DENIED) {
                finishWithResult(STATUS_CODE_ERROR, "READ_SMS access denied", "DB018");
            }
            // Validation continues only when every requested permission was granted; a denial has
            // already finished the activity above.
            if (SecurityUtils.checked) {
                if (phoneStateResult == PackageManager.PERMISSION_GRANTED && sendSmsResult == PackageManager.PERMISSION_GRANTED && readSmsResult == PackageManager.PERMISSION_GRANTED) {
                    validateAndStart();
                }
            } else if (phoneStateResult == PackageManager.PERMISSION_GRANTED && sendSmsResult == PackageManager.PERMISSION_GRANTED) {
                validateAndStart();
            }
        }
    }

    /**
     * Sends the device, SIM, location and operator details. A response with status "00" supplies
     * the SMS text, the destination numbers and the timing for sendSmsToVirtualNumbers. Any other
     * status is returned to the caller.
     */
    public final void requestVirtualNumbers(String selectedSimId, String operatorName, String operatorCode) {
        JsonObject requestParams1 = new JsonObject();
        JsonObject requestParams = new JsonObject();
        requestParams1.addProperty("partnerReferenceNumber", getIntent().getStringExtra("PartnerReferenceNumber"));
        requestParams1.addProperty("deviceId", this.deviceId);
        requestParams1.addProperty("simId", selectedSimId);
        requestParams1.addProperty("applicationPackageName", this.packageName);
        requestParams1.addProperty("deviceOS", this.deviceOs);
        requestParams1.addProperty("requestedMobileNumber", getIntent().getStringExtra("mobileNumber"));
        requestParams1.addProperty("lat", "" + this.latitude);
        requestParams1.addProperty("lon", "" + this.longitude);
        requestParams1.addProperty("serviceName", getIntent().getStringExtra("servicename"));
        // The udf fields are always sent empty from here.
        requestParams1.addProperty("udf1", "");
        requestParams1.addProperty("udf2", "");
        requestParams1.addProperty("udf3", "");
        requestParams1.addProperty("udf4", "");
        requestParams1.addProperty("deviceMake", this.deviceMake);
        requestParams1.addProperty("operatorCode", operatorCode);
        requestParams1.addProperty("operatorName", operatorName);
        try {
            byte[] _iv = new byte[16];
            SecureRandom.getInstance("SHA1PRNG").nextBytes(_iv);
            String encBody = SecurityUtils.encrypt(requestParams1.toString(), _iv, getIntent().getStringExtra("encryptionkey"));
            if (encBody.equals("")) {
                finishWithResult(STATUS_CODE_ERROR, DB_117_MSG, DB_117);
                return;
            }
            requestParams.addProperty("iv", Base64.encodeToString(_iv, Base64.NO_WRAP));
            requestParams.addProperty("key", getIntent().getStringExtra("key"));
            requestParams.addProperty("serviceName", getIntent().getStringExtra("servicename"));
            requestParams.addProperty("body", encBody);

            Call<SMSOutwardModules> call = RetrofitClient.createRetrofit(self).create(ApiService.class).initiateOutwardSms(requestParams, "4.06");
            RetrofitClient.enqueueWithNetworkCheck(self, call, new ResultCallback2<SMSOutwardModules>() {
                @Override
                public void onResult(String message, String code) {
                    // Both this callback and onFailure report the server as unreachable (DB118).
                    SendOutwardSMSActivity.this.finishWithResult(SendOutwardSMSActivity.STATUS_CODE_ERROR, SendOutwardSMSActivity.DB_118_MSG, SendOutwardSMSActivity.DB_118);
                }

                @Override
                public void onFailure(Call<SMSOutwardModules> call, Throwable throwable) {
                    SendOutwardSMSActivity.this.finishWithResult(SendOutwardSMSActivity.STATUS_CODE_ERROR, SendOutwardSMSActivity.DB_118_MSG, SendOutwardSMSActivity.DB_118);
                }

                @Override
                public void onResponse(Call<SMSOutwardModules> call, Response<SMSOutwardModules> response) {
                    try {
                        new Gson().toJson(response.body()).toString();
                        SMSOutwardModules data = (SMSOutwardModules) response.body();
                        if (data.getResult().getApi_status().equals(SendOutwardSMSActivity.SUCCESS_STATUS_CODE)) {
                            SendOutwardSMSActivity.this.smsContent = data.getResult().getSmsContent();
                            // The frequency is in seconds, since it is multiplied by 1000 below to
                            // give the polling interval in milliseconds.
                            int frequency = Integer.parseInt(data.getResult().getSmsStatusCheckFreq());
                            int waitTime = Integer.parseInt(data.getResult().getOutwardSmsWaitTime());
                            SendOutwardSMSActivity.this.virtualMobileNumber = data.getResult().getVirtualMobileNumber();
                            // With no list, the single virtualMobileNumber becomes the only
                            // destination.
                            if (data.getResult().getVirtualMobileNumberList() == null || data.getResult().getVirtualMobileNumberList().length == 0) {
                                SendOutwardSMSActivity.this.virtualNumberList.add(SendOutwardSMSActivity.this.virtualMobileNumber);
                                SendOutwardSMSActivity.this.virtualMobileNumbers = (String[]) SendOutwardSMSActivity.this.virtualNumberList.toArray(new String[0]);
                            } else {
                                SendOutwardSMSActivity.this.virtualMobileNumbers = data.getResult().getVirtualMobileNumberList();
                            }

                            // For example, a wait time of 60 and a frequency of 5 give 12 checks
                            // every 5000 ms. A frequency of "0", a non-numeric value or a null
                            // body throws and ends in the DB011 catch.
                            int numberOfChecks = waitTime / frequency;
                            sendSmsToVirtualNumbers(SendOutwardSMSActivity.this, SendOutwardSMSActivity.this.smsContent, SendOutwardSMSActivity.this.self, frequency * 1000, numberOfChecks);
                            return;
                        }
                        // The server's own message and status code are passed back to the caller.
                        SendOutwardSMSActivity.this.finishWithResult(SendOutwardSMSActivity.STATUS_CODE_ERROR, data.getResult().getApi_status_message(), "" + data.getResult().getApi_status());
                    } catch (Exception exception) {
                        exception.getMessage();
                        SendOutwardSMSActivity.this.finishWithResult(SendOutwardSMSActivity.STATUS_CODE_ERROR, "Unknown Error - " + exception.getMessage(), "DB011");
                    }
                }
            });
        } catch (Exception exception) {
            exception.getMessage();
            finishWithResult(STATUS_CODE_ERROR, "Unknown Error - " + exception.getMessage(), "DB011");
        }
    }

    /**
     * Both branches deactivate the device and end with DB104. If SMS content has arrived, this
     * happens at once; otherwise it happens after 4 seconds, when simId may still be empty.
     */
    public final void checkUserAction() {
        if (!this.smsContent.equals("")) {
            deactivateDevice(this.simId);
            finishWithResult(STATUS_CODE_ERROR, "Unexpected user action detected, device registration terminated", "DB104");
            return;
        }
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                SendOutwardSMSActivity selfConstruct = SendOutwardSMSActivity.this;
                selfConstruct.deactivateDevice(selfConstruct.simId);
                SendOutwardSMSActivity.this.finishWithResult(SendOutwardSMSActivity.STATUS_CODE_ERROR, "Unexpected user action detected, " + "device registration terminated", "DB104");
            }
        }, 4000L);
    }

    /**
     * Sends a deregistration with reason TOGGLING_DETECTED, with the current SMS content in udf1.
     * An encryption failure ends the flow with DB117.
     */
    public final void deactivateDevice(String selectedSimId) {
        JsonObject requestParams1 = new JsonObject();
        JsonObject requestParams = new JsonObject();
        requestParams1.addProperty("deviceId", this.deviceId);
        requestParams1.addProperty("simId", selectedSimId);
        requestParams1.addProperty("applicationPackageName", this.packageName);
        requestParams1.addProperty("deviceOS", this.deviceOs);
        requestParams1.addProperty("mobileNumber", getIntent().getStringExtra("mobileNumber"));
        requestParams1.addProperty("serviceName", getIntent().getStringExtra("servicename"));
        requestParams1.addProperty("deactivationReason", "TOGGLING_DETECTED");
        requestParams1.addProperty("udf1", this.smsContent);
        requestParams1.addProperty("udf2", "");
        requestParams1.addProperty("udf3", "");
        requestParams1.addProperty("udf4", "");
        try {
            byte[] _iv = new byte[16];
            SecureRandom.getInstance("SHA1PRNG").nextBytes(_iv);
            String encBody = SecurityUtils.encrypt(requestParams1.toString(), _iv, getIntent().getStringExtra("encryptionkey"));
            if (encBody.equals("")) {
                finishWithResult(STATUS_CODE_ERROR, DB_117_MSG, DB_117);
                return;
            }
            requestParams.addProperty("iv", Base64.encodeToString(_iv, Base64.NO_WRAP));
            requestParams.addProperty("key", getIntent().getStringExtra("key"));
            requestParams.addProperty("serviceName", getIntent().getStringExtra("servicename"));
            requestParams.addProperty("body", encBody);
            Call<GetTokenModule> tokenCall = RetrofitClient.createRetrofit(self).create(ApiService.class).deRegister(requestParams, "4.06");
            // TokenCallback only parses the response, so the result of this call does not change
            // the flow.
            RetrofitClient.enqueueWithNetworkCheck(self, tokenCall, new TokenCallback(tokenCall));
        } catch (Exception exception) {
            exception.getMessage();
        }
    }

    public final void finishWithResult(String status, String message, String statusCode) {
        // Cleared first, so the onStop that follows finish() does not start checkUserAction.
        this.shouldTerminateOnStop = false;
        this.progressDialog.dismissDialog();
        Intent returnIntent = new Intent();
        returnIntent.putExtra("status_code", statusCode);
        returnIntent.putExtra("error_msg", message);
        // Result code 0 is Activity.RESULT_CANCELED; only statusCode and message reach the caller,
        // not the status argument.
        setResult(0, returnIntent);
        finish();
    }
}
