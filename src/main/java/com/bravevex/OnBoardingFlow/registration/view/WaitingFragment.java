/*
 * Drives device binding for the registration, forgot-passcode and reset-passcode flows. On view
 * creation it launches an SDK SMS activity (request code 2) when no registration reference number
 * is stored, and otherwise a token activity (request code 1); onActivityResult routes each result
 * by request code and fromScreen. A successful SMS step stores the reference and starts the token
 * step. A successful token step either requests an SMS OTP through registrationViewModel
 * (registration) or opens profile creation (forgotPass and the reset flows). OTP replies reach
 * onSmsOtpResult, and a YPNXT97 reply starts a login whose outcome the loginResponse observer
 * turns into navigation. SDK failures go to handleError, which counts them in the
 * DB_SDK_ERROR_COUNTER preference, reports them and maps each code to a dialog, a retry or a
 * screen, while the static MainActivity.tokenRequested flag is set before each SDK launch and
 * cleared when a result is accepted.
 */
package com.bravevex.OnBoardingFlow.registration.view;

import androidx.core.content.ContextCompat;
import androidx.core.app.ActivityCompat;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.airbnb.lottie.LottieAnimationView;
import com.pritavan.ypp.sdk.GetTokenActivity;
import com.pritavan.ypp.sdk.SendOutwardSMSActivity;
import com.yesbank.yespaynext.R;
import com.bravevex.MainActivity;
import com.bravevex.MainNavFragment;
import com.bravevex.OnBoardingFlow.registration.model.LoginRequest;
import com.bravevex.OnBoardingFlow.registration.model.ResponseBodyLogin;
import com.bravevex.commonmodel.ResponseModel;
import com.bravevex.network.ServerResponseCode;
import com.bravevex.profilesettings.model.GenerateSmsOtpResponse;
import com.bravevex.utils.ConstantMethods;
import com.bravevex.profilesettings.model.GenerateSmsOtpRequest;
import com.bravevex.utils.DialogManager;
import com.bravevex.utils.Utility;

import app.navigation3.ActionWaitingToCreateProfile;
import app.navigation3.ActionWaitingToVerifyOtp;

import passcode.callbacks.SmsOtpViewModel;

import registration.viewmodel.LoginViewModel;


import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WaitingFragment extends MainNavFragment {

    /**
     * Created in onCreate; its observers use the fragment as owner, so they stay active until the
     * fragment itself is destroyed.
     */
    public SmsOtpViewModel registrationViewModel;
    /**
     * Null until onViewCreated, yet onActivityResult, onSmsOtpResult and handleError all call it.
     */
    public LoginViewModel smsViewModel;
    public LottieAnimationView animationView;
    /**
     * Set in onViewCreated; handleError writes the SIM-switch notice into it.
     */
    public TextView messageView;
    public String mobileNo = "";
    /**
     * Registration reference from the SMS step, read from the regReferenceNumber preference at
     * start and passed to the token activity.
     */
    public String referenceNumber;
    /**
     * Selects the branch in onActivityResult and navigateToPasscode: registration, forgotPass,
     * resetPass or fromResetPass.
     */
    public String fromScreen = "";
    /**
     * Slot index passed to the SMS activity as a string; the DB019 retry flips it between "0" and
     * "1".
     */
    public String simSlot = "0";
    /**
     * Guards the DB019 SIM-switch retry: "1" allows it, after which it becomes "2" for the life of
     * this instance.
     */
    public String simSwitchState = "1";
    /**
     * Last active-subscription list read while handling DB019.
     */
    public List<SubscriptionInfo> subscriptions;
    /**
     * Reset-passcode values from the arguments, forwarded to profile creation for resetPass and
     * fromResetPass.
     */
    public String oldPasscode, challenge;
    public static final int ZERO_VALUE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to this fragment, so the same instance survives configuration changes.
        registrationViewModel = new ViewModelProvider(this).get(SmsOtpViewModel.class);
        // Observed with this fragment as owner; the isAdded check keeps the loader from using a
        // stale fragment.
        registrationViewModel.loadingState.observe(this, loading -> {
            if (getActivity() != null && isAdded()) {
                Utility.toggleProgressDialog(DialogManager.instance, getActivity(), loading);
            }
        });
        // Each SMS OTP reply goes to onSmsOtpResult.
        registrationViewModel.smsOtpResult.observe(this, this::onSmsOtpResult);
    }

    /**
     * SMS OTP reply after binding: YPNXT81 opens OTP verification; YPNXT56 and YPNXT32 show the
     * lock period and go back; YPNXT97 retries the login; a null reply shows the generic error.
     */
    public void onSmsOtpResult(ResponseModel<GenerateSmsOtpResponse> r) {
        if (r == null) {
            ConstantMethods.showConfirmDialog(getActivity(), getString(R.string.something_went_wrong_title),
                    getString(R.string.something_went_wrong_msg), requireActivity().getString(R.string.okay), "", 101, null);
            NavHostFragment.findNavController(this).popBackStack();
            return;
        }
        // Codes other than the four handled below leave this screen as it is.
        String code = r.getResponseCode();
        GenerateSmsOtpResponse body = r.getResponseBody();
        if (ServerResponseCode.YPNXT81.toString().equals(code)) {
            Utility.navigateSafely(NavHostFragment.findNavController(this),
                    new ActionWaitingToVerifyOtp(body.getOtpToken(), body.getOtpId(), body.getResendTime()));
        } else if (ServerResponseCode.YPNXT56.toString().equals(code) || ServerResponseCode.YPNXT32.toString().equals(code)) {
            // "1" takes the singular unit; any other value the plural.
            String hours = "1".equals(body.getAccountLockMins()) ? "1 " + getString(R.string.hour)
                    : body.getAccountLockMins() + " " + getString(R.string.hours);
            // YPNXT56 takes the multiple-attempts text and YPNXT32 the wrong-OTP text; either is
            // formatted with the hours string, e.g. a lock value of "3" followed by the plural
            // unit.
            int msg = ServerResponseCode.YPNXT56.toString().equals(code)
                    ? R.string.registration_limit_is_exceeded_due_to_multiple_attempts_please_try_after
                    : R.string.registration_limit_is_exceeded_due_to_multiple_wrong_otp_attempts_please_try_after;
            ConstantMethods.showConfirmDialog(getActivity(), getString(R.string.registration_limit_exceeded),
                    getString(msg, hours), requireActivity().getString(R.string.okay), "", 101, null);
            NavHostFragment.findNavController(this).popBackStack();
        } else if (ServerResponseCode.YPNXT97.toString().equals(code)) {
            // The login is retried with an empty passcode.
            LoginRequest request = new LoginRequest();
            // The retry rebuilds the request from the mobileno and deviceToken preferences (the
            // latter written by the token step), the Android ID, the current time in milliseconds
            // and the SIM subscription ids.
            request.setMobile(Utility.getPrefString(getActivity(), "mobileno"));
            request.setPasscode("");
            request.setDeviceToken(Utility.getPrefString(getActivity(), "deviceToken"));
            request.setDeviceId(ConstantMethods.getAndroidId(getActivity()));
            request.setCurrentTimeStamp(String.valueOf(System.currentTimeMillis()));
            request.setSimId(Utility.getSubscriptionIds(getActivity()));
            // The reply arrives in the loginResponse observer registered in onViewCreated.
            smsViewModel.login(request, getActivity());
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        return inflater.inflate(R.layout.layout_just_breath, container, false);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((MainActivity) getActivity()).applyStatusBarTheme("white");
        messageView = view.findViewById(R.id.msg);
        animationView = new LottieAnimationView(getActivity());

        animationView.setAnimation(R.raw.waiting);
        animationView.playAnimation();
        int errorCounter = Utility.getPrefInt(requireActivity(), "DB_SDK_ERROR_COUNTER");
        smsViewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        new ProgressDialog(getActivity());
        // Registered against the view lifecycle, so these observers are removed with this view.
        smsViewModel.loadingState.observe(getViewLifecycleOwner(), new ResultObserver());
        // A SUCCESS status branches on whether the user exists; otherwise the response code
        // decides between showing the server's message and returning silently.
        smsViewModel.loginResponse.observe(getViewLifecycleOwner(), resource -> {
            // Any exception here, including a null status or body, shows the generic error and
            // calls navigateToPasscode.
            try {
                if (resource != null) {
                    // The status is tested before the code, so a null code only throws when the
                    // status is not SUCCESS.
                    String status = resource.getResponseStatus();
                    String code = resource.getResponseCode();
                    ResponseBodyLogin responseBodyLogin;
                    responseBodyLogin = (ResponseBodyLogin) resource.getResponseBody();
                    if (status.equals("SUCCESS")) {
                        if (responseBodyLogin.getUserExists()) {
                            // An existing user is marked as bound and SEMI_ACTIVE, and the user
                            // name is stored, before passcode entry opens.
                            Utility.putPrefString(getActivity(), "binding", "true");
                            Utility.putPrefString(getActivity(), "UserStatus", "SEMI_ACTIVE");
                            String username = responseBodyLogin.getUserName();
                            Utility.putPrefString(getActivity(), "UserName", username);
                            NavController controller = NavHostFragment.Companion.findNavController(WaitingFragment.this);
                            HashMap<String, Object> arguments = new HashMap<>();
                            arguments.put("isCheckedUser", true);
                            Bundle bundle = new Bundle();
                            // The map always holds the key, so the bundle always carries
                            // isCheckedUser true.
                            if (arguments.containsKey("isCheckedUser")) {
                                bundle.putBoolean("isCheckedUser", (Boolean) arguments.get("isCheckedUser"));
                            }
                            controller.navigate(R.id.action_WaitingFragment_to_EnterPasscodeFragment, bundle, null);
                        } else {
                            // A new user is flagged as logged in and sent to profile creation with
                            // mode CREATE_PROFILE and two empty values.
                            Utility.putPrefString(getActivity(), "isLogIn", "true");
                            NavHostFragment.Companion.findNavController(WaitingFragment.this).navigate(new ActionWaitingToCreateProfile("CREATE_PROFILE", "", ""));
                        }
                    } else if (code.equalsIgnoreCase("YPNXT67")) {
                        // YPNXT67 shows the server's own message under the error title before
                        // returning.
                        showErrorDialog(getActivity(), resource.getResponseMessage(), getActivity().getString(R.string.error_title));
                        navigateToPasscode();
                    } else {
                        // Any other failure returns without a dialog.
                        navigateToPasscode();
                    }
                } else {
                    showErrorDialog(getActivity(), getActivity().getString(R.string.something_went_wrong_msg), getActivity().getString(R.string.something_went_wrong_title));
                    navigateToPasscode();
                }
            } catch (Exception e) {
                String message;
                message = e.getMessage();
                showErrorDialog(getActivity(), getActivity().getString(R.string.something_went_wrong_msg), getActivity().getString(R.string.something_went_wrong_title));
                navigateToPasscode();
            }
        });

        // Each key should be present, because Bundle.getString returns null for a missing one and
        // that null replaces the defaults above.
        if (getArguments() != null) {
            mobileNo = getArguments().getString("mobileNo");
            fromScreen = getArguments().getString("fromScreen");
            simSlot = getArguments().getString("simSlot");
            oldPasscode = getArguments().getString("oldPasscode");
            challenge = getArguments().getString("challenge");
        }

        new ProgressDialog(getActivity());

        // An empty stored reference starts the SMS step (request code 2); a stored one, such as
        // the one written after a successful SMS step below, skips to the token step (request code
        // 1).
        referenceNumber = Utility.getPrefString(getActivity(), "regReferenceNumber");
        if (referenceNumber.equals(""))
            startSmsOtpActivity();
        else
            startTokenActivity();

    }


    /**
     * Builds an untitled dialog from layout_dbe1 with a transparent background that back presses
     * and outside taps cannot dismiss; its OK button closes it through DismissClickListener.
     */
    public void showErrorDialog(Activity activity, String error, String title) {
        // Built on the activity, so it stays up when callers navigate away right after showing it.
        final Dialog dialog1 = new Dialog(activity);
        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog1.setCancelable(false);
        dialog1.setContentView(R.layout.layout_dbe1);
        dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        int width = (int) getResources().getDisplayMetrics().widthPixels;
        // Width is the screen width less 25 pixels, e.g. 1080 gives 1055; the height wraps the
        // content.
        dialog1.getWindow().setLayout(width - 25, ViewGroup.LayoutParams.WRAP_CONTENT);

        TextView btnok = (TextView) dialog1.findViewById(R.id.btn_ok);
        TextView tvError = (TextView) dialog1.findViewById(R.id.tv_subtitle);
        TextView tvTitle = (TextView) dialog1.findViewById(R.id.tv_title);
        tvError.setText(error);
        tvTitle.setText(title);
        btnok.setOnClickListener(new DismissClickListener(dialog1));
        dialog1.show();
    }

    /**
     * "registration" calls the controller's r(), while "forgotPass", "resetPass" and "fromResetPass" open
     * passcode entry with isCheckedUser false. Any other fromScreen does nothing, and exceptions
     * are dropped.
     */
    public void navigateToPasscode() {
        try {
            NavController controller;
            if (fromScreen.equals("registration")) {
                controller = NavHostFragment.Companion.findNavController(WaitingFragment.this);
                // For registration this screen is popped, returning to the previous destination.
                controller.popBackStack();
            } else if (fromScreen.equals("forgotPass") || fromScreen.equals("fromResetPass") || fromScreen.equals("resetPass")) {
                controller = NavHostFragment.Companion.findNavController(WaitingFragment.this);
                HashMap<String, Object> arguments = new HashMap<>();
                // False here, unlike the true passed for an existing user after login.
                arguments.put("isCheckedUser", false);
                Bundle bundle = new Bundle();
                if (arguments.containsKey("isCheckedUser")) {
                    bundle.putBoolean("isCheckedUser", (Boolean) arguments.get("isCheckedUser"));
                }
                controller.navigate(R.id.action_WaitingFragment_to_EnterPasscodeFragment, bundle, null);
            }
        } catch (Exception e1) {
            String message;
            message = e1.getMessage();
        }
    }

    /**
     * Routes SDK results by request code: 1 is the token step started by startTokenActivity, and 2
     * is the SMS step started by startSmsOtpActivity.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String result, statusCode, errorMessage, deviceToken, YPPRefNumber, exceptionMessage;
        try {
            if (requestCode == 1) {
                if (resultCode == Activity.RESULT_OK) {
                    result = data.getStringExtra("result");
                    statusCode = data.getStringExtra("status_code");
                    deviceToken = data.getStringExtra("device_token");
                    YPPRefNumber = data.getStringExtra("ypp_reference_number");
                    String YPPSDKVersion = data.getStringExtra("db_sdk_version");

                    // The device token is stored for every successful token result, whatever
                    // fromScreen is; the YPNXT97 login retry reads it back.
                    Utility.putPrefString(getActivity(), "deviceToken", deviceToken);

                    if (fromScreen.equals("registration")) {
                        // A token result is accepted only while the flag set at launch is still
                        // true; it is cleared at once, so any later result arriving with the flag
                        // cleared goes to app_switch.
                        if (MainActivity.tokenRequested) {
                            MainActivity.tokenRequested = false;
                            int errorCounter = Utility.getPrefInt(requireActivity(), "DB_SDK_ERROR_COUNTER");
                            // A success after earlier SDK failures is reported with status 00 and
                            // the counter plus one, and then the counter is reset; after 2
                            // failures it reports 3 and stores 0.
                            if (errorCounter > 0) {
                                errorCounter = errorCounter + 1;
                                statusCode = "00";
                                errorMessage = getString(R.string.device_token_generated_successfully);
                                String sdkVersion = "";
                                if (!TextUtils.isEmpty(YPPSDKVersion)) {
                                    sdkVersion = YPPSDKVersion;
                                }
                                smsViewModel.reportError(statusCode, errorMessage, errorCounter, sdkVersion, null, requireActivity());
                                Utility.putPrefInt(requireContext(), 0, "DB_SDK_ERROR_COUNTER");
                            }

                            int hasReadSmsPermission = ContextCompat.checkSelfPermission(requireActivity(), android.Manifest.permission.READ_SMS);
                            int hasReceiveSMSPermission = ContextCompat.checkSelfPermission(
                                    requireActivity(),
                                    android.Manifest.permission.RECEIVE_SMS
                            );
                            // Permissions are requested only when both SMS permissions are denied;
                            // with either one granted, the OTP is requested at once for
                            // USER_ONBOARDING and its reply reaches onSmsOtpResult.
                            if (hasReadSmsPermission != PackageManager.PERMISSION_GRANTED && hasReceiveSMSPermission != PackageManager.PERMISSION_GRANTED) {
                                String[] permissions = new String[]{android.Manifest.permission.READ_SMS, android.Manifest.permission.RECEIVE_SMS};
                                ActivityCompat.requestPermissions(requireActivity(), permissions, 1001);
                            } else {
                                GenerateSmsOtpRequest generateSmsOtpRequest = new GenerateSmsOtpRequest(Utility.getPrefString(getActivity(), "mobileno"), "USER_ONBOARDING");
                                registrationViewModel.requestSmsOtp(getActivity(), generateSmsOtpRequest);
                            }

                        } else {
                            handleError("", "app_switch", YPPSDKVersion, false);
                        }
                    } else if (fromScreen.equals("forgotPass")) {
                        NavController controller = NavHostFragment.Companion.findNavController(WaitingFragment.this);
                        // forgotPass goes straight to profile creation with mode fromForgotPass
                        // and no passcode or challenge.
                        controller.navigate(new ActionWaitingToCreateProfile("fromForgotPass", "", ""));
                    } else if (fromScreen.equals("resetPass") || fromScreen.equals("fromResetPass")) {
                        NavController controller = NavHostFragment.Companion.findNavController(WaitingFragment.this);
                        // The reset flows carry oldPasscode and challenge from the arguments into
                        // profile creation.
                        controller.navigate(new ActionWaitingToCreateProfile("fromResetPass", oldPasscode, challenge));
                    }
                }
                // On token failure, the SDK error text with any exception text appended, as in "X
                // - Exception -> Y", goes to handleError with isSIMExist false, so DB019 never
                // switches SIM for this step.
                if (resultCode == Activity.RESULT_CANCELED) {
                    result = data.getStringExtra("error_msg");
                    statusCode = data.getStringExtra("status_code");
                    exceptionMessage = data.getStringExtra("exception_msg");
                    String YPPSDKVersion = data.getStringExtra("db_sdk_version");
                    handleError(result + (!TextUtils.isEmpty(exceptionMessage) ? " - Exception -> " + exceptionMessage : ""), statusCode, YPPSDKVersion, false);
                }
            }
            if (requestCode == 2) { //start sms
                // Unlike the token step, the flag is checked before the result code, so an SMS
                // result of any code that arrives with the flag cleared goes to app_switch.
                if (MainActivity.tokenRequested) {
                    MainActivity.tokenRequested = false;
                    if (resultCode == Activity.RESULT_OK) {
                        result = data.getStringExtra("result");
                        statusCode = data.getStringExtra("status_code");
                        referenceNumber = data.getStringExtra("registrationReferenceNumber");
                        // Stored only when statusCode is "00", so the next launch goes straight
                        // to the token step only after a successful SMS step.
                        // Only "00" counts as success; a null status code ends in the catch below.
                        if (statusCode.equals("00")) {
                            Utility.putPrefString(getActivity(), "regReferenceNumber", referenceNumber);
                            startTokenActivity();
                        } else {
                            // Any other status code shows the generic error and leaves through
                            // navigateToPasscode without counting a failure.
                            showErrorDialog(getActivity(), getActivity().getString(R.string.something_went_wrong_msg), getActivity().getString(R.string.something_went_wrong_title));
                            navigateToPasscode();
                        }
                    }
                    // An SMS failure passes isSIMExist true, which lets DB019 retry on the other
                    // SIM.
                    if (resultCode == Activity.RESULT_CANCELED) {
                        errorMessage = data.getStringExtra("error_msg");
                        statusCode = data.getStringExtra("status_code");
                        String YPPSDKVersion = data.getStringExtra("db_sdk_version");
                        handleError(errorMessage, statusCode, YPPSDKVersion, true);
                    }
                } else {
                    // The data intent must still be non-null here to read the SDK version.
                    String YPPSDKVersion = data.getStringExtra("db_sdk_version");
                    handleError("", "app_switch", YPPSDKVersion, true);
                }

            }
            if (requestCode == 3) {
                if (resultCode == Activity.RESULT_OK) {
                    errorMessage = data.getStringExtra("error_msg");
                    statusCode = data.getStringExtra("status_code");
                }
                if (resultCode == Activity.RESULT_CANCELED) {
                    errorMessage = data.getStringExtra("error_msg");
                    statusCode = data.getStringExtra("status_code");
                }
            }

        } catch (Exception e) {
            // Any exception in the branches above, such as getStringExtra on a null data intent or
            // a throw inside handleError, shows the generic error and calls navigateToPasscode.
            showErrorDialog(getActivity(), getActivity().getString(R.string.something_went_wrong_msg), getActivity().getString(R.string.something_went_wrong_title));
            navigateToPasscode();
        }
    }

    /**
     * Launches the SDK token activity with the partner keys and service name from resources, a
     * fresh partner reference number, mobileNo and the registration reference; its result returns
     * to onActivityResult with request code 1.
     */
    public void startTokenActivity() {
        String partnerReferenceNumber = Utility.generateTransactionId(requireContext());
        Intent intent = new Intent(getActivity(), GetTokenActivity.class);
        intent.putExtra("key", getActivity().getResources().getString(R.string.sdkPartnerKey));
        intent.putExtra("encryptionkey", getActivity().getResources().getString(R.string.sdkEncryptionKey));
        intent.putExtra("PartnerReferenceNumber", partnerReferenceNumber);
        intent.putExtra("mobileNumber", mobileNo);
        intent.putExtra("showProgressDialog", "false");
        intent.putExtra("servicename", getActivity().getResources().getString(R.string.sdkServiceName));
        intent.putExtra("registrationReferenceNumber", referenceNumber);
        // Set before launch so that onActivityResult accepts the result.
        MainActivity.tokenRequested = true;
        startActivityForResult(intent, 1);
    }

    /**
     * Launches the SDK outward-SMS activity for mobileNo over simSlot with a fresh partner
     * reference; its result returns with request code 2, and handleError calls this again for
     * DB009 and for the DB019 SIM switch.
     */
    public void startSmsOtpActivity() {
        String partnerReferenceNumber = Utility.generateTransactionId(requireContext());
        Intent intent = new Intent(getActivity(), SendOutwardSMSActivity.class);
        intent.putExtra("key", getActivity().getResources().getString(R.string.sdkPartnerKey));
        intent.putExtra("encryptionkey", getActivity().getResources().getString(R.string.sdkEncryptionKey));
        intent.putExtra("simslot", simSlot);
        intent.putExtra("PartnerReferenceNumber", partnerReferenceNumber);
        intent.putExtra("mobileNumber", mobileNo);
        intent.putExtra("servicename", getActivity().getResources().getString(R.string.sdkServiceName));
        intent.putExtra("showProgressDialog", "false");
        MainActivity.tokenRequested = true;
        startActivityForResult(intent, 2);
    }


    /**
     * Counts each SDK failure in the DB_SDK_ERROR_COUNTER preference and reports it with the code,
     * the message, the new count and the SDK version (empty when none), then maps the code. Most
     * codes show a specific dialog and call navigateToPasscode; DB009 restarts the SMS step
     * silently; app_switch and DB104 open the app-switch screen; DB019 may retry on the other SIM;
     * unknown codes show the generic error. Callers in this class pass isSIMExist true for
     * SMS-step failures and false for token-step ones.
     */
    public void handleError(String message, String errorString, String sdkVersion, boolean isSIMExist) {
        int errorCounter = Utility.getPrefInt(requireActivity(), "DB_SDK_ERROR_COUNTER");
        // The count grows by one on each call, e.g. a stored 0 becomes 1, and is reset after a
        // later successful token step.
        errorCounter = errorCounter + 1;
        Utility.putPrefInt(requireContext(), errorCounter, "DB_SDK_ERROR_COUNTER");
        if (errorCounter > 0) {
            String sdkVersion1 = "";
            if (!TextUtils.isEmpty(sdkVersion)) {
                sdkVersion1 = sdkVersion;
            }
            smsViewModel.reportError(errorString, message, errorCounter, sdkVersion1, null, requireActivity());
        }
        // errorString must be non-null, since a switch on a null String throws
        // NullPointerException.
        switch (errorString) {
            case "DB101":
                showErrorDialog(requireActivity(), requireActivity().getString(R.string.unable_to_process_the_request_please_try_again), requireActivity().getString(R.string.invalid_sim_details));
                navigateToPasscode();
                break;

            case "DB009":
                // DB009 retries the SMS step on the same slot with no dialog, and the count keeps
                // growing across retries.
                startSmsOtpActivity();
                break;

            case "DB022":
            case "DB111":
                showErrorDialog(requireActivity(), requireActivity().getString(R.string.registration_limit_exceeded_msg), requireActivity().getString(R.string.registration_limit_exceeded));
                navigateToPasscode();
                break;

            case "DB105":
                showErrorDialog(requireActivity(), requireActivity().getString(R.string.weak_mobile_network_msg), requireActivity().getString(R.string.weak_mobile_network));
                navigateToPasscode();
                break;

            case "DB103":
                showErrorDialog(requireActivity(), requireActivity().getString(R.string.invalid_sim_details_msg), requireActivity().getString(R.string.invalid_sim_details));
                navigateToPasscode();
                break;

            case "app_switch":
                NavHostFragment.Companion.findNavController(WaitingFragment.this).navigate(R.id.action_global_appSwitchFragment, null, null);
                break;

            case "DB007":
                showErrorDialog(requireActivity(), requireActivity().getString(R.string.device_is_blocked_msg), requireActivity().getString(R.string.device_is_blocked_title));
                navigateToPasscode();
                break;

            case "DB023":
                showErrorDialog(requireActivity(), requireActivity().getString(R.string.sms_no_sent_msg), requireActivity().getString(R.string.sms_no_sent));
                navigateToPasscode();
                break;

            case "DB110":
                showErrorDialog(requireActivity(), requireActivity().getString(R.string.mobile_number_blocked_msg), requireActivity().getString(R.string.mobile_number_blocked));
                navigateToPasscode();
                break;

            case "DB104":
                NavHostFragment.Companion.findNavController(WaitingFragment.this).navigate(R.id.action_global_appSwitchFragment, null, null);
                break;

            case "DB010":
                showErrorDialog(requireActivity(), requireActivity().getString(R.string.your_device_is_rooted_msg), requireActivity().getString(R.string.device_no_supported));
                navigateToPasscode();
                break;

            case "DB011":
                // The SDK message text decides between the connectivity dialog and the generic
                // one.
                if (message.contains("No internet connection"))
                    showErrorDialog(requireActivity(), requireActivity().getString(R.string.connectivity_issue_msg), requireActivity().getString(R.string.connectivity_issue_title));
                else
                    showErrorDialog(requireActivity(), requireActivity().getString(R.string.something_went_wrong_msg), requireActivity().getString(R.string.something_went_wrong_title));
                navigateToPasscode();
                break;

            case "DB012":
                showErrorDialog(requireActivity(), requireActivity().getString(R.string.session_expired_msg), requireActivity().getString(R.string.session_expired_title));
                navigateToPasscode();
                break;

            case "DB006":
                showErrorDialog(requireActivity(), requireActivity().getString(R.string.mobile_no_is_blocked_msg), requireActivity().getString(R.string.mobile_no_is_blocked_title));
                navigateToPasscode();
                break;

            case "DB008":
                showErrorDialog(requireActivity(), requireActivity().getString(R.string.sim_not_present_msg), requireActivity().getString(R.string.sim_not_present_title));
                navigateToPasscode();
                break;

            case "DB019":
                Context context = requireActivity();
                List<SubscriptionInfo> subscriptions = new ArrayList<>();
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                // Without READ_PHONE_STATE the list stays empty, so the retry below cannot happen.
                if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                    try {
                        SubscriptionManager subscriptionManager = SubscriptionManager.from(context);
                        subscriptions = subscriptionManager.getActiveSubscriptionInfoList();
                    } catch (Exception e) {
                        e.getMessage();
                    }
                }
                this.subscriptions = subscriptions;
                // with more than one SIM, retry once over the other slot
                if (subscriptions.size() > 1 && simSwitchState.equals("1") && isSIMExist) {
                    // Moving to "2" blocks a second switch: if slot "0" fails, "1" is tried, and a
                    // second DB019 ends in the failure dialog.
                    simSwitchState = "2";
                    if (simSlot.equals("0")) {
                        simSlot = "1";
                        messageView.setText(getString(R.string.sim_1_to_sim_2));
                        startSmsOtpActivity();
                    } else {
                        simSlot = "0";
                        messageView.setText(getString(R.string.sim_2_to_sim_1));
                        startSmsOtpActivity();
                    }
                } else {
                    // Reached when no switch is possible, when the switch was already used, or on
                    // a token-step failure: show the verification-failed dialog and leave.
                    String errorMsg = requireActivity().getString(R.string.verofication_failed_msg);
                    String errorTitle = requireActivity().getString(R.string.verofication_failed_title);
                    showErrorDialog(requireActivity(), errorMsg, errorTitle);
                    navigateToPasscode();
                }
                break;

            default:
                showErrorDialog(requireActivity(), requireActivity().getString(R.string.something_went_wrong_msg), requireActivity().getString(R.string.something_went_wrong_title));
                navigateToPasscode();
                break;

        }
    }
}
