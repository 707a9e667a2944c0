/*
 * Screen that takes a six-digit OTP in six single-digit boxes and reacts to verification, resend
 * and login results delivered as LiveData from two fragment-scoped view models. onCreate registers
 * every observer, and onViewCreated reads the navigation arguments, whose fromScreen value picks
 * the flow. MY_INFO lets the user type the code and resends by re-saving the profile email.
 * FORGOT_PASSCODE and USER_ONBOARDING lock all boxes, listen for the OTP SMS and fill the boxes
 * from it. A countdown keeps the resend button hidden, and the SMS receiver, scheduler and timer
 * live in shared fields released in onDestroyView and onDestroy.
 */
package com.bravevex.profilesettings.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Telephony;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.DelayedTaskRunnable;
import androidx.camera.camera2.internal.DialogTextHelpers;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.fragment.NavHostFragment;

import com.yesbank.yespaynext.R;
import com.bravevex.Billpayments.ElectricityBills.view.FragmentResponseHandler;
import com.bravevex.Billpayments.ElectricityBills.view.FragmentResultObserver;
import com.bravevex.OnBoardingFlow.registration.model.ResponseBodyLogin;
import com.bravevex.MainNavFragment;
import com.bravevex.OtpSmsReceiver;
import com.bravevex.profilesettings.model.ProfileSettingModel;
import com.bravevex.profilesettings.model.ResendOtpRequest;
import com.bravevex.utils.Utility;
import com.bravevex.utils.DialogManager;
import com.bravevex.utils.OverlayActionListener;

import repository.ReferralRepository;

import app.passcode.listeners.PinFieldWatcher;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.imagepicker.click.OtpFocusChangeListener;
import app.imagepicker.click.VerifyOtpBox2KeyListener;
import app.imagepicker.click.VerifyOtpBox3KeyListener;
import app.imagepicker.click.VerifyOtpBox4KeyListener;
import app.imagepicker.click.VerifyOtpBox5KeyListener;
import app.imagepicker.click.VerifyOtpBox6KeyListener;
import app.imagepicker.click.OtpTouchListener;
import app.imagepicker.click.ActionVerifyOtpToCreateProfileFragment;

import app.accounts.ClickDispatcher;

import registration.viewmodel.LoginViewModel;

import profile.viewmodel.ProfileSettingsViewModel;
import profile.viewmodel.OtpCallback;

public class VerifyOtpFragment extends MainNavFragment implements OverlayActionListener {
    public static final int NO_REQUEST_CODE = 0;
    /**
     * Box order is digit order: handleSmsMessage writes character 0 into otpBox1 through character
     * 5 into otpBox6.
     */
    public EditText otpBox1, otpBox2, otpBox3, otpBox4, otpBox5, otpBox6;
    public TextView timeText, secondsText, nextButton, sentToText, resendButton, errorText;
    /**
     * Each underline pairs by index with the box of the same number in the lineViews array handed
     * to PinFieldWatcher.
     */
    public View underline1, underline2, underline3, underline4, underline5, underline6;
    public LoginViewModel otpResultViewModel;
    /**
     * Non-null only while registered; every unregister sets it back to null so later cleanup paths
     * skip it.
     */
    public OtpSmsReceiver smsReceiver;
    /**
     * Created fresh in each onViewCreated; it runs the periodic task only in the SMS flows and is
     * shut down once an OTP is auto-filled or the view goes away.
     */
    public ScheduledExecutorService scheduler;
    /**
     * Replaced on every startCountdown call, so the old one has to be cancelled first or two
     * timers would write to timeText.
     */
    public CountDownTimer countDownTimer;
    /**
     * otpToken comes from the arguments and is replaced after a MY_INFO resend; resendTime is a
     * seconds string; expectedOtpId is set only in the SMS flows and stays null otherwise.
     */
    public String userEmail, fromScreen, otpToken, resendTime, expectedOtpId;
    public ImageView backButton;
    public ProfileSettingsViewModel viewModel;
    /**
     * Passed to Utility.toggleProgressDialog by the loaderVisibility observer.
     */
    public DialogManager errorHandler = DialogManager.getInstance();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.layout_otp_verify, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ViewModelProvider(this) scopes both view models to this fragment, so they survive
        // configuration changes but not leaving the screen.
        viewModel = new ViewModelProvider(this).get(ProfileSettingsViewModel.class);
        otpResultViewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        otpResultViewModel.loadingState.observe(this, new IgnoringIntObserver());
        // Observed with the fragment, not its view, as lifecycle owner, so updates arrive for as
        // long as the fragment is at least started.
        otpResultViewModel.loginResponse.observe(this, result -> {
            try {
                if (result != null) {
                    String status = result.getResponseStatus();
                    String statusMsg = result.getResponseCode();
                    ResponseBodyLogin body = (ResponseBodyLogin) result.getResponseBody();
                    // A null status or body throws here, and the catch block below then shows the
                    // generic error dialog and calls handleFailure.
                    if (status.equals("SUCCESS")) {
                        // A known user is marked bound and SEMI_ACTIVE and their name stored
                        // before moving on to passcode entry with isCheckedUser set to true.
                        if (body.getUserExists()) {
                            Utility.putPrefString(getActivity(), "binding", "true");
                            Utility.putPrefString(getActivity(), "UserStatus", "SEMI_ACTIVE");
                            String uname = body.getUserName();
                            Utility.putPrefString(getActivity(), "UserName", uname);
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isCheckedUser", true);
                            NavHostFragment.Companion.findNavController(this).navigate(R.id.action_VerifyOtpFragment_to_EnterPasscodeFragment, bundle, null);
                        } else {
                            Utility.putPrefString(getActivity(), "isLogIn", "true");
                            // An unknown user is flagged as logged in and sent to profile creation
                            // with the CREATE_PROFILE argument.
                            NavHostFragment.Companion.findNavController(this).navigate(new ActionVerifyOtpToCreateProfileFragment("CREATE_PROFILE"));
                        }
                    } else if (statusMsg.equalsIgnoreCase("YPNXT67")) {
                        showErrorDialog(getActivity(), result.getResponseMessage(), getActivity().getString(R.string.error_title));
                        handleFailure(result.getResponseMessage());
                    } else if (statusMsg.equalsIgnoreCase("YPNXT05")) {
                        // This code shows no dialog; the text reaches the user only through the
                        // toast in handleFailure's USER_ONBOARDING branch.
                        handleFailure("Session Expired");
                    } else {
                        handleFailure(getActivity().getString(R.string.something_went_wrong_msg));
                    }
                } else {
                    // A null response gets the generic dialog and the generic failure path.
                    showErrorDialog(getActivity(), getActivity().getString(R.string.something_went_wrong_msg), getActivity().getString(R.string.something_went_wrong_title));
                    handleFailure(getActivity().getString(R.string.something_went_wrong_msg));
                }
            } catch (Exception e) {
                e.getMessage();
                showErrorDialog(getActivity(), getActivity().getString(R.string.something_went_wrong_msg), getActivity().getString(R.string.something_went_wrong_title));
                handleFailure(getActivity().getString(R.string.something_went_wrong_msg));
            }
        });
        // Acts only once the email shows as verified; other updates are ignored and the user stays
        // on this screen.
        viewModel.profileFetchLiveData.observe(this, profileSettingModel -> {
            if (profileSettingModel.getEmailVerified()) {
                // Stores the address only if it is non-empty, so a blank argument does not
                // overwrite a saved emailID.
                if (!userEmail.isEmpty()) {
                    // Save the email ID
                    Utility.putPrefString(requireContext(), "emailID", userEmail);
                }
                // The result goes into the previous entry's SavedStateHandle before popping so
                // that screen can read otpStatus when it resumes; the value packs a status and a
                // message separated by a pipe.
                NavHostFragment.Companion.findNavController(this).getPreviousBackStackEntry().getSavedStateHandle().set("otpStatus", "success|otp verification successful");
                NavHostFragment.Companion.findNavController(VerifyOtpFragment.this).popBackStack();
            }
        });
        viewModel.profileSaveLiveData.observe(this, profileSettingModel -> {
            // A successful MY_INFO resend restarts the full countdown and swaps in the new token
            // from the response.
            countDownTimer.cancel();
            startCountdown();
            otpToken = profileSettingModel.getOtpToken();
        });
        viewModel.errorMessage.observe(this, errorMsg -> {
            // Shown as a long toast with no navigation, so the user can retry.
            Toast.makeText(getActivity(), errorMsg, Toast.LENGTH_LONG).show();
        });
        viewModel.loaderVisibility.observe(this, isVisible -> {
            Utility.toggleProgressDialog(errorHandler, getActivity(), isVisible);
        });
        viewModel.otpLiveData.observe(this, new FragmentResultObserver(this, 18));
        viewModel.otpValidateLiveData.observe(this, new FragmentResponseHandler(this, 23));
    }

    /**
     * The dialog cannot be cancelled with back or an outside tap; only the OK button, wired to
     * DismissDialogListener, closes it.
     */
    public void showErrorDialog(Activity context, String message, String title) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.layout_dbe1);
        // Colour 0 is fully transparent, so only the layout's own background shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // Leaves a 25-pixel margin; on a 1080-pixel-wide screen the dialog is 1055 pixels wide.
        int width = (int) (getResources().getDisplayMetrics().widthPixels - 25);
        dialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        TextView okButton = dialog.findViewById(R.id.btn_ok);
        TextView subTitleText = dialog.findViewById(R.id.tv_subtitle);
        TextView titleText = dialog.findViewById(R.id.tv_title);
        subTitleText.setText(message);
        titleText.setText(title);
        okButton.setOnClickListener(new DismissDialogListener(dialog));
        dialog.show();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without arguments every string stays null, and fromScreen is dereferenced just below.
        if (getArguments() != null) {
            otpToken = getArguments().getString("otpToken");
            userEmail = getArguments().getString("user_emailID");
            fromScreen = getArguments().getString("fromScreen");
            resendTime = getArguments().getString("resendTime");
        }
        timeText = view.findViewById(R.id.time_text_otp);
        backButton = view.findViewById(R.id.back_btn2);
        secondsText = view.findViewById(R.id.time_text_sec);
        sentToText = view.findViewById(R.id.sentto_client);
        errorText = view.findViewById(R.id.error_email_otp);
        // In the SMS flows the header shows a generic registered-number text, and the user_emailID
        // argument is kept as the four-digit OTP ID that incoming SMS must match.
        if (fromScreen.equals("FORGOT_PASSCODE") || fromScreen.equals("USER_ONBOARDING")) {
            sentToText.setText(getString(R.string.your_registered_mobile_number));
            expectedOtpId = userEmail;
        } else {
            sentToText.setText(userEmail);
        }
        // Single thread, so scheduled runs never overlap one another.
        scheduler = Executors.newSingleThreadScheduledExecutor();

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateBack();
            }
        });

        otpBox1 = (EditText) view.findViewById(R.id.edit_box1);
        resendButton = (TextView) view.findViewById(R.id.resend_btn);
        otpBox2 = (EditText) view.findViewById(R.id.edit_box2);
        otpBox3 = (EditText) view.findViewById(R.id.edit_box3);
        otpBox4 = (EditText) view.findViewById(R.id.edit_box4);
        otpBox5 = (EditText) view.findViewById(R.id.edit_box5);
        otpBox6 = (EditText) view.findViewById(R.id.edit_box6);

        underline1 = (View) view.findViewById(R.id.view_line_num1);
        underline2 = (View) view.findViewById(R.id.view_line_num2);
        underline3 = (View) view.findViewById(R.id.view_line_num3);
        underline4 = (View) view.findViewById(R.id.view_line_num4);
        underline5 = (View) view.findViewById(R.id.view_line_num5);
        underline6 = (View) view.findViewById(R.id.view_line_num6);

        // Only box 1 takes touch and focus listeners; boxes 2 to 6 get key listeners, one class
        // per box.
        otpBox1.setOnTouchListener(new OtpTouchListener(this));
        otpBox1.setOnFocusChangeListener(new OtpFocusChangeListener(this));

        otpBox2.setOnKeyListener(new VerifyOtpBox2KeyListener(this));
        otpBox3.setOnKeyListener(new VerifyOtpBox3KeyListener(this));
        otpBox4.setOnKeyListener(new VerifyOtpBox4KeyListener(this));
        otpBox5.setOnKeyListener(new VerifyOtpBox5KeyListener(this));
        otpBox6.setOnKeyListener(new VerifyOtpBox6KeyListener(this));
        nextButton = (TextView) view.findViewById(R.id.next_confirm);
        // Next starts disabled; handleSmsMessage enables it after auto-fill.
        nextButton.setEnabled(false);
        // Same order in both arrays, so index i links a box to its underline.
        EditText[] edittext = {otpBox1, otpBox2, otpBox3, otpBox4, otpBox5, otpBox6};
        View[] lineViews = {underline1, underline2, underline3, underline4, underline5, underline6};

        // Boxes 2 to 6 start disabled in every flow.
        otpBox2.setEnabled(false);
        otpBox3.setEnabled(false);
        otpBox4.setEnabled(false);
        otpBox5.setEnabled(false);
        otpBox6.setEnabled(false);

        //Hide text cursor from edit boxes
        otpBox1.setCursorVisible(false);
        otpBox2.setCursorVisible(false);
        otpBox3.setCursorVisible(false);
        otpBox4.setCursorVisible(false);
        otpBox5.setCursorVisible(false);
        otpBox6.setCursorVisible(false);

        // Each MY_INFO box gets its own PinFieldWatcher that shares the full box and underline
        // arrays and the Next button.
        if (fromScreen.equals("MY_INFO")) {
            otpBox1.addTextChangedListener(new PinFieldWatcher(otpBox1, edittext, getActivity(), lineViews, nextButton));
            otpBox2.addTextChangedListener(new PinFieldWatcher(otpBox2, edittext, getActivity(), lineViews, nextButton));
            otpBox3.addTextChangedListener(new PinFieldWatcher(otpBox3, edittext, getActivity(), lineViews, nextButton));
            otpBox4.addTextChangedListener(new PinFieldWatcher(otpBox4, edittext, getActivity(), lineViews, nextButton));
            otpBox5.addTextChangedListener(new PinFieldWatcher(otpBox5, edittext, getActivity(), lineViews, nextButton));
            otpBox6.addTextChangedListener(new PinFieldWatcher(otpBox6, edittext, getActivity(), lineViews, nextButton));
        } else if (fromScreen.equals("FORGOT_PASSCODE") || fromScreen.equals("USER_ONBOARDING")) {
            // Box 1 is disabled too, so in the SMS flows the boxes can be filled only from the
            // SMS.
            otpBox1.setEnabled(false);
        }

        nextButton.setOnClickListener(new ClickDispatcher(this, 17));

        resendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // In MY_INFO a resend re-saves the email through updateSettings; the result
                // returns through profileSaveLiveData, which restarts the timer.
                if (fromScreen.equals("MY_INFO")) {
                    ProfileSettingModel user = new ProfileSettingModel();
                    user.setEmail(userEmail);
                    viewModel.updateSettings(requireActivity(), user);
                } else if (fromScreen.equals("FORGOT_PASSCODE") || fromScreen.equals("USER_ONBOARDING")) {
                    FragmentActivity activity = requireActivity();
                    ResendOtpRequest request = new ResendOtpRequest(otpToken);
                    // Pushes 0 into loaderVisibility, which the observer in onCreate forwards to
                    // Utility.toggleProgressDialog before the request starts.
                    viewModel.loaderVisibility.setValue(0);
                    // Resends with the current otpToken; OtpCallback receives the view model so
                    // the outcome can reach its LiveData.
                    viewModel.referralRepository.resendOtp(activity, null, request, true, new OtpCallback(viewModel));
                    // The receiver is registered again because the countdown's onFinish
                    // unregistered it.
                    registerSmsReceiver();
                }
            }
        });
        // The countdown starts in every flow, including values of fromScreen that match no branch
        // above.
        startCountdown();

        if (fromScreen.equals("FORGOT_PASSCODE") || fromScreen.equals("USER_ONBOARDING")) {
            registerSmsReceiver();
            // First run after 8 seconds, then every 7 seconds, until handleSmsMessage or
            // onDestroyView shuts the scheduler down.
            scheduler.scheduleAtFixedRate(new DelayedTaskRunnable(this, 21), 8, 7, TimeUnit.SECONDS);
        }
    }

    /**
     * Hides resend until the timer ends; the duration comes from resendTime in seconds, or 90
     * seconds when it is null.
     */
    public void startCountdown() {
        resendButton.setVisibility(View.INVISIBLE);
        long otpResendTime = 90 * 1000;
        if (resendTime != null) {
            long resendSeconds = 0L;
            try {
                // An unparsable value leaves 0, and CountDownTimer with zero time calls onFinish
                // at once, so resend shows immediately.
                resendSeconds = Long.parseLong(resendTime);
            } catch (NumberFormatException e) {
                // An unparsable value counts as zero seconds
            }
            otpResendTime = resendSeconds * 1000;
        }
        countDownTimer = new CountDownTimer(otpResendTime, 1000) {
            public void onTick(long millisUntilFinished) {
                // The minutes string always starts with "0"; at 65000 ms minutes is "01" and
                // seconds "5", padded below to "01 : 05".
                String minutes = "0" + TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60;
                String seconds = String.valueOf(TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                if (seconds.length() == 1) {
                    timeText.setText(minutes + " : 0" + seconds);
                } else {
                    timeText.setText(minutes + " : " + seconds);
                }
            }

            // Clears both time labels, shows resend and stops SMS listening, so a late SMS after
            // expiry is not used.
            public void onFinish() {
                timeText.setText("");
                secondsText.setText("");
                resendButton.setVisibility(View.VISIBLE);
                if (smsReceiver != null) {
                    requireActivity().unregisterReceiver(smsReceiver);
                    smsReceiver = null;
                }
            }
        }.start();
    }

    /**
     * Listens for incoming SMS and routes each message through the static OtpSmsReceiver.listener
     * to handleSmsMessage.
     */
    public void registerSmsReceiver() {
        try {
            smsReceiver = new OtpSmsReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(Telephony.Sms.Intents.SMS_RECEIVED_ACTION);
            int receiverFlags = 0;
            // From API 33 a runtime receiver must state whether it is exported; exported lets the
            // system SMS broadcast reach it, and older versions pass 0.
            if (Build.VERSION.SDK_INT >= 33) {  // for Android 13 and above
                receiverFlags = Context.RECEIVER_EXPORTED;
            }
            requireActivity().registerReceiver(smsReceiver, filter, receiverFlags);
            OtpSmsReceiver.listener = this::handleSmsMessage;
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Accepts a message only when it holds both a standalone six-digit code and an "OTP ID - dddd"
     * tag equal to expectedOtpId; returns whether it was used.
     */
    public boolean handleSmsMessage(String message) {
        // For "123456 is your OTP. OTP ID - 4821" this takes 123456 and 4821, and the code is used
        // only if expectedOtpId is "4821".
        Matcher otpMatcher = Pattern.compile("\\b\\d{6}\\b").matcher(message);
        String otpDigits = otpMatcher.find() ? otpMatcher.group() : null;

        Matcher otpIdMatcher = Pattern.compile("OTP ID - (\\d{4})").matcher(message);
        String otpId = otpIdMatcher.find() ? otpIdMatcher.group(1) : null;
        // equals against a null expectedOtpId is false, so outside the SMS flows no message is
        // ever accepted.
        boolean otpIdMatched = otpId != null && otpId.equals(expectedOtpId);

        if (otpIdMatched && otpDigits != null) {
            if (scheduler != null) {
                // Stops the periodic task once a code has arrived.
                scheduler.shutdown();  // Cancel other scheduled tasks
            }
            if (smsReceiver != null) {
                // Unregistered at once so a second SMS cannot overwrite the filled boxes.
                requireActivity().unregisterReceiver(smsReceiver);
                smsReceiver = null;
            }
            // Box updates are posted to the UI thread; the regex guarantees six characters, so
            // charAt(0) to charAt(5) stay in range.
            requireActivity().runOnUiThread(() -> {
                if (otpDigits != null) {
                    otpBox1.setText(String.valueOf(otpDigits.charAt(0)));
                    otpBox2.setText(String.valueOf(otpDigits.charAt(1)));
                    otpBox3.setText(String.valueOf(otpDigits.charAt(2)));
                    otpBox4.setText(String.valueOf(otpDigits.charAt(3)));
                    otpBox5.setText(String.valueOf(otpDigits.charAt(4)));
                    otpBox6.setText(String.valueOf(otpDigits.charAt(5)));
                    nextButton.setEnabled(true);
                }
            });
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onItemSelected(int position) {
        // Only position 102 leaves the screen; every other value is ignored.
        if (position == 102) {
            NavHostFragment.Companion.findNavController(this).popBackStack();
        }
    }

    @Override
    public void onItemRemoved(int position) {

    }

    @Override
    public void navigateBack() {
        // Leaving onboarding clears regReferenceNumber and jumps to the global registration
        // destination instead of simply popping.
        if (fromScreen.equals("USER_ONBOARDING")) {
            Utility.putPrefString(requireContext(), "regReferenceNumber", "");
            DialogTextHelpers.navigate(NavHostFragment.Companion.findNavController(this), R.id.action_global_RegistrationFragment, null);
        } else
            NavHostFragment.Companion.findNavController(this).popBackStack();
    }

    /**
     * Routes by fromScreen; values without a branch, such as MY_INFO, do nothing, and navigation
     * exceptions are swallowed.
     */
    public void handleFailure(String message) {
        try {
            if (fromScreen.equals("registration"))
                NavHostFragment.Companion.findNavController(this).navigate(new ActionVerifyOtpToCreateProfileFragment("fromForgotPass"));
            else if (fromScreen.equals("USER_ONBOARDING")) {
                Utility.putPrefString(requireContext(), "regReferenceNumber", "");
                Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
                // navigateSafely is used here, unlike the plain navigate calls in the other
                // branches.
                Utility.navigateSafely(NavHostFragment.Companion.findNavController(this), new ActionOnlyNavDirections(R.id.action_global_RegistrationFragment));
            } else if (fromScreen.equals("forgotPass") || fromScreen.equals("fromResetPass")) {
                Bundle bundle3 = new Bundle();
                bundle3.putBoolean("isCheckedUser", false);
                // Failed forgot-passcode and reset flows return to passcode entry with
                // isCheckedUser set to false.
                NavHostFragment.Companion.findNavController(this).navigate(R.id.action_VerifyOtpFragment_to_EnterPasscodeFragment, bundle3, null);
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 is handled; on RESULT_OK the returned device_token is saved before
        // moving to profile creation.
        if (requestCode == 1) {
            try {
                if (resultCode == Activity.RESULT_OK) {
                    String deviceToken = data.getStringExtra("device_token");
                    Utility.putPrefString(getActivity(), "deviceToken", deviceToken);
                    Utility.navigateSafely(NavHostFragment.Companion.findNavController(this), new ActionVerifyOtpToCreateProfileFragment("fromForgotPass"));
                }
                if (resultCode == Activity.RESULT_CANCELED) {
                    String errorMsg = data.getStringExtra("error_msg");
                    String statusErr = data.getStringExtra("status_code");

                }
            } catch (Exception e) {
                e.getMessage();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared first so the static listener stops referring to this fragment once its view is
        // gone.
        OtpSmsReceiver.listener = null;
        if (smsReceiver != null) {
            requireActivity().unregisterReceiver(smsReceiver);
            smsReceiver = null;
        }
        if (scheduler != null) {
            // Stops the periodic task together with the view; a later onViewCreated builds a new
            // scheduler.
            scheduler.shutdown();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases whatever onDestroyView left behind and is the only place the countdown timer is
        // cancelled.
        if (smsReceiver != null) {
            requireActivity().unregisterReceiver(smsReceiver);
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (scheduler != null) {
            scheduler.shutdown();
        }
    }
}
