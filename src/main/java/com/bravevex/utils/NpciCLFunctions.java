/*
 * Drives the NPCI common library for UPI: it binds the library service, obtains a token and key,
 * registers the app, and collects user credentials for one transaction. One shared instance holds
 * the token, key, salt, device id and mobile number that every signature is built from. On
 * connection the bound service is stored in MainActivity.clServices[0], so startSession,
 * registerApp2 and requestCredential can only work after initService has connected.
 * startTransaction checks preconditions and calls requestCredential, which builds controls,
 * configuration, salt payload, signature and pay info, passes them to getCredential, and reports
 * through ResultCallback2; the first non-abort error instead triggers a key refresh through
 * sendTokenRequest.
 */
package com.bravevex.utils;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.util.Base64;

import androidx.camera.camera2.internal.DialogTextHelpers;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.yesbank.yespaynext.R;
import com.bravevex.LoginFlow.setupipin.model.ConfigPayload;
import com.bravevex.LoginFlow.setupipin.model.ControlsPayload;
import com.bravevex.LoginFlow.setupipin.model.CredAllowed;
import com.bravevex.LoginFlow.setupipin.model.PayInfoBody;
import com.bravevex.LoginFlow.setupipin.model.RequestGetToken;
import com.bravevex.LoginFlow.setupipin.model.SaltPayload;
import com.bravevex.MainActivity;
import com.bravevex.commonmodel.VpaBankAccount;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Objects;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;
import org.npci.upi.security.services.CLRemoteResultReceiver;
import org.npci.upi.security.services.CLServices;
import org.npci.upi.security.services.ServiceConnectionStatusNotifier;

import api.callbacks.NpciKeyCallback;
import api.callbacks.PaymentApi;
import api.callbacks.TokenCallback;
import network3.RetrofitFactory;
import network3.YesPayApi;

public final class NpciCLFunctions {

    /**
     * Created by the first getInstance call; later calls return this object and ignore their
     * context argument.
     */
    public static NpciCLFunctions instance = null;
    /**
     * Base64 token read from preferences and decoded as key material for both request signatures;
     * it is cleared to empty when the stored expiry is empty or has passed.
     */
    public String token;
    /**
     * Base64 public key text; startTransaction re-reads it from preferences before each request.
     */
    public String npciKey = null;
    public String tokenExpiry = "";
    /**
     * signature holds the last request signature and may be null; vpa is the payer address of the
     * last credential request.
     */
    public String signature, vpa;
    /**
     * Set to PUBLIC_KEY_CALLED once the service connects with both a token and a key already
     * stored.
     */
    public MutableLiveData<CLState> state = new MutableLiveData<>();
    /**
     * Challenge from the library, sent to the server by requestGetToken.
     */
    public String challenge = null;
    public PaymentApi apiClient = new PaymentApi();
    /**
     * The first field of both the registration sign string and the transaction sign string.
     */
    public String appId = "com.bravevex.uat";
    /**
     * deviceId and mobileNumber are set in initService; salt is regenerated on every service
     * connection and on every startSession call.
     */
    public String deviceId, salt, mobileNumber;
    /**
     * Return value of the library's registerApp; startTransaction reports "App is NOT registered"
     * while it is false.
     */
    public boolean registered;
    /**
     * Guards the single key refresh after a credential error. Nothing in this class clears it, so
     * the refresh happens at most once for the shared instance.
     */
    public boolean retried = false;

    /**
     * Construction starts the service binding, and the object is not usable until the connection
     * callback in initService has run.
     */
    public NpciCLFunctions(FragmentActivity context) throws NoSuchAlgorithmException {
        try {
            initService(context);
        } catch (Exception e) {
            throw e;
        }
    }


    /**
     * Lazy singleton that returns null when construction throws NoSuchAlgorithmException, so
     * callers must check for null.
     */
    public static NpciCLFunctions getInstance(FragmentActivity context) {
        try {
            if (instance == null) {
                instance = new NpciCLFunctions(context);
            }
            return instance;
        } catch (NoSuchAlgorithmException e) {
            e.getMessage();
            return null;
        }
    }

    /**
     * Every failure inside is caught below and becomes callback.onError("UPI service failed.",
     * ""). That includes the IllegalStateException for a missing key and the
     * IllegalArgumentException for missing pay data, so neither exception reaches the caller.
     */
    public final void startTransaction(FragmentActivity context, VpaBankAccount bankAccount,
                                 VpaBankAccount payee, String requestType, String txnType,
                                 String amount, final ResultCallback2 callback) throws IllegalStateException {
        try {
            npciKey = Utility.getPrefString(context, "NpciKey");
            if (npciKey == null || npciKey.length() == 0) {
                throw new IllegalStateException();
            }
            if ("pay".equals(txnType))
                if (payee == null || amount == null || bankAccount == null) {
                    throw new IllegalArgumentException();
                }
            // Pay, collect and mandate requests show the payee's address, name and masked number
            // with the given amount; other types show the payer's own account with "0.00". A null
            // payee for collect or mandate is not checked above and ends in the generic error
            // through the catch.
            if (registered) {
                if (txnType.equals("pay") || txnType.equals("collect") || txnType.equals("mandate")) {

                    requestCredential(bankAccount, requestType, npciKey, txnType, payee.getVpa(), payee.getAccount().getName(), payee.getAccount().maskedAccountNumber, context, amount, callback);
                } else
                    requestCredential(bankAccount, requestType, npciKey, txnType, bankAccount.getVpa(), bankAccount.getAccount().getName(), bankAccount.getAccount().maskedAccountNumber, context, "0.00", callback);

            } else {
                callback.onError("App is NOT registered", "");
            }
        } catch (Exception e) {
            e.getMessage();
            callback.onError("UPI service failed.", "");
        }
    }

    /**
     * Builds every argument for the library's getCredential call and installs a receiver for the
     * outcome. type selects which credentials the user is asked for, and an unknown type leaves
     * the list empty. Integer.parseInt on the length fields throws NumberFormatException for
     * non-numeric text, and that exception leaves this method.
     */
    public final void requestCredential(VpaBankAccount bankAccount, String type,
                                   String publicKey, String txnType,
                                   String payeeVpa, String merchantName, String maskedAccountNumber,
                                   FragmentActivity context, String amount, ResultCallback2 callback) {

        // Stores the payer address, which feeds the salt payload and the sign string below and
        // stays set after the call.
        this.vpa = bankAccount.getVpa();
        ArrayList<CredAllowed> credAllowedList = new ArrayList<>();
        ControlsPayload controlsPayload = new ControlsPayload();
        boolean isLiteTxn = false;
        // FORMAT5, FORMAT6 and FORMAT7 mark a lite transaction, which adds the lite reference, the
        // timestamp and the reference id to the salt payload and the sign string.
        switch (type) {
            case "FORMAT1":
            case "FORMAT3|FORMAT1":
            case "FORMAT3|FORMAT2":
                CredAllowed credallowed = new CredAllowed();
                credallowed.setType("OTP");
                credallowed.setSubtype("SMS");
                credallowed.setdType("NUM");
                credallowed.setdLength(Integer.parseInt(bankAccount.getAccount().getOtpLength()));
                credAllowedList.add(credallowed);

                CredAllowed credAllowed1 = new CredAllowed();
                credAllowed1.setType("PIN");
                credAllowed1.setSubtype("MPIN");
                credAllowed1.setdType("NUM");
                credAllowed1.setdLength(Integer.parseInt(bankAccount.getAccount().getMpinLength()));
                credAllowedList.add(credAllowed1);

                if (bankAccount.getCardNo() != null && bankAccount.getCardNo().equals("")) {
                    CredAllowed credCardAallowed = new CredAllowed();
                    credCardAallowed.setType("OTP");
                    credCardAallowed.setSubtype("AADHAAR");
                    credCardAallowed.setdType("NUM");
                    credCardAallowed.setdLength(Integer.parseInt(bankAccount.getAccount().getOtpLength()));
                    credAllowedList.add(credCardAallowed);
                }
                break;
            case "FORMAT2":
                CredAllowed otpAllowed = new CredAllowed();
                otpAllowed.setType("OTP");
                otpAllowed.setSubtype("SMS");
                otpAllowed.setdType("NUM");
                otpAllowed.setdLength(Integer.parseInt(bankAccount.getAccount().getOtpLength()));
                credAllowedList.add(otpAllowed);

                CredAllowed atmPinAllowed = new CredAllowed();
                atmPinAllowed.setType("PIN");
                atmPinAllowed.setSubtype("ATMPIN");
                atmPinAllowed.setdType("NUM");
                atmPinAllowed.setdLength(Integer.parseInt(bankAccount.getAccount().getAtmPinLength()));
                credAllowedList.add(atmPinAllowed);

                CredAllowed mpinAllowed = new CredAllowed();
                mpinAllowed.setType("PIN");
                mpinAllowed.setSubtype("MPIN");
                mpinAllowed.setdType("NUM");
                mpinAllowed.setdLength(Integer.parseInt(bankAccount.getAccount().getMpinLength()));
                credAllowedList.add(mpinAllowed);
                break;
            case "FORMAT3":
                CredAllowed credObj1 = new CredAllowed();
                credObj1.setType("PIN");
                credObj1.setSubtype("MPIN");
                credObj1.setdType("NUM");
                credObj1.setdLength(Integer.parseInt(bankAccount.getAccount().getMpinLength()));
                credAllowedList.add(credObj1);
                break;
            case "FORMAT4":
                CredAllowed credObj = new CredAllowed();
                credObj.setType("PIN");
                credObj.setSubtype("MPIN");
                credObj.setdType("NUM");
                credObj.setdLength(Integer.parseInt(bankAccount.getAccount().getMpinLength()));
                credAllowedList.add(credObj);

                CredAllowed credNMPIN = new CredAllowed();
                credNMPIN.setType("PIN");
                credNMPIN.setSubtype("NMPIN");
                credNMPIN.setdType("NUM");
                // NMPIN takes the MPIN length, so both PIN fields ask for the same number of
                // digits.
                credNMPIN.setdLength(Integer.parseInt(bankAccount.getAccount().getMpinLength()));
                credAllowedList.add(credNMPIN);
                break;
            case "FORMAT5":
                CredAllowed cred = new CredAllowed();
                cred.setType("DEVICE");
                cred.setSubtype("IDENTITY");
                cred.setdType("ALPH");
                // The length is fixed at 2048 here, not read from the account as the PIN and OTP
                // lengths are.
                cred.setdLength(2048);
                credAllowedList.add(cred);
                isLiteTxn = true;
                break;
            case "FORMAT6":
                CredAllowed cr = new CredAllowed();
                cr.setType("ARQC");
                cr.setSubtype("SIGNATURE");
                cr.setdType("ALPH");
                cr.setdLength(2048);
                credAllowedList.add(cr);
                CredAllowed crObj1 = new CredAllowed();
                crObj1.setType("PIN");
                crObj1.setSubtype("MPIN");
                crObj1.setdType("NUM");
                crObj1.setdLength(Integer.parseInt(bankAccount.getAccount().getMpinLength()));
                credAllowedList.add(crObj1);
                isLiteTxn = true;
                break;
            case "FORMAT7":
                CredAllowed cr1 = new CredAllowed();
                cr1.setType("ARQC");
                cr1.setSubtype("SIGNATURE");
                cr1.setdType("ALPH");
                cr1.setdLength(2048);
                credAllowedList.add(cr1);

                isLiteTxn = true;
                break;
        }

        // Serialised by Gson in the order the chosen case added the entries.
        controlsPayload.setCredAllowed(credAllowedList);
        String controls = new Gson().toJson(controlsPayload);
        // The stored key is Base64 text; its decoded bytes are made into a String in the platform
        // charset and passed as the key argument.
        final byte[] abc2 = Base64.decode(publicKey, Base64.NO_WRAP);
        String pubKey = new String(abc2);
        // The logo URL is the configured base plus the bank code, or the base plus ".png" when the
        // account is null.
        String bankLogoUrl = context.getResources().getString(R.string.banklogourl) + (bankAccount.getAccount() != null ? bankAccount.getAccount().getCode() : ".png");

        ConfigPayload configPayload = new ConfigPayload();
        configPayload.setPayerBankName(bankAccount.getAccount() != null ? bankAccount.getAccount().getBankName() : "");
        configPayload.setImageUrl(bankLogoUrl);
        // Fixed settings: resend is on for issuer and Aadhaar OTPs with a limit of two each, and
        // every other feature is off.
        configPayload.setResendAadhaarOTPFeature("true");
        configPayload.setResendIssuerOTPFeature("true");
        configPayload.setIssuerResendOTPLimit("2");
        configPayload.setAadhaarResendOTPLimit("2");
        configPayload.setVerifiedMerchant("false");
        configPayload.setForgotUpiPINEnabled("false");
        configPayload.setCaptureCardDetails("false");
        configPayload.setIsAuthOffline("false");
        configPayload.setEnableUserAuth("false");
        configPayload.setGetDeviceDetails("false");

        String configs = new Gson().toJson(configPayload);
        // A random UUID with its dashes removed gives 32 hex characters; they are used only when
        // the account carries no request id.
        String lastRandomId = UUID.randomUUID().toString().replace("-", "");
        // The payload's request id is reused when present and non-empty; otherwise the id is the
        // configured prefix plus lastRandomId. The id goes into the salt payload, the sign string
        // and every callback.
        String upiRequestId = bankAccount.getPayload() != null && bankAccount.getPayload().getUpiRequestId() != null && !bankAccount.getPayload().getUpiRequestId().equalsIgnoreCase("") ? bankAccount.getPayload().getUpiRequestId() : context.getResources().getString(R.string.tidPrefix) + lastRandomId;

        // amount padded to two decimal places; the original amount is kept for a retry
        String txnAmount = amount.contains(".") ? amount.split("\\.")[1].length() == 1 ? DialogTextHelpers.concat(amount, "0") : amount : DialogTextHelpers.concat(amount, ".00");
        // Local time with a zone offset; it goes into the lite salt payload, the lite sign string
        // and the result, so all three share one value.
        String timestamp = "" + new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ").format(new Date());

        // Null when the account has no reference id, in which case StringBuilder writes the text
        // "null" into the lite sign string.
        String uplrn = bankAccount.getAccount().getReferenceId() != null ? bankAccount.getAccount().getReferenceId() : null;

        // txnAmount is padded only when the fraction has one digit or is missing, so "100" gives
        // "100.00" and "2.5" gives "2.50", while "1.234" passes unchanged. The lite-only fields
        // are null outside a lite transaction.
        String saltPayload = new Gson().toJson(new SaltPayload(
                new String[]{upiRequestId},
                txnAmount,
                deviceId,
                isLiteTxn ? bankAccount.getAccount().getDorvoZoLrn() : null,
                isLiteTxn ? timestamp : null,
                isLiteTxn ? uplrn : null,
                appId, mobileNumber,
                new String[]{txnType},
                vpa, payeeVpa, salt));


        String signString = "";

        // The sign string joins the request fields with pipes. For example, a non-lite pay gives
        // pay|<request id>|<app id>|<mobile>|<device id>|<payer vpa>|<payee vpa>|10.00. Lite
        // requests append the reference id, then the lite reference when one exists, then the
        // timestamp.
        if (isLiteTxn) {
            if (bankAccount.getAccount().getDorvoZoLrn() != null)
                signString = new StringBuilder()
                        .append(txnType).append('|')
                        .append(upiRequestId).append('|')
                        .append(appId).append('|')
                        .append(mobileNumber).append('|')
                        .append(deviceId).append('|')
                        .append(vpa).append('|')
                        .append(payeeVpa).append('|')
                        .append(txnAmount).append('|')
                        .append(uplrn).append('|')
                        .append(bankAccount.getAccount().getDorvoZoLrn()).append('|')
                        .append(timestamp).toString();
            else
                signString = new StringBuilder()
                        .append(txnType).append('|')
                        .append(upiRequestId).append('|')
                        .append(appId).append('|')
                        .append(mobileNumber).append('|')
                        .append(deviceId).append('|')
                        .append(vpa).append('|')
                        .append(payeeVpa).append('|')
                        .append(txnAmount).append('|')
                        .append(uplrn).append('|')
                        .append(timestamp).toString();
        } else {
            signString = new StringBuilder()
                    .append(txnType).append('|')
                    .append(upiRequestId).append('|')
                    .append(appId).append('|')
                    .append(mobileNumber).append('|')
                    .append(deviceId).append('|')
                    .append(vpa).append('|')
                    .append(payeeVpa).append('|')
                    .append(txnAmount).toString();
        }
        // The signature is the Base64 of EncryptionUtils.encrypt applied to SHA-256 of the salt
        // bytes followed by the UTF-8 sign string, with the salt and the decoded token.
        // registerApp2 uses the same scheme, and any exception leaves the value null.
        String requestSignature = null;
        try {
            new EncryptionUtils();
            byte[] tokenBytes = Base64.decode(token, Base64.NO_WRAP);
            byte[] saltBytes = Base64.decode(salt, Base64.NO_WRAP);
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(saltBytes);
            requestSignature = Base64.encodeToString(EncryptionUtils.encrypt(digest.digest(signString.getBytes("UTF-8")), salt, tokenBytes), Base64.NO_WRAP);
        } catch (Exception e) {
            // the signature stays null when signing fails
        }
        signature = requestSignature;

        String signatureString = "";
        JSONObject obj = new JSONObject();
        try {
            // Wraps the signature under the transaction type, as in {"pay":"<signature>"}. With a
            // null signature org.json drops the key, and the string becomes "{}".
            obj.put(txnType, signature);
        } catch (JSONException e) {
            e.getMessage();
        }
        signatureString = obj.toString();

        // The "account" entry is the payer's masked number taken from bankAccount; the
        // maskedAccountNumber parameter is only forwarded on a retry.
        String payeeMerchantName = bankAccount.getAccount() != null ? bankAccount.getAccount().getMaskedAccountNumber() : "";
        ArrayList<PayInfoBody> payInfoList = new ArrayList<>();
        payInfoList.add(new PayInfoBody("payeeName", merchantName));
        payInfoList.add(new PayInfoBody("account", payeeMerchantName));
        payInfoList.add(new PayInfoBody("txnAmount", txnAmount));
        payInfoList.add(new PayInfoBody("Bank", bankAccount.getAccount() != null ? bankAccount.getAccount().getBankName() : ""));
        // mandateSubType is added only when the account carries a mandate type.
        if (bankAccount.getMandateType() != null)
            payInfoList.add(new PayInfoBody("mandateSubType", bankAccount.getMandateType()));
        String payInfo = new Gson().toJson(payInfoList);

        // new Handler() binds to the calling thread's Looper, so this method needs a thread that
        // has one, and results are delivered on that thread.
        Handler h = new Handler();
        ResultReceiver resultReceiver = new ResultReceiver(h) {
            @Override
            public final void onReceiveResult(int resultCode, Bundle resultData) {
                super.onReceiveResult(resultCode, resultData);
                // Each bundle entry is copied into JSON through JSONObject.wrap; a key that fails
                // reports an error, but the loop carries on.
                if (resultData != null) {
                    resultData.toString();
                    JSONObject obj = new JSONObject();
                    for (String key : resultData.keySet()) {
                        try {
                            Objects.toString(resultData.get(key));
                            obj.put(key, JSONObject.wrap(resultData.get(key)));
                        } catch (JSONException e) {
                            callback.onError("UPI service failed.", upiRequestId);
                        }
                    }
                    // USER_ABORTED is reported at once. The first other error refreshes the key
                    // through sendTokenRequest with the original arguments and "yes", and any
                    // later error is reported.
                    try {
                        obj.put("resultCode", resultCode);
                        obj.toString();
                        if (obj.has("error")) {
                            if (obj.getString("error").equalsIgnoreCase("USER_ABORTED")) {
                                callback.onError(obj.getString("error"), upiRequestId);
                            } else if (!retried) {
                                retried = true;
                                sendTokenRequest(context, "yes", bankAccount, type, txnType, payeeVpa, merchantName, maskedAccountNumber, amount, callback);
                            } else {

                                callback.onError(obj.getString("error"), upiRequestId);
                            }
                        } else {
                            // CLResult is filled by position: response and credBlock get the JSON,
                            // token gets txnType, signature and transId get the request id, and
                            // salt gets the timestamp.
                            callback.onResult(new CLResult(obj.toString(), txnType, upiRequestId, timestamp));
                        }
                    } catch (Exception e) {
                        e.getLocalizedMessage();
                        callback.onError("UPI service failed.", upiRequestId);
                    }
                } else {
                    callback.onError("UPI service failed.", upiRequestId);
                }
            }
        };
        CLRemoteResultReceiver remoteResultReceiver = new CLRemoteResultReceiver(resultReceiver);

        // Uses the service that initService's connection callback stored in this slot.
        MainActivity.clServices[0].getCredential("NPCI",
                pubKey, controls, configs, saltPayload, payInfo,
                signatureString, "en_US", remoteResultReceiver);
    }

    /**
     * Result of one credential capture, handed to ResultCallback2.onResult.
     */
    public final class CLResult {
        public String token, salt, signature;
        public String response;
        public String credBlock, transId; // the same credential block and request id, as MandateViewModel reads them

        public CLResult(String response, String token, String signature, String salt) {
            this.credBlock = response; this.transId = signature;
            this.signature = signature;
            this.token = token;
            this.response = response;
            this.salt = salt;
        }
    }

    /**
     * Loads the token, key and expiry from preferences, treats an empty or past expiry as no
     * token, and starts the binding. Everything else happens later in serviceConnected.
     */
    public final void initService(FragmentActivity context) throws NoSuchAlgorithmException {
        token = Utility.getPrefString(context, "NPCI_TOKEN");
        npciKey = Utility.getPrefString(context, "NpciKey");
        tokenExpiry = Utility.getPrefString(context, "NPCI_TOKEN_EXPIRY_DATE");
        Utility.isDatePassed(tokenExpiry);
        if (tokenExpiry.isEmpty() || Utility.isDatePassed(tokenExpiry)) {
            token = "";
        }

        this.deviceId = ConstantMethods.getAndroidId(context);
        // The mobile number is "91" followed by the stored number, and it is used in both sign
        // strings.
        this.mobileNumber = androidx.activity.CommonHelpers.newBuilder("91").append(Utility.getPrefString(context, "mobileno")).toString();
        CLServices.initService(context, new ServiceConnectionStatusNotifier() {
            @Override
            public final void serviceConnected(CLServices clServices) {
                // This is the slot that every other method reads the service from.
                MainActivity.clServices[0] = clServices;

                // Sixteen random bytes, Base64-encoded, form the salt for both signatures and for
                // the salt payload.
                SecureRandom r = new SecureRandom();
                byte[] ranbuf = new byte[16];
                r.nextBytes(ranbuf);
                salt = Base64.encodeToString(ranbuf, Base64.NO_WRAP);
                // No token: get a challenge and request a token. A token without a key: register
                // and fetch keys. Both present: register and publish PUBLIC_KEY_CALLED.
                if (token.equals("")) {
                    challenge = clServices.getChallenge("initial", deviceId);
                    requestGetToken(context);
                } else {
                    if (npciKey == null || npciKey.isEmpty()) {
                        registerApp2();
                        sendTokenRequest(context, "no", null, null, null, null, null, null, null, null);
                    } else {
                        registerApp2();
                        state.setValue(CLState.PUBLIC_KEY_CALLED);
                    }
                }
            }

            @Override
            public final void serviceDisconnected() {

            }
        });
    }

    /**
     * Fetches keys from the server, with VpaRegistrationCallback carrying the transaction
     * parameters through NpciKeyCallback. Startup calls it with nulls and "no"; a credential retry
     * calls it with the full request and "yes".
     */
    public final void sendTokenRequest(FragmentActivity context, String isShowLoading, VpaBankAccount bankAccount, String type, String txnType,
                                  String payeeVpa, String merchantName, String maskedAccountNumber, String amount,
                                  ResultCallback2 callback) {
        VpaRegistrationCallback registrationCallback = new VpaRegistrationCallback(context, bankAccount,
                callback, this, isShowLoading, txnType, type,
                payeeVpa, merchantName, maskedAccountNumber, amount);
        RetrofitFactory.createRetrofit(context, ConstantMethods.lastMessage).create(YesPayApi.class).getKeys()
                .enqueue(new NpciKeyCallback(registrationCallback));
    }

    /**
     * Repeats the connection-time branch for a service that is already bound. It re-reads the
     * token and key without checking expiry and always makes a new salt; when both exist, only the
     * salt changes.
     */
    public final void startSession(FragmentActivity context) {

        token = Utility.getPrefString(context, "NPCI_TOKEN");
        npciKey = Utility.getPrefString(context, "NpciKey");
        SecureRandom r = new SecureRandom();
        byte[] ranbuf = new byte[16];
        r.nextBytes(ranbuf);
        salt = Base64.encodeToString(ranbuf, Base64.NO_WRAP);
        if (token.equals("")) {
            challenge = MainActivity.clServices[0].getChallenge("initial", deviceId);
            requestGetToken(context);
        } else {
            if (npciKey == null || npciKey.isEmpty()) {
                registerApp2();
                sendTokenRequest(context, "no", null, null, null, null, null, null, null, null);
            }
        }
    }

    /**
     * Sends the current challenge; NpciCallbackHandler gives TokenCallback this instance and the
     * activity.
     */
    public final void requestGetToken(FragmentActivity context) {
        RequestGetToken body = new RequestGetToken();
        body.setChallengeToken(challenge);
        NpciCallbackHandler getTokenHandler = new NpciCallbackHandler(this, context);
        RetrofitFactory.createRetrofit(context, ConstantMethods.lastMessage).create(YesPayApi.class).getToken(body)
                .enqueue(new TokenCallback(getTokenHandler));
    }

    /**
     * Signs appId|mobileNumber|deviceId with the same salted SHA-256 and token scheme as
     * requestCredential, then registers the app with the library. A failed signature is passed on
     * as null.
     */
    public final void registerApp2() {
        String requestSignature = null;
        String requestJson = new StringBuilder()
                .append(appId).append("|")
                .append(mobileNumber).append("|")
                .append(deviceId).toString();
        try {
            new EncryptionUtils();
            byte[] tokenBytes = Base64.decode(token, Base64.NO_WRAP);
            byte[] saltBytes = Base64.decode(salt, Base64.NO_WRAP);
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(saltBytes);
            requestSignature = Base64.encodeToString(EncryptionUtils.encrypt(digest.digest(requestJson.getBytes("UTF-8")), salt, tokenBytes), Base64.NO_WRAP);
        } catch (Exception e) {
            // the signature stays null when signing fails
        }
        registered = MainActivity.clServices[0].registerApp(appId, mobileNumber, deviceId, requestSignature, salt);
    }

    /** What TokenCallback needs to finish a token request: these functions and the activity. */
    public static final class NpciCallbackHandler implements PaymentApi.NpciTokenHandler {
        /**
         * The shared functions object and the activity that TokenCallback works with.
         */
        public final NpciCLFunctions functions;
        public final FragmentActivity context;

        public NpciCallbackHandler(NpciCLFunctions functions, FragmentActivity context) {
            this.functions = functions;
            this.context = context;
        }
    }

    /**
     * onResult receives the credential JSON. onError receives either the library's error code or a
     * fixed text, plus the request id, which is empty for failures caught in startTransaction.
     */
    public interface ResultCallback2 {
        void onResult(CLResult result);

        void onError(String error, String UpiRequestId);
    }
}
