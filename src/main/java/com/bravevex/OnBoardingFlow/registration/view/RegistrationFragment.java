/*
 * Mobile-number entry screen for registration: it prefills the number from the phone-number hint
 * picker or saved preferences, shows the device's active SIM cards for selection, and sends a
 * binding request before moving to the waiting screen. onCreate launches the hint picker under
 * request code 101, and onActivityResult either fills mobile_no or reveals the custom keyboard.
 * onViewCreated wires the SIM cards, the terms link, the custom keyboard and the login button. The
 * chosen SIM is tracked only by which border image is visible, and that visibility decides both
 * the stored subscriptionId preference and the simSlot passed on. keyboard is assigned in
 * onViewCreated, so navigateBack and onResume rely on that having run.
 */
package com.bravevex.OnBoardingFlow.registration.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.camera2.internal.DialogTextHelpers;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.bumptech.glide.Glide;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.Credentials;
import com.google.android.gms.auth.api.credentials.CredentialsApi;
import com.google.android.gms.auth.api.credentials.HintRequest;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.material.textfield.TextInputLayout;
import com.yesbank.yespaynext.R;
import com.bravevex.MainActivity;
import com.bravevex.MainNavFragment;
import com.bravevex.OnBoardingFlow.registration.model.LoginRequest;
import com.bravevex.utils.ConstantMethods;
import com.bravevex.utils.CustomKeyboard;
import com.bravevex.utils.DialogManager;
import com.bravevex.utils.Utility;

import app.network.callbacks.LoginWrapperCallback;
import app.navigation3.RegistrationToWaitingArgs;
import app.navigation.OpenAppSettingsListener;
import app.navigation3.DismissDialogListener;
import network3.YesPayApi;
import network3.RetrofitFactory;
import registration.viewmodel.LoginViewModel;
import registration.viewmodel.LoginViewModelListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class RegistrationFragment extends MainNavFragment implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    public LoginViewModel viewModel;
    public EditText mobile_no;
    public TextView loginError;
    /**
     * Active subscriptions read in onViewCreated; it is an empty list when READ_PHONE_STATE is not
     * granted, and null when the system returns null.
     */
    public List<SubscriptionInfo> subscriptionList;
    public RelativeLayout sim1Layout, sim2Layout;
    public ImageView simBorder1, simBorder2, bimUpiIcon;
    public TextView simNetworkType1, simNetworkType2;
    public DialogManager dialogManager=DialogManager.getInstance();
    public TextView simLabel, tncTextView;
    public ImageView imgSimLogo1, imgSimLogo2;
    public TextInputLayout mobileInputLayout;
    public WebView tncWebView;
    /**
     * Base for carrier logo addresses; setupSimCard appends the lowercased, normalised carrier
     * name and .png.
     */
    public String logoUrl = "https://logos.example/Network+provider+logo/Network+provider+logo/";
    public static final int defaultFlag = 0;
    /**
     * In-app number pad that types into mobile_no; it is assigned in onViewCreated, so it is null
     * before that runs.
     */
    public CustomKeyboard keyboard;
    /**
     * Android ID followed by the subscription id of the SIM shown in each card, or empty when that
     * card got no SIM; the selected one is saved under the subscriptionId preference.
     */
    public String sim1SubScriptionId = "";
    public String sim2SubScriptionId = "";

    @Override
    public void navigateBack() {
        // Back first closes the custom keyboard and restores the icon and terms text that were
        // hidden when it opened; only with the keyboard already hidden does back offer to exit.
        if (keyboard.getVisibility() == View.VISIBLE) {
            keyboard.setVisibility(View.GONE);
            bimUpiIcon.setVisibility(View.VISIBLE);
            tncTextView.setVisibility(View.VISIBLE);
        } else {
            ConstantMethods.showExitDialog(getActivity());
        }
    }

    public RegistrationFragment() {
        // Required empty public constructor
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 101 is the request code used for the hint picker launched in onCreate.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            // An OK result with no intent throws here instead of failing later on
            // getParcelableExtra.
            Objects.requireNonNull(data);
            Credential credential = data.getParcelableExtra(Credential.EXTRA_KEY);
            if (credential != null) {
                String num = Utility.digitsOnly(credential.getId());
                // Results shorter than ten characters leave the field unchanged; longer ones keep
                // their last ten, so 911234567890 becomes 1234567890.
                if (num.length() >= 10) {
                    if (num.length() > 10) {
                        num = num.substring(num.length() - 10);
                    }
                    // mobile_no is assigned in onCreateView, so this skips filling when the result
                    // arrives without a view.
                    if (mobile_no != null) {
                        mobile_no.setText(num);
                        // Places the cursor after the last digit.
                        mobile_no.setSelection(num.length());
                    }
                }
            }
        } else if(requestCode == 101 && (resultCode == CredentialsApi.ACTIVITY_RESULT_NO_HINTS_AVAILABLE || resultCode == Activity.RESULT_CANCELED || resultCode == CredentialsApi.ACTIVITY_RESULT_OTHER_ACCOUNT)) {
            // When no number is picked, the custom keyboard is shown so the user can type one;
            // keyboard is null until onViewCreated has run.
            if(keyboard != null) {
                keyboard.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        ProgressDialog progressDialog = new ProgressDialog(getActivity());
        // Each loadingState value is passed to Utility.toggleProgressDialog with the shared
        // DialogManager; the login click sets it just before sending the binding request.
        viewModel.loadingState.observe(this, integer -> Utility.toggleProgressDialog(dialogManager,getActivity(), integer));
        viewModel.versionResponse.observe(this, versionResponse -> {
            try {
                Integer.parseInt(versionResponse.getVersion());
            } catch (Exception e) {
                e.getMessage();
            }
        });

        // Asks Play services for a phone-number hint on every onCreate; the picker's result comes
        // back to onActivityResult under request code 101.
        HintRequest hintRequest = new HintRequest.Builder()
                .setPhoneNumberIdentifierSupported(true)
                .build();
        PendingIntent hintPickerIntent = Credentials.getClient(requireContext())
                .getHintPickerIntent(hintRequest);
        try {
            startIntentSenderForResult(hintPickerIntent.getIntentSender(), 101, null, 0, 0, 0, new Bundle());
        } catch (IntentSender.SendIntentException e) {
            e.getMessage();
        }
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    @Override
    @SuppressLint("MissingInflatedId")
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        MainActivity activity = ((MainActivity)getActivity());
        activity.applyStatusBarTheme("blue");
        View rootView = inflater.inflate(R.layout.fragment_log_in, container, false);
        // getting user mobile number from login screen
        mobile_no = rootView.findViewById(R.id.edt_mobilenumber);
        // getting login button
        loginError = rootView.findViewById(R.id.btn_login);
        mobileInputLayout = rootView.findViewById(R.id.layout_mobile_no);
        // The same stroke colour is reapplied in onResume.
        mobileInputLayout.setBoxStrokeColor(getActivity().getColor(R.color.purple_500));

        simLabel = rootView.findViewById(R.id.tv_label_sim);
        TextView getStarted = rootView.findViewById(R.id.tv_get_started);
        tncTextView = rootView.findViewById(R.id.txt_tnc);
        sim1Layout = rootView.findViewById(R.id.sim1_layout);
        simBorder1 = rootView.findViewById(R.id.sim1_border);
        sim2Layout = rootView.findViewById(R.id.sim2_layout);
        simBorder2 = rootView.findViewById(R.id.sim2_border);
        simNetworkType1 = rootView.findViewById(R.id.sim_operator1);
        simNetworkType2 = rootView.findViewById(R.id.sim_operator2);
        imgSimLogo1=rootView.findViewById(R.id.img_sim1_logo);
        imgSimLogo2=rootView.findViewById(R.id.img_sim2_logo);
        bimUpiIcon=rootView.findViewById(R.id.icBhimUpi);
        // Focus starts on the number field; setShowSoftInputOnFocus(false) in onViewCreated keeps
        // the system keyboard from opening for it.
        mobile_no.requestFocus();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        mobileInputLayout.setBoxStrokeColor(getActivity().getColor(R.color.purple_500));
        String storedMobileno = Utility.getPrefString(getActivity(), "mobileno");
        // A saved number of exactly ten characters, written by the login click, is restored with
        // the custom keyboard open and the icon and terms text hidden; keyboard must already be
        // set by onViewCreated.
        if (storedMobileno.length()==10) {
            mobile_no.setText(storedMobileno);
            mobile_no.requestFocus();
            keyboard.setVisibility(View.VISIBLE);
            bimUpiIcon.setVisibility(View.GONE);
            tncTextView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        MainActivity activity = ((MainActivity)getActivity());
        activity.applyStatusBarTheme("blue");
        // Clears the binding preference each time this screen's view is created.
        Utility.putPrefString(getActivity(), "binding", "");
        // Card 1 starts visible and selected; the subscription loop below may switch to card 2 or
        // hide both.
        simBorder1.setVisibility(View.VISIBLE);
        simBorder2.setVisibility(View.GONE);
        sim1Layout.setVisibility(View.VISIBLE);
        sim2Layout.setVisibility(View.GONE);

        Context context = requireActivity();
        List<SubscriptionInfo> subscriptionInfoList = new ArrayList<>();
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Without READ_PHONE_STATE the list stays empty and the screen shows No Sim.
        if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            try {
                SubscriptionManager subscriptionManager = SubscriptionManager.from(context);
                // This can be null; the null check below treats null like an empty list.
                subscriptionInfoList = subscriptionManager.getActiveSubscriptionInfoList();
                if (subscriptionInfoList == null) {
                } else {
                    subscriptionInfoList.toString();
                }
            } catch (Exception e) {
                e.getMessage();
            }
        }
        subscriptionList = subscriptionInfoList;
        if (subscriptionList != null && subscriptionList.size() > 0) {
            // Entry 0 goes to card 1 if it sits in slot 0; otherwise card 2 becomes the only
            // visible and selected card. Every later entry fills card 2, so with more than two
            // entries the last one wins.
            for (int i = 0; i < subscriptionList.size();i++) {
                if (i == 0) {
                    if(subscriptionList.get(i).getSimSlotIndex()==0){
                        setupSimCard(sim1Layout, simNetworkType1, String.valueOf(subscriptionList.get(i).getCarrierName()), imgSimLogo1);
                        // The key is the Android ID followed by the subscription id, so ID abc and
                        // subscription 3 give abc3.
                        sim1SubScriptionId = ConstantMethods.getAndroidId(getActivity()) +String.valueOf(subscriptionList.get(i).getSubscriptionId());

                    }else {
                        simBorder1.setVisibility(View.GONE);
                        simBorder2.setVisibility(View.VISIBLE);
                        sim1Layout.setVisibility(View.GONE);
                        sim2Layout.setVisibility(View.VISIBLE);
                        setupSimCard(sim2Layout, simNetworkType2, String.valueOf(subscriptionList.get(i).getCarrierName()), imgSimLogo2);
                        sim2SubScriptionId = ConstantMethods.getAndroidId(getActivity()) +String.valueOf(subscriptionList.get(i).getSubscriptionId());

                    }
                } else {
                    setupSimCard(sim2Layout, simNetworkType2, String.valueOf(subscriptionList.get(i).getCarrierName()), imgSimLogo2);
                    sim2SubScriptionId = ConstantMethods.getAndroidId(getActivity()) +String.valueOf(subscriptionList.get(i).getSubscriptionId());

                }
            }
        } else {
            // With no SIM both cards and borders are hidden, so the check below saves
            // sim2SubScriptionId, which is still empty.
            simLabel.setText("No Sim");
            simBorder1.setVisibility(View.GONE);
            simBorder2.setVisibility(View.GONE);
            sim1Layout.setVisibility(View.GONE);
            sim2Layout.setVisibility(View.GONE);

        }
        // Saves the default selection so subscriptionId is set even if the user never taps a card.
        if(simBorder1.getVisibility()==View.VISIBLE){
            Utility.putPrefString(getActivity(), "subscriptionId",sim1SubScriptionId);
        }else {
            Utility.putPrefString(getActivity(), "subscriptionId",sim2SubScriptionId);
        }
        // Tapping a card moves the visible border to it and saves its key; border visibility is
        // the selection state the login click reads for simSlot.
        sim1Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                simBorder1.setVisibility(View.VISIBLE);
                simBorder2.setVisibility(View.GONE);
                Utility.putPrefString(getActivity(), "subscriptionId",sim1SubScriptionId);

            }
        });

        // Mirror of the card 1 listener: selects card 2 and saves its key.
        sim2Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                simBorder2.setVisibility(View.VISIBLE);
                simBorder1.setVisibility(View.GONE);
                Utility.putPrefString(getActivity(), "subscriptionId",sim2SubScriptionId);


            }
        });

        SpannableString ss = new SpannableString(getString(R.string.by_proceeding_you_agree_to_our_terms_and_conditions));

        // Tapping the span only installs a click listener on the whole tncTextView; the terms
        // dialog opens on a later click of that view.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                tncTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Full-screen, untitled dialog with a transparent background whose web
                        // view loads the terms page for the userLang preference, e.g. userLang en
                        // requests tnc-en.html.
                        final Dialog dialog = new Dialog(getActivity());
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialog.setContentView(R.layout.layout_terms_conditions);

                        // Initialize UI components
                        TextView okayButton = dialog.findViewById(R.id.tv_okay);
                        tncWebView = dialog.findViewById(R.id.web);

                        // Set up WebView settings
                        tncWebView.setWebChromeClient(new WebChromeClient());
                        tncWebView.loadUrl("https://terms.example/app-android/tnc/tnc-"+Utility.getPrefString(requireActivity(),"userLang")+".html");

                        // Initialize WebSettings
                        WebSettings webSettings = tncWebView.getSettings();
                        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
                        webSettings.setSupportMultipleWindows(true);
                        webSettings.setBuiltInZoomControls(false);

                        // Set OnClickListener to dismiss the dialog
                        okayButton.setOnClickListener(new DismissDialogClickListener(dialog));

                        // Set up and display the dialog
                        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                        dialog.show();
                    }
                });
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Pressed and unpressed states both draw the link purple, bold and without
                // underline.
                ds.setUnderlineText(false);
                if (tncTextView.isPressed()) {
                    ds.setColor(getActivity().getColor(R.color.purple_500));
                    ds.setTypeface(Typeface.create("Arial", Typeface.BOLD));
                } else {
                    ds.setColor(getActivity().getColor(R.color.purple_500));
                    ds.setTypeface(Typeface.create("Arial", Typeface.BOLD));
                }

            }
        };
        // Span bounds are fixed character offsets into the localized string, start inclusive and
        // end exclusive, so the non-Hindi range 32 to 50 covers 18 characters; editing either
        // translation means updating these numbers.
        if(Utility.getPrefString(getActivity(),"userLang").equals("hi")){
            ss.setSpan(clickableSpan, 20, 36, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        }else {
            ss.setSpan(clickableSpan, 32, 50, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tncTextView.setText(ss, TextView.BufferType.SPANNABLE);
        // LinkMovementMethod is what delivers taps to the ClickableSpan; the transparent highlight
        // hides the selection flash on tap.
        tncTextView.setMovementMethod(LinkMovementMethod.getInstance());
        tncTextView.setHighlightColor(Color.TRANSPARENT);
        keyboard = view.findViewById(R.id.keyboard);
        mobile_no.setTextIsSelectable(true);
        // The custom keyboard writes through the EditText's own input connection, so its keys edit
        // mobile_no directly while the system keyboard stays suppressed.
        InputConnection ic = mobile_no.onCreateInputConnection(new EditorInfo());
        keyboard.setInputConnection(ic);
        mobile_no.setShowSoftInputOnFocus(false);

        mobile_no.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Show the custom keyboard
                keyboard.setVisibility(View.VISIBLE);
                bimUpiIcon.setVisibility(View.GONE);
                tncTextView.setVisibility(View.GONE);
                // Returning false lets the EditText still handle the touch, for example to place
                // the cursor.
                return false;
            }
        });
        mobile_no.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The login button is enabled only at exactly ten characters.
                if (editable.length() == 10) {
                    loginError.setEnabled(true);
                } else {
                    loginError.setEnabled(false);
                }
            }

        });
        loginError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // SEND_SMS must be granted before any binding request is sent; otherwise the
                // permission branch at the end runs.
                if (ContextCompat.checkSelfPermission(requireContext(), "android.permission.SEND_SMS") == PackageManager.PERMISSION_GRANTED) {
                    // A non-zero airplane_mode_on system setting sends the user to the
                    // airplane-mode screen instead of sending the request.
                    if(Settings.System.getInt(requireActivity().getContentResolver(), "airplane_mode_on", 0) != 0){
                        DialogTextHelpers.navigate(NavHostFragment.Companion.findNavController(RegistrationFragment.this), R.id.action_RegistrationFragment_to_airplaneModeFragment, null);
                    }else{
                        LoginRequest requestModel = new LoginRequest();
                        requestModel.setMobile(mobile_no.getText().toString().trim());

                        // Start the binding request and show the loading state
                        FragmentActivity fragmentActivity = getActivity();
                        // loadingState reaches the progress dialog through the observer set in
                        // onCreate; the binding response reaches the view model through
                        // LoginWrapperCallback and LoginViewModelListener.
                        viewModel.loadingState.setValue(View.INVISIBLE);
                        LoginViewModelListener listener = new LoginViewModelListener(viewModel);
                        RetrofitFactory.createRetrofit(fragmentActivity, "").create(YesPayApi.class).initiateBinding(requestModel).enqueue(new LoginWrapperCallback(listener));
                        MainActivity activity = ((MainActivity)getActivity());
                        activity.applyStatusBarTheme("white");
                        boolean correctNumber=false;
                        // These checks only gate navigation: an empty or short number gets an
                        // error on the field and the screen stays.
                        if (mobile_no.getText().toString().equals("")) {
                            mobile_no.setError(getString(R.string.enter_mobile_no));
                            correctNumber = false;
                        } else if (mobile_no.getText().toString().length()<10){
                            mobile_no.setError(getString(R.string.enter_10_digit_no));
                            correctNumber = false;
                        } else {
                            correctNumber = true;
                        }

                        if(correctNumber) {
                            String mobileno =mobile_no.getText().toString().trim();
                            // The saved number is what onResume restores when this screen is shown
                            // again.
                            Utility.putPrefString(getActivity(), "mobileno", mobileno);
                            String simSlotId="";
                            // Slot 0 when card 1's border is visible, otherwise 1, including when
                            // no SIM was found.
                            if(simBorder1.getVisibility()==View.VISIBLE){
                                simSlotId="0";

                            }else {
                                simSlotId="1";
                            }
                            Utility.putPrefString(getActivity(), "simSlot", simSlotId);
                            NavController navController = NavHostFragment.Companion.findNavController(RegistrationFragment.this);
                            // The waiting screen receives the slot and the trimmed number.
                            navController.navigate(new RegistrationToWaitingArgs(simSlotId, mobile_no.getText().toString().trim()));

                        }
                    }
                }else {
                    FragmentActivity fragmentActivity = requireActivity();
                    // shouldShowRequestPermissionRationale is false both before the first request
                    // and after the user chose not to be asked again; in those cases the
                    // explanation dialog is shown instead of the system prompt, which is requested
                    // here with code 102.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(fragmentActivity, "android.permission.SEND_SMS")) {
                        ActivityCompat.requestPermissions(requireActivity(), new String[]{"android.permission.SEND_SMS"}, 102);
                    } else {
                        // Explain why SMS permission is needed before asking again
                        FragmentActivity dialogActivity = requireActivity();
                        // Non-cancelable dialog: exit only dismisses it, while allow hands the
                        // activity and dialog to OpenAppSettingsListener.
                        Dialog dialog = new Dialog(dialogActivity);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setCancelable(false);
                        dialog.setContentView(R.layout.layout_sms_permission);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        TextView allowButton = dialog.findViewById(R.id.btn_allow);
                        ((TextView) dialog.findViewById(R.id.btn_exit)).setOnClickListener(new DismissDialogListener(dialog));
                        allowButton.setOnClickListener(new OpenAppSettingsListener(dialogActivity, dialog));
                        dialog.show();
                    }
                }
            }
        });

    }

    /**
     * Shows the card, normalises the carrier name and loads its logo. Checks run in order and the
     * first match wins, so Vodafone Idea becomes VI. A null carrier name arrives as the text null
     * through String.valueOf and shows as -. The logo address is logoUrl plus the lowercased name
     * and .png, so Airtel India becomes AirTel and airtel.png. Unmatched names are used as given,
     * and a pending or failed load shows the default SIM logo.
     */
    public void setupSimCard(RelativeLayout simLayout,TextView textView,String name,ImageView imageView)
    {
        simLayout.setVisibility(View.VISIBLE);
        if(name.toLowerCase(Locale.ROOT).contains("jio")){
            name="Jio";
        }else if(name.toLowerCase(Locale.ROOT).contains("airtel")){
            name="AirTel";
        }else if(name.toLowerCase(Locale.ROOT).contains("bsnl")){
            name="Bsnl";
        }else if(name.toLowerCase(Locale.ROOT).contains("voda")||name.toLowerCase(Locale.ROOT).contains("idea")){
            name="VI";
        }else if(name.toLowerCase(Locale.ROOT).contains("no service")||name.toLowerCase(Locale.ROOT).contains("null")){
            name="-";
        }
        textView.setText(name);
        String imageUrl = logoUrl+name.toLowerCase(Locale.ROOT)+".png";
        Glide.with(getActivity())
                .load(imageUrl)
                .placeholder(R.drawable.defaultsimlogo)
                .error(R.drawable.defaultsimlogo)
                .into(imageView);
    }

}
