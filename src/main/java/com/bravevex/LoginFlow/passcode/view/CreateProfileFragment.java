/*
 * Collects a new passcode in two rows of six boxes. The rows are entered, masked and refocused
 * separately, and only the second row is sent. The fromLink argument picks one of four requests: a
 * new profile, a forgotten-passcode reset, an expired-passcode reset, or a change from security
 * settings. onCreate reads the arguments and subscribes to LiveData on two view models.
 * onViewCreated then binds the views, attaches per-box watcher and key-listener objects, and wires
 * the Next button, which encrypts the second row and sends it either through a Retrofit service or
 * through a view model. Replies return through the observers, which navigate on success or show
 * the server message under the boxes. State is shared through the fragment's public fields, static
 * members of ConstantMethods and shared preferences.
 */
package com.bravevex.LoginFlow.passcode.view;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.camera.camera2.internal.UiHelpers;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.pritavan.ypp.sdk.DeRegisterUserActivity;
import com.yesbank.yespaynext.R;
import com.bravevex.LoginFlow.passcode.model.RequestPasscode;
import com.bravevex.LoginFlow.passcode.model.RequestResetPass;
import com.bravevex.MainActivity;
import com.bravevex.MainNavFragment;
import com.bravevex.utils.ConstantMethods;
import com.bravevex.utils.DialogManager;
import com.bravevex.utils.Utility;

import app.passcode.listeners.CreateProfileBackspaceListener1;
import app.passcode.listeners.CreateProfileBackspaceListener2;
import app.passcode.listeners.CreateProfileBackspaceListener3;
import app.passcode.listeners.CreateProfileBackspaceListener4;
import app.passcode.listeners.CreateProfileBackspaceListener5;
import app.passcode.listeners.CreateProfileBackspaceListener6;
import app.passcode.listeners.CreateProfileBackspaceListener7;
import app.passcode.listeners.CreateProfileBackspaceListener8;
import app.passcode.listeners.FieldTouchListener;
import app.passcode.listeners.FieldUBackspaceListener;
import app.passcode.listeners.FieldVBackspaceListener;
import app.passcode.listeners.FirstFieldFocusListener;
import app.passcode.listeners.PinBoxWatcher;
import app.passcode.listeners.SecondFieldFocusListener;

import androidx.activity.result.contract.ActivityResultContracts;

import passcode.callbacks.CreateProfileCallback;
import api.CreateProfileResponseCallback;
import passcode.callbacks.LoginPasscodeResponseCallback;
import passcode.callbacks.SmsOtpViewModel;



import network3.RetrofitFactory;
import network3.YesPayApi;


import profile.viewmodel.ProfileSettingsViewModel;
import profile.viewmodel.LoginPasscodeCallback;

import java.util.HashMap;

/**
 * Fields are public so that the listener and watcher objects built in onViewCreated, which receive
 * this fragment, and the static eye helpers can reach the views and flags directly.
 */
public class CreateProfileFragment extends MainNavFragment {

    /**
     * Both eye flags are strings: "no" while that row is masked and "yes" while it is shown. The
     * click handlers pass the current value to the apply method and then flip it.
     */
    public String enterEyeState = "no";
    public String confirmEyeState = "no";
    /**
     * oldPasscode and challenge come from the "oldPass" and "challenge" arguments and become null
     * if a bundle lacks the key. The security branch of Next always encrypts oldPasscode, while
     * the fromResetPass branch adds each only when it is non-null and non-empty.
     */
    public String oldPasscode = "";
    public String challenge = "";
    /**
     * flowSource is the "fromLink" argument. Next tests fromForgotPass, security and
     * fromResetPass, and every other value, CREATE_PROFILE and null included, takes the
     * profile-creation branch. CREATE_PROFILE also changes back navigation and enables the
     * onResume de-register step.
     */
    public String flowSource = "";
    /**
     * Both view models are scoped to this fragment through ViewModelProvider(this).
     * registrationViewModel supplies the loading flag and the two result streams used by the
     * forgot and profile-creation branches of Next.
     */
    public SmsOtpViewModel registrationViewModel;
    /**
     * The same DialogManager instance goes to Utility.toggleProgressDialog from both loading
     * observers, so either view model can show or hide the progress dialog.
     */
    public DialogManager errorHandler = DialogManager.getInstance();
    /**
     * Holds "hindi" or "english", set once in onCreate and mapped back to "hi" or "en" in the
     * profile-creation request.
     */
    public String languageKey = "";
    /**
     * Serves the security and fromResetPass branches of Next. Its two result streams and its
     * loader flag are observed in onCreate.
     */
    public ProfileSettingsViewModel passcodeViewModel;
    /**
     * Starts false and is set by every onPause, so the first onResume after creation never
     * de-registers. Only a resume that follows a pause can do so.
     */
    public Boolean pendingDeRegister = false;
    /**
     * Registered in a field initializer, before the fragment is created, as the Activity Result
     * API requires. The launcher is only used from onResume.
     */
    public ActivityResultLauncher<Intent> deRegisterLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            // The de-register result (error_msg, status_code) is not acted on here.
            result -> {
            }
    );


    /**
     * Boxes 1 to 6 form the first row, masked and unmasked by enterPasscodeEye. Boxes 7 to 12 form
     * the second row, controlled by confirmPasscodeEye, and it is the only row Next reads.
     */
    public EditText usernameInput, passcodeBox1, passcodeBox2, passcodeBox3, passcodeBox4, passcodeBox5
            , passcodeBox6, passcodeBox7, passcodeBox8, passcodeBox9, passcodeBox10, passcodeBox11
            , passcodeBox12;

    public TextInputLayout usernameLayout;
    public ImageView enterPasscodeEye, confirmPasscodeEye;

    /**
     * Apart from the lookup in onViewCreated, the four hint texts and icons are used here only as
     * arguments to each PinBoxWatcher.
     */
    public ImageView hintIcon1, hintIcon2, hintIcon3, hintIcon4,backButton,logo;
    public TextView usernameError, passcodeError;
    /**
     * nextButton's background colour is the submit gate. With purple_500 a click sends the
     * request; with purple_500_40 a click does nothing.
     */
    public TextView titleText, currentPassExpiredText, nextButton, hintText1, hintText2, hintText3, hintText4;

    /**
     * underline1 to underline12 share their index with the boxes in the arrays built in
     * onViewCreated. Failure observers paint 7 to 12 red, and every watcher receives all twelve.
     */
    public View underline1, underline2, underline3, underline4, underline5, underline6, underline7, underline8, underline9, underline10, underline11, underline12;

    /**
     * popBackStack(id, false) pops back to that destination and keeps it, returning false when the
     * destination is not on the stack, so each flow tries one target and then falls back. Example:
     * if a forgot-passcode flow has no EnterPasscodeFragment on the stack, the first call returns
     * false and the second pops to changePasscodeFragment. In CREATE_PROFILE the fallback is a
     * plain one-step pop, and a null flowSource goes straight to the last branch.
     */
    @Override
    public final void navigateBack() {
        if (flowSource != null && flowSource.equals("fromForgotPass")) {
            if (!NavHostFragment.findNavController(CreateProfileFragment.this).popBackStack(R.id.EnterPasscodeFragment, false)) {
                NavHostFragment.findNavController(CreateProfileFragment.this).popBackStack(R.id.changePasscodeFragment, false);
            }
        }else if(flowSource != null && flowSource.equals("CREATE_PROFILE")) {
            if (!NavHostFragment.findNavController(CreateProfileFragment.this).popBackStack(R.id.RegistrationFragment, false)) {
                NavHostFragment.findNavController(CreateProfileFragment.this).popBackStack();
            }
        }
        else {
            NavHostFragment.findNavController(CreateProfileFragment.this).popBackStack();
        }
    }

    /**
     * Called when the fragment is first created.
     *
     * @param savedInstanceState If non-null, this fragment is being re-constructed
     *                           from a previous saved state as given here.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without an arguments bundle flowSource stays "" and the default paths apply. With a
        // bundle, each missing key sets its field to null, which is why later checks guard against
        // null.
        if (getArguments() != null) {
            flowSource = getArguments().getString("fromLink");
            oldPasscode = getArguments().getString("oldPass");
            challenge = getArguments().getString("challenge");

        }

        // The stored "userLang" preference decides languageKey: "hi" gives hindi, and any other
        // string gives english.
        String selectedLanguage = Utility.getPrefString(getActivity(), "userLang");
        if (selectedLanguage.equals("hi")) {
            languageKey = "hindi";
        } else {
            languageKey = "english";
        }


        // Observers are registered with the fragment as owner, before onViewCreated runs. Their
        // handlers read view fields such as usernameInput, passcodeError and nextButton, which are
        // only set once the view is bound.
        registrationViewModel = new ViewModelProvider(this).get(SmsOtpViewModel.class);
        passcodeViewModel = new ViewModelProvider(this).get(ProfileSettingsViewModel.class);
        new ProgressDialog(getActivity());

        // Each loading value goes straight to toggleProgressDialog. Next sets it to View.VISIBLE
        // before enqueueing, so the dialog covers the call.
        registrationViewModel.loadingState.observe(this, result -> Utility.toggleProgressDialog(errorHandler, getActivity(), result));


        // Handles the registrationViewModel result in a fixed order: status SUCCESS first, then
        // response code YPNXT05, then any other reply. A null result gets the generic dialog, and
        // a null status or code throws inside the try and lands in the catch.
        registrationViewModel.passcodeResult.observe(this, passcodeResult -> {
            try {
                if (passcodeResult != null) {
                    String status = passcodeResult.getResponseStatus();
                    String errorCode = passcodeResult.getResponseCode();
                    String resultMsg = passcodeResult.getResponseMessage();

                    // The JWT is kept in ConstantMethods.lastMessage. Every later
                    // RetrofitFactory.createRetrofit call in this class passes that value on, so it
                    // must be stored before navigating away.
                    if (status.equals("SUCCESS")) {

                        // Preferences are written before navigating. binding becomes "true", and
                        // UserStatus is first set to SEMI_ACTIVE and then overwritten by the
                        // body's status if that is non-empty. For example, a body status of
                        // "ACTIVE" is stored as "ACTIVE", while null or "" leaves SEMI_ACTIVE.
                        Utility.putPrefString(getActivity(), "binding", "true");
                        ConstantMethods.lastMessage = passcodeResult.getResponseBody().getJwt();
                        passcodeResult.getResponseBody().getId();
                        Utility.putPrefString(getActivity(), "UserStatus", "SEMI_ACTIVE");
                        if (passcodeResult.getResponseBody().getStatus() != null && passcodeResult.getResponseBody().getStatus().length() > 0) {
                            String id_status = passcodeResult.getResponseBody().getStatus();
                            Utility.putPrefString(getActivity(), "UserStatus", id_status);
                        } else {
                            Utility.putPrefString(getActivity(), "UserStatus", "SEMI_ACTIVE");
                        }

                        // UserName is read from the trimmed username field at the moment the reply
                        // arrives, not at the moment Next was pressed.
                        String Username = usernameInput.getText().toString().trim();
                        Utility.putPrefString(getActivity(), "UserName", Username);
                        NavController navController = NavHostFragment.findNavController(CreateProfileFragment.this);
                        // The map is filled just before the check, so the bundle always carries
                        // fromScreen as an empty string to BiometricFragment.
                        HashMap<String, Object> arguments = new HashMap<>();
                        arguments.put("fromScreen", "");
                        Bundle bundle = new Bundle();
                        if (arguments.containsKey("fromScreen")) {
                            bundle.putString("fromScreen", (String) arguments.get("fromScreen"));
                        }
                        navController.navigate(R.id.action_CreateProfileFragment_to_BiometricFragment, bundle, null);
                    } else if (errorCode.equals("YPNXT05")) {

                        // Response code YPNXT05 leads to RegistrationFragment with an empty bundle
                        // instead of an error dialog.
                        NavHostFragment.findNavController(CreateProfileFragment.this).navigate(R.id.action_CreateProfileFragment_to_RegistrationFragment, new Bundle(), null);
                    } else {
                        // Any other reply shows the server's message under the generic error
                        // title.
                        showErrorDialog(getActivity(), resultMsg, getActivity().getString(R.string.error_title));
                    }
                } else {
                    showErrorDialog(getActivity(), getActivity().getString(R.string.something_went_wrong_msg), getActivity().getString(R.string.something_went_wrong_title));

                }
            } catch (Exception e) {
                // Errors while handling the response are reported with the generic texts
                showErrorDialog(getActivity(), getActivity().getString(R.string.something_went_wrong_msg), getActivity().getString(R.string.something_went_wrong_title));
            }
        });
        // For this stream only response code YPNXT000 counts as success, and it opens
        // EnterPasscodeFragment with isCheckedUser false. The fromForgotPass branch of Next builds
        // its callback around registrationViewModel.
        registrationViewModel.loginPasscodeResult.observe(this, loginPasscodeResult -> {
            if (loginPasscodeResult != null) {
                String status = loginPasscodeResult.getResponseStatus();
                String errorCode = loginPasscodeResult.getResponseCode();
                String resultMsg = loginPasscodeResult.getResponseMessage();
                if (errorCode.equals("YPNXT000")) {
                    NavController navController = NavHostFragment.findNavController(CreateProfileFragment.this);
                    // As above, the key is put just before the check, so isCheckedUser is always
                    // present and false.
                    HashMap<String, Object> arguments = new HashMap<>();
                    arguments.put("isCheckedUser", Boolean.FALSE);
                    Bundle bundle = new Bundle();
                    if (arguments.containsKey("isCheckedUser")) {
                        bundle.putBoolean("isCheckedUser", (Boolean) arguments.get("isCheckedUser"));
                    }
                    navController.navigate(R.id.action_CreateProfileFragment_to_EnterPasscodeFragment, bundle, null);
                } else {
                    // On failure the server message appears under the boxes and Next gets the
                    // dimmed colour. Because of the colour gate, this also blocks resubmission
                    // until a watcher restores purple_500. The UiHelpers.setBackgroundColorRes calls take redColor for
                    // underlines 7 to 12 only, the second row.
                    passcodeError.setVisibility(View.VISIBLE);
                    passcodeError.setText(resultMsg);
                    nextButton.setBackgroundColor(getActivity().getColor(R.color.purple_500_40));
                    UiHelpers.setBackgroundColorRes(CreateProfileFragment.this, R.color.redColor, underline12);
                    UiHelpers.setBackgroundColorRes(CreateProfileFragment.this, R.color.redColor, underline11);
                    UiHelpers.setBackgroundColorRes(CreateProfileFragment.this, R.color.redColor, underline10);
                    UiHelpers.setBackgroundColorRes(CreateProfileFragment.this, R.color.redColor, underline9);
                    UiHelpers.setBackgroundColorRes(CreateProfileFragment.this, R.color.redColor, underline8);
                    UiHelpers.setBackgroundColorRes(CreateProfileFragment.this, R.color.redColor, underline7);
                }
            } else {
                // A null result shows the generic something-went-wrong dialog.
                showErrorDialog(getActivity(), getActivity().getString(R.string.something_went_wrong_msg), getActivity().getString(R.string.something_went_wrong_title));
            }
        });

        // Success (YPNXT000) pops back to securityPrivacyFragment and keeps it on the stack. Any
        // other code shows the server message, dims Next and reddens the second row, just as the
        // observer above does.
        passcodeViewModel.passcodeLiveData.observe(this, passresponseData -> {
            if (passresponseData.getResponseCode().equals("YPNXT000")) {
                NavHostFragment.findNavController(CreateProfileFragment.this).popBackStack(R.id.securityPrivacyFragment, false);
            } else {
                passcodeError.setVisibility(View.VISIBLE);
                passcodeError.setText(passresponseData.getResponseMessage());


                nextButton.setBackgroundColor(getActivity().getColor(R.color.purple_500_40));
                UiHelpers.setBackgroundColorRes(CreateProfileFragment.this, R.color.redColor, underline12);
                UiHelpers.setBackgroundColorRes(CreateProfileFragment.this, R.color.redColor, underline11);
                UiHelpers.setBackgroundColorRes(CreateProfileFragment.this, R.color.redColor, underline10);
                UiHelpers.setBackgroundColorRes(CreateProfileFragment.this, R.color.redColor, underline9);
                UiHelpers.setBackgroundColorRes(CreateProfileFragment.this, R.color.redColor, underline8);
                UiHelpers.setBackgroundColorRes(CreateProfileFragment.this, R.color.redColor, underline7);
            }
        });

        // Differs from the passcodeLiveData observer only in where success lands: it pops back to
        // EnterPasscodeFragment.
        passcodeViewModel.passcodeResultLiveData.observe(this, passresponseData -> {
            if (passresponseData.getResponseCode().equals("YPNXT000")) {
                NavHostFragment.findNavController(CreateProfileFragment.this).popBackStack(R.id.EnterPasscodeFragment, false);
            } else {
                passcodeError.setVisibility(View.VISIBLE);
                passcodeError.setText(passresponseData.getResponseMessage());
                nextButton.setBackgroundColor(getActivity().getColor(R.color.purple_500_40));
                UiHelpers.setBackgroundColorRes(CreateProfileFragment.this, R.color.redColor, underline12);
                UiHelpers.setBackgroundColorRes(CreateProfileFragment.this, R.color.redColor, underline11);
                UiHelpers.setBackgroundColorRes(CreateProfileFragment.this, R.color.redColor, underline10);
                UiHelpers.setBackgroundColorRes(CreateProfileFragment.this, R.color.redColor, underline9);
                UiHelpers.setBackgroundColorRes(CreateProfileFragment.this, R.color.redColor, underline8);
                UiHelpers.setBackgroundColorRes(CreateProfileFragment.this, R.color.redColor, underline7);
            }
        });

        // loaderVisibility drives the same progress dialog as loadingState. The fromResetPass
        // branch of Next sets it to View.VISIBLE before its call.
        passcodeViewModel.loaderVisibility.observe(this, loaderVisibility -> Utility.toggleProgressDialog(errorHandler, getActivity(), loaderVisibility));
    }

    /**
     * Adds nothing beyond the superclass call.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
    }



    /**
     * In the CREATE_PROFILE flow, a resume that follows a pause starts the de-registration
     * activity and leaves for appSwitchFragment. The flag is cleared first so the branch runs once
     * per pause. Launching the activity pauses this fragment again, and that sets the flag once
     * more.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if ("CREATE_PROFILE".equals(flowSource) && pendingDeRegister) {
            pendingDeRegister = false;

            // The intent carries the stored mobile number plus the partner key, encryption key and
            // service name from string resources. showProgressDialog is passed as the string
            // "false", not a boolean, and MainActivity.tokenRequested is set before the launch.
            String mobile = Utility.getPrefString(requireContext(), "mobileno");
            Intent intent = new Intent(requireContext(), DeRegisterUserActivity.class);
            intent.putExtra("key", getResources().getString(R.string.sdkPartnerKey));
            intent.putExtra("encryptionkey", getResources().getString(R.string.sdkEncryptionKey));
            intent.putExtra("mobileNumber", mobile);
            intent.putExtra("showProgressDialog", "false");
            intent.putExtra("servicename", getResources().getString(R.string.sdkServiceName));
            MainActivity.tokenRequested = true;
            deRegisterLauncher.launch(intent);

            String partnerId = getResources().getString(R.string.sdkPartnerKey);
            String encryptKey = getResources().getString(R.string.sdkEncryptionKey);
            String sdkServiceName = getResources().getString(R.string.sdkServiceName);
            // regReferenceNumber is cleared and navigation to appSwitchFragment happens straight
            // after the launch, without waiting for the activity result.
            Utility.putPrefString(requireContext(), "regReferenceNumber", "");
            NavHostFragment.findNavController(this).navigate(R.id.action_global_appSwitchFragment, null, null);
        }
    }


    /**
     * Runs on every pause, in every flow, but only onResume's CREATE_PROFILE check reads the flag.
     */
    @Override
    public final void onPause() {
        super.onPause();
        pendingDeRegister = true;

    }

    /**
     * The layout is inflated with attachToRoot false because the fragment manager attaches the
     * returned view itself.
     */
    @Override
    public final View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState
    ) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.layout_create_profile, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((MainActivity) getActivity()).applyStatusBarTheme("white");
        // The isLogIn preference is reset to "false" each time the view is created.
        Utility.putPrefString(getActivity(), "isLogIn", "false");
        usernameInput = view.findViewById(R.id.edt_username);
        usernameError = view.findViewById(R.id.tv_error_name);
        passcodeError = view.findViewById(R.id.tv_error_passcode);
        titleText = view.findViewById(R.id.tv_title_passcode);
        nextButton = view.findViewById(R.id.tv_next);
        usernameLayout = view.findViewById(R.id.layout_username);
        currentPassExpiredText = view.findViewById(R.id.tv_current_pass_expired);
        backButton = view.findViewById(R.id.backbutton);
        // All view lookups come before any listener is constructed, so the fragment handed to each
        // listener already has its public view fields set.
        passcodeBox1 = view.findViewById(R.id.edit_box1);
        passcodeBox2 = view.findViewById(R.id.edit_box2);
        passcodeBox3 = view.findViewById(R.id.edit_box3);
        passcodeBox4 = view.findViewById(R.id.edit_box4);
        passcodeBox5 = view.findViewById(R.id.edit_box5);
        passcodeBox6 = view.findViewById(R.id.edit_box6);
        passcodeBox7 = view.findViewById(R.id.edit_box7);
        passcodeBox8 = view.findViewById(R.id.edit_box8);
        passcodeBox9 = view.findViewById(R.id.edit_box9);
        passcodeBox10 = view.findViewById(R.id.edit_box10);

        passcodeBox11 = view.findViewById(R.id.edit_box11);
        passcodeBox12 = view.findViewById(R.id.edit_box12);
        hintText1 = view.findViewById(R.id.txt1);
        hintText2 = view.findViewById(R.id.txt2);
        hintText3 = view.findViewById(R.id.txt3);
        hintText4 = view.findViewById(R.id.txt4);
        hintIcon1 = view.findViewById(R.id.img1);
        hintIcon2 = view.findViewById(R.id.img2);
        hintIcon3 = view.findViewById(R.id.img3);
        hintIcon4 = view.findViewById(R.id.img4);
        underline1 = view.findViewById(R.id.view_line1);
        underline2 = view.findViewById(R.id.view_line2);
        underline3 = view.findViewById(R.id.view_line3);
        underline4 = view.findViewById(R.id.view_line4);
        underline5 = view.findViewById(R.id.view_line5);
        underline6 = view.findViewById(R.id.view_line6);
        underline7 = view.findViewById(R.id.view_line7);
        underline8 = view.findViewById(R.id.view_line8);
        underline9 = view.findViewById(R.id.view_line9);
        underline10 = view.findViewById(R.id.view_line10);
        underline11 = view.findViewById(R.id.view_line11);
        underline12 = view.findViewById(R.id.view_line12);


        // Box1 gets a touch listener and a focus listener, and box7 gets a focus listener. Boxes 2
        // to 6 and 8 to 12 each get their own key listener, while box1 and box7 get none. Every
        // listener receives this fragment.
        passcodeBox1.setOnTouchListener(new FieldTouchListener(CreateProfileFragment.this));

        passcodeBox1.setOnFocusChangeListener(new FirstFieldFocusListener(CreateProfileFragment.this));


        passcodeBox7.setOnFocusChangeListener(new SecondFieldFocusListener(CreateProfileFragment.this));


        passcodeBox2.setOnKeyListener(new FieldUBackspaceListener(CreateProfileFragment.this));


        passcodeBox3.setOnKeyListener(new FieldVBackspaceListener(CreateProfileFragment.this));


        passcodeBox4.setOnKeyListener(new CreateProfileBackspaceListener1(CreateProfileFragment.this));


        passcodeBox5.setOnKeyListener(new CreateProfileBackspaceListener2(CreateProfileFragment.this));


        passcodeBox6.setOnKeyListener(new CreateProfileBackspaceListener3(CreateProfileFragment.this));


        passcodeBox8.setOnKeyListener(new CreateProfileBackspaceListener4(CreateProfileFragment.this));


        passcodeBox9.setOnKeyListener(new CreateProfileBackspaceListener5(CreateProfileFragment.this));


        passcodeBox10.setOnKeyListener(new CreateProfileBackspaceListener6(CreateProfileFragment.this));


        passcodeBox11.setOnKeyListener(new CreateProfileBackspaceListener7(CreateProfileFragment.this));


        passcodeBox12.setOnKeyListener(new CreateProfileBackspaceListener8(CreateProfileFragment.this));

        confirmPasscodeEye = view.findViewById(R.id.img_confirmPasscode_eye);
        enterPasscodeEye = view.findViewById(R.id.img_enter_passcode_eye);
        logo = view.findViewById(R.id.logo_2);

        // Both arrays follow box order, so index i-1 holds box i or underline i. Every
        // PinBoxWatcher receives these same two arrays.
        EditText[] passcodeFields = {
                passcodeBox1,
                passcodeBox2,
                passcodeBox3,
                passcodeBox4,
                passcodeBox5,
                passcodeBox6,
                passcodeBox7,
                passcodeBox8,
                passcodeBox9,
                passcodeBox10,
                passcodeBox11,
                passcodeBox12
        };

        View[] underlines = {

                underline1, underline2, underline3, underline4, underline5, underline6, underline7, underline8, underline9, underline10, underline11, underline12
        };

        // Only box1 starts enabled, so entry begins at the first box. No shown code in this class
        // enables the others again.
        passcodeBox2.setEnabled(false);
        passcodeBox3.setEnabled(false);
        passcodeBox4.setEnabled(false);
        passcodeBox5.setEnabled(false);
        passcodeBox6.setEnabled(false);
        passcodeBox7.setEnabled(false);
        passcodeBox8.setEnabled(false);

        passcodeBox9.setEnabled(false);
        passcodeBox10.setEnabled(false);
        passcodeBox11.setEnabled(false);

        passcodeBox12.setEnabled(false);


        // The cursor is hidden on all twelve boxes, and the eye handlers below use focus rather
        // than a caret to show the active box.
        passcodeBox1.setCursorVisible(false);
        passcodeBox2.setCursorVisible(false);
        passcodeBox3.setCursorVisible(false);
        passcodeBox4.setCursorVisible(false);
        passcodeBox5.setCursorVisible(false);
        passcodeBox6.setCursorVisible(false);
        passcodeBox7.setCursorVisible(false);

        passcodeBox8.setCursorVisible(false);
        passcodeBox9.setCursorVisible(false);
        passcodeBox10.setCursorVisible(false);
        passcodeBox11.setCursorVisible(false);
        passcodeBox12.setCursorVisible(false);
        // One PinBoxWatcher per box. Each gets its own box plus the shared arrays, hint views,
        // error text, Next button and flowSource. flowSource is passed with the value onCreate
        // read.
        passcodeBox1.addTextChangedListener(new PinBoxWatcher(passcodeBox1, passcodeFields, getActivity(), hintText1, hintText2, hintText3, hintText4, hintIcon1, hintIcon2, hintIcon3, hintIcon4, underlines, passcodeError, nextButton, flowSource));
        passcodeBox2.addTextChangedListener(new PinBoxWatcher(passcodeBox2, passcodeFields, getActivity(), hintText1, hintText2, hintText3, hintText4, hintIcon1, hintIcon2, hintIcon3, hintIcon4, underlines, passcodeError, nextButton, flowSource));
        passcodeBox3.addTextChangedListener(new PinBoxWatcher(passcodeBox3, passcodeFields, getActivity(), hintText1, hintText2, hintText3, hintText4, hintIcon1, hintIcon2, hintIcon3, hintIcon4, underlines, passcodeError, nextButton, flowSource));
        passcodeBox4.addTextChangedListener(new PinBoxWatcher(passcodeBox4, passcodeFields, getActivity(), hintText1, hintText2, hintText3, hintText4, hintIcon1, hintIcon2, hintIcon3, hintIcon4, underlines, passcodeError, nextButton, flowSource));
        passcodeBox5.addTextChangedListener(new PinBoxWatcher(passcodeBox5, passcodeFields, getActivity(), hintText1, hintText2, hintText3, hintText4, hintIcon1, hintIcon2, hintIcon3, hintIcon4, underlines, passcodeError, nextButton, flowSource));
        passcodeBox6.addTextChangedListener(new PinBoxWatcher(passcodeBox6, passcodeFields, getActivity(), hintText1, hintText2, hintText3, hintText4, hintIcon1, hintIcon2, hintIcon3, hintIcon4, underlines, passcodeError, nextButton, flowSource));
        passcodeBox7.addTextChangedListener(new PinBoxWatcher(passcodeBox7, passcodeFields, getActivity(), hintText1, hintText2, hintText3, hintText4, hintIcon1, hintIcon2, hintIcon3, hintIcon4, underlines, passcodeError, nextButton, flowSource));
        passcodeBox8.addTextChangedListener(new PinBoxWatcher(passcodeBox8, passcodeFields, getActivity(), hintText1, hintText2, hintText3, hintText4, hintIcon1, hintIcon2, hintIcon3, hintIcon4, underlines, passcodeError, nextButton, flowSource));

        passcodeBox9.addTextChangedListener(new PinBoxWatcher(passcodeBox9, passcodeFields, getActivity(), hintText1, hintText2, hintText3, hintText4, hintIcon1, hintIcon2, hintIcon3, hintIcon4, underlines, passcodeError, nextButton, flowSource));
        passcodeBox10.addTextChangedListener(new PinBoxWatcher(passcodeBox10, passcodeFields, getActivity(), hintText1, hintText2, hintText3, hintText4, hintIcon1, hintIcon2, hintIcon3, hintIcon4, underlines, passcodeError, nextButton, flowSource));
        passcodeBox11.addTextChangedListener(new PinBoxWatcher(passcodeBox11, passcodeFields, getActivity(), hintText1, hintText2, hintText3, hintText4, hintIcon1, hintIcon2, hintIcon3, hintIcon4, underlines, passcodeError, nextButton, flowSource));
        passcodeBox12.addTextChangedListener(new PinBoxWatcher(passcodeBox12, passcodeFields, getActivity(), hintText1, hintText2, hintText3, hintText4, hintIcon1, hintIcon2, hintIcon3, hintIcon4, underlines, passcodeError, nextButton, flowSource));

        // These three flows hide the username field. The isUsernameValid flag that the username watcher
        // would otherwise set is therefore set here. Any other flowSource keeps the field and
        // waits for the watcher.
        if (flowSource != null && flowSource.equals("fromForgotPass")) {
            // Forgot-passcode shows the back button and logo. Reset shows the expired-passcode
            // notice with no back button. Security shows the back button only.
            titleText.setText(getActivity().getString(R.string.forgot_passcode));
            usernameLayout.setVisibility(View.GONE);
            backButton.setVisibility(View.VISIBLE);
            logo.setVisibility(View.VISIBLE);
            ConstantMethods.isUsernameValid = true;
        } else if (flowSource != null && flowSource.equals("fromResetPass")) {
            titleText.setText(getActivity().getString(R.string.reset_passcode));
            usernameLayout.setVisibility(View.GONE);
            currentPassExpiredText.setVisibility(View.VISIBLE);
            ConstantMethods.isUsernameValid = true;

        } else if (flowSource != null && flowSource.equals("security")) {
            titleText.setText(getActivity().getString(R.string.set_a_new_passcode));
            usernameLayout.setVisibility(View.GONE);
            backButton.setVisibility(View.VISIBLE);
            ConstantMethods.isUsernameValid = true;
        }
        // The back button always goes through navigateBack, so the per-flow pop rules also apply
        // here.
        backButton.setOnClickListener(v -> navigateBack());
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The click acts only when the background's resolved colour int equals purple_500
                // exactly. Any other colour, including purple_500_40, makes it a no-op.
                ColorDrawable colorDrawable = (ColorDrawable) nextButton.getBackground();
                int color1 = colorDrawable.getColor();
                int color2 = getActivity().getColor(R.color.purple_500);
                if (color1 == color2) {
                    // The device token from preferences goes into every request except the
                    // security one.
                    String deviceToken = Utility.getPrefString(getActivity(), "deviceToken");
                    if (flowSource != null && flowSource.equals("fromForgotPass")) {
                        // The passcode is boxes 7 to 12 joined in order; for example
                        // "4","8","1","5","9","2" gives "481592", and an empty box adds nothing.
                        // It passes through ConstantMethods.encryptWithRsa before being placed in
                        // the request.
                        String forgotPassCode = passcodeBox7.getText().toString() + passcodeBox8.getText().toString() +
                                passcodeBox9.getText().toString() + passcodeBox10.getText().toString() +
                                passcodeBox11.getText().toString() + passcodeBox12.getText().toString();

                        RequestResetPass request = new RequestResetPass();
                        request.setDeviceToken(deviceToken);
                        String encryptedPasscode = ConstantMethods.encryptWithRsa(getActivity(),forgotPassCode);
                        request.setPasscode(encryptedPasscode);

                        // The loading flag is set before the call is enqueued. The reply comes
                        // back through a LoginPasscodeResponseCallback built on
                        // registrationViewModel and wrapped in the network callback. Retrofit is
                        // created with ConstantMethods.lastMessage, as in the other direct calls.
                        SmsOtpViewModel viewModel = registrationViewModel;
                        FragmentActivity activity = getActivity();
                        viewModel.loadingState.setValue(View.VISIBLE);
                        LoginPasscodeResponseCallback callback = new LoginPasscodeResponseCallback(viewModel);
                        RetrofitFactory.createRetrofit(activity, ConstantMethods.lastMessage).create(YesPayApi.class)
                                .resetPin(request).enqueue(new network.callbacks.LoginPasscodeCallback(callback));
                    } else if (flowSource != null && flowSource.equals("security")) {
                        // Sends the new passcode and the encrypted oldPasscode without a device
                        // token. The call goes through passcodeViewModel.loginWithPasscode, and
                        // this class sets no loader for it.
                        String forgotPassCode = passcodeBox7.getText().toString() + passcodeBox8.getText().toString() +
                                passcodeBox9.getText().toString() + passcodeBox10.getText().toString() +
                                passcodeBox11.getText().toString() + passcodeBox12.getText().toString();
                        RequestPasscode request = new RequestPasscode();
                        String passcode = ConstantMethods.encryptWithRsa(getActivity(),forgotPassCode);
                        request.setPasscode(passcode);
                        String oldPassCode = ConstantMethods.encryptWithRsa(getActivity(),oldPasscode);
                        request.setOldPasscode(oldPassCode);

                        passcodeViewModel.loginWithPasscode(getActivity(), request);
                    } else if (flowSource != null && flowSource.equals("fromResetPass")) {
                        String forgotPassCode = passcodeBox7.getText().toString() + passcodeBox8.getText().toString() +
                                passcodeBox9.getText().toString() + passcodeBox10.getText().toString() +
                                passcodeBox11.getText().toString() + passcodeBox12.getText().toString();
                        RequestPasscode request = new RequestPasscode();
                        String passcode = ConstantMethods.encryptWithRsa(getActivity(),forgotPassCode);
                        request.setPasscode(passcode);
                        // Old passcode and challenge are optional here: each is added only when
                        // non-null and non-empty, and the challenge is sent as received,
                        // unencrypted. For example, an absent "oldPass" argument yields a request
                        // with no old passcode.
                        if (oldPasscode != null && !oldPasscode.isEmpty())
                        {
                            String oldPassCode = ConstantMethods.encryptWithRsa(getActivity(),oldPasscode);
                            request.setOldPasscode(oldPassCode);
                        }
                        if (challenge != null && !challenge.isEmpty()){
                            request.setChallenge(challenge);
                        }                        
                        request.setDeviceToken(deviceToken);

                        ProfileSettingsViewModel viewModel = passcodeViewModel;
                        FragmentActivity activity = getActivity();
                        // The loader is shown before enqueueing. LoginPasscodeCallback receives
                        // both the view model and the activity and is wrapped in the network
                        // callback.
                        viewModel.loaderVisibility.setValue(View.VISIBLE);
                        LoginPasscodeCallback callback = new LoginPasscodeCallback(viewModel, activity);
                        RetrofitFactory.createRetrofit(activity, ConstantMethods.lastMessage).create(YesPayApi.class)
                                .resetPasscode(request).enqueue(new network.callbacks.LoginPasscodeCallback(callback));
                    } else {
                        // The profile-creation request combines the stored mobile number, the
                        // trimmed name and device details. The timestamp is epoch milliseconds as
                        // a decimal string.
                        String currentTimeStamp = String.valueOf(System.currentTimeMillis());
                        String mobile = Utility.getPrefString(getActivity(), "mobileno");
                        String passcodes = passcodeBox7.getText().toString() + passcodeBox8.getText().toString() + passcodeBox9.getText().toString() + passcodeBox10.getText().toString() + passcodeBox11.getText().toString() + passcodeBox12.getText().toString();
                        String manufacturer = Build.MANUFACTURER;
                        String model = Build.MODEL;
                        RequestPasscode request = new RequestPasscode();
                        request.setMobile(mobile);
                        request.setName(usernameInput.getText().toString().trim());
                        String encryptedPasscode = ConstantMethods.encryptWithRsa(getActivity(),passcodes);
                        request.setPasscode(encryptedPasscode);
                        request.setDeviceToken(deviceToken);
                        request.setDeviceId(ConstantMethods.getAndroidId(getActivity()));
                        request.setCurrentTimeStamp(currentTimeStamp);
                        // SIM subscription ids and the Android id come from helpers in Utility and
                        // ConstantMethods, and the OS field is fixed at "Android".
                        request.setSimId(Utility.getSubscriptionIds(getActivity()));
                        request.setOs("Android");
                        request.setModel(model);
                        // The version field receives Build.VERSION.CODENAME, which is "REL" on
                        // release builds rather than a version number.
                        request.setVersion(Build.VERSION.CODENAME);
                        request.setManufacturer(manufacturer);

                        // onCreate always sets languageKey to english or hindi, so one of these
                        // branches always sets langKey.
                        if (languageKey.equalsIgnoreCase("english")) {
                            request.setLangKey("en");
                        } else if (languageKey.equalsIgnoreCase("hindi")) {
                            request.setLangKey("hi");
                        }

                        new Gson().toJson(request);
                        // Same pattern as the forgot branch: the loading flag is set first, and
                        // the reply returns through CreateProfileCallback wrapped in
                        // CreateProfileResponseCallback.
                        SmsOtpViewModel viewModel = registrationViewModel;
                        FragmentActivity activity = getActivity();
                        viewModel.loadingState.setValue(View.VISIBLE);
                        CreateProfileCallback callback = new CreateProfileCallback(viewModel);
                        RetrofitFactory.createRetrofit(activity, ConstantMethods.lastMessage).create(YesPayApi.class)
                                .getUserDetails(request).enqueue(new CreateProfileResponseCallback(callback));
                    }


                }
            }
        });
        // Set click listeners for eye icons
        enterPasscodeEye.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state is passed before it is flipped, so "no" (masked) reveals the first row
                // and becomes "yes". Focus is then restored from how much of the row is filled.
                if (enterEyeState.equals("no")) {
                    applyEnterPasscodeVisibility(CreateProfileFragment.this, enterEyeState);
                    enterEyeState = "yes";

                } else {
                    applyEnterPasscodeVisibility(CreateProfileFragment.this, enterEyeState);
                    enterEyeState = "no";
                }
                // The combined length of boxes 1 to 6 picks the box to focus and disables every
                // box after it. For example, length 3 focuses box4 and disables boxes 5 and 6. At
                // 0, box1 takes focus and boxes 2 to 6 are disabled, and at 6 no branch matches,
                // so nothing changes.
                String enterPasscode = passcodeBox1.getText().toString() + passcodeBox2.getText().toString() + passcodeBox3.getText().toString() + passcodeBox4.getText().toString() + passcodeBox5.getText().toString() + passcodeBox6.getText().toString();
                int passcode_length = enterPasscode.length();
                if (passcode_length == 0) {
                    passcodeBox1.requestFocus();
                    passcodeBox2.clearFocus();
                    passcodeBox3.clearFocus();
                    passcodeBox4.clearFocus();
                    passcodeBox5.clearFocus();
                    passcodeBox6.clearFocus();

                    passcodeBox2.setEnabled(false);
                    passcodeBox3.setEnabled(false);
                    passcodeBox4.setEnabled(false);
                    passcodeBox5.setEnabled(false);
                    passcodeBox6.setEnabled(false);
                } else if (passcode_length == 1) {
                    passcodeBox2.requestFocus();
                    passcodeBox3.setEnabled(false);
                    passcodeBox4.setEnabled(false);
                    passcodeBox5.setEnabled(false);
                    passcodeBox6.setEnabled(false);

                } else if (passcode_length == 2) {
                    passcodeBox3.requestFocus();
                    passcodeBox4.setEnabled(false);
                    passcodeBox5.setEnabled(false);
                    passcodeBox6.setEnabled(false);

                } else if (passcode_length == 3) {
                    passcodeBox4.requestFocus();
                    passcodeBox5.setEnabled(false);
                    passcodeBox6.setEnabled(false);

                } else if (passcode_length == 4) {
                    passcodeBox5.requestFocus();
                    passcodeBox6.setEnabled(false);

                } else if (passcode_length == 5) {
                    passcodeBox6.requestFocus();
                }
            }

        });

        confirmPasscodeEye.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors the first eye handler for boxes 7 to 12, passing the current state
                // before flipping it.
                if (confirmEyeState.equals("no")) {
                    applyConfirmPasscodeVisibility(CreateProfileFragment.this, confirmEyeState);
                    confirmEyeState = "yes";

                } else {
                    applyConfirmPasscodeVisibility(CreateProfileFragment.this, confirmEyeState);
                    confirmEyeState = "no";
                }
                // Same rule for the second row, except that at length 0 the whole row, box7
                // included, loses focus and is disabled. In the first row, box1 keeps focus
                // instead. For example, length 2 focuses box9 and disables boxes 10 to 12.
                String enterPasscode = passcodeBox7.getText().toString() + passcodeBox8.getText().toString() +
                        passcodeBox9.getText().toString() + passcodeBox10.getText().toString() + passcodeBox11.getText().toString() +
                        passcodeBox12.getText().toString();
                int passcode_length = enterPasscode.length();
                if (passcode_length == 0) {
                    passcodeBox7.clearFocus();
                    passcodeBox8.clearFocus();
                    passcodeBox9.clearFocus();
                    passcodeBox10.clearFocus();
                    passcodeBox11.clearFocus();
                    passcodeBox12.clearFocus();
                    passcodeBox7.setEnabled(false);
                    passcodeBox8.setEnabled(false);
                    passcodeBox9.setEnabled(false);
                    passcodeBox10.setEnabled(false);
                    passcodeBox11.setEnabled(false);
                    passcodeBox12.setEnabled(false);
                } else if (passcode_length == 1) {
                    passcodeBox8.requestFocus();
                    passcodeBox9.setEnabled(false);
                    passcodeBox10.setEnabled(false);
                    passcodeBox11.setEnabled(false);
                    passcodeBox12.setEnabled(false);

                } else if (passcode_length == 2) {

                    passcodeBox9.requestFocus();
                    passcodeBox10.setEnabled(false);
                    passcodeBox11.setEnabled(false);
                    passcodeBox12.setEnabled(false);

                } else if (passcode_length == 3) {
                    passcodeBox10.requestFocus();
                    passcodeBox11.setEnabled(false);
                    passcodeBox12.setEnabled(false);

                } else if (passcode_length == 4) {
                    passcodeBox11.requestFocus();
                    passcodeBox12.setEnabled(false);

                } else if (passcode_length == 5) {
                    passcodeBox12.requestFocus();
                }
            }

        });

        // Only afterTextChanged acts, and it sets the static ConstantMethods.isUsernameValid that
        // the flow setup above also writes.
        usernameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                String username = s.toString().trim();
                int username_length = username.length();
                // Validity means a trimmed length above 2. "ab" shows the error, dims Next and
                // reddens the stroke, while " abc " trims to "abc", length 3, and is valid.
                if (username_length > 2) {
                    usernameError.setVisibility(View.GONE);
                    ConstantMethods.isUsernameValid = true;
                    // A valid name alone does not enable Next: the button turns purple only when
                    // ConstantMethods.allChecksPassed() returns true, and otherwise keeps its
                    // current colour.
                    if (ConstantMethods.allChecksPassed()) {

                        nextButton.setBackgroundColor(getActivity().getColor(R.color.purple_500));
                    }
                    usernameLayout.setBoxStrokeColor(getActivity().getColor(R.color.purple_500));
                } else {
                    usernameError.setVisibility(View.VISIBLE);
                    ConstantMethods.isUsernameValid = false;
                    nextButton.setBackgroundColor(getActivity().getColor(R.color.purple_500_40));
                    usernameLayout.setBoxStrokeColor(getActivity().getColor(R.color.redColor));
                }
            }
        });
    }

    /**
     * eyeState is the value before the flip. "no" removes masking with
     * HideReturnsTransformationMethod and shows eyeimage, while any other value masks with
     * PasswordTransformationMethod and shows ic_hide. After each change, setSelection puts the
     * caret at the end of that box's text.
     */
    public static void applyEnterPasscodeVisibility(CreateProfileFragment fragment, String eyeState) {
        if (eyeState.equals("no")) {
            fragment.passcodeBox1.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            fragment.passcodeBox1.setSelection(fragment.passcodeBox1.getText().length());

            fragment.passcodeBox2.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            fragment.passcodeBox2.setSelection(fragment.passcodeBox2.getText().length());

            fragment.passcodeBox3.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            fragment.passcodeBox3.setSelection(fragment.passcodeBox3.getText().length());

            fragment.passcodeBox4.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            fragment.passcodeBox4.setSelection(fragment.passcodeBox4.getText().length());

            fragment.passcodeBox5.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            fragment.passcodeBox5.setSelection(fragment.passcodeBox5.getText().length());

            fragment.passcodeBox6.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            fragment.passcodeBox6.setSelection(fragment.passcodeBox6.getText().length());
            fragment.enterPasscodeEye.setImageDrawable(fragment.getResources().getDrawable(R.drawable.eyeimage));

        } else {
            fragment.passcodeBox1.setTransformationMethod(PasswordTransformationMethod.getInstance());
            fragment.passcodeBox1.setSelection(fragment.passcodeBox1.getText().length());

            fragment.passcodeBox2.setTransformationMethod(PasswordTransformationMethod.getInstance());
            fragment.passcodeBox2.setSelection(fragment.passcodeBox2.getText().length());

            fragment.passcodeBox3.setTransformationMethod(PasswordTransformationMethod.getInstance());
            fragment.passcodeBox3.setSelection(fragment.passcodeBox3.getText().length());

            fragment.passcodeBox4.setTransformationMethod(PasswordTransformationMethod.getInstance());
            fragment.passcodeBox4.setSelection(fragment.passcodeBox4.getText().length());

            fragment.passcodeBox5.setTransformationMethod(PasswordTransformationMethod.getInstance());
            fragment.passcodeBox5.setSelection(fragment.passcodeBox5.getText().length());

            fragment.passcodeBox6.setTransformationMethod(PasswordTransformationMethod.getInstance());
            fragment.passcodeBox6.setSelection(fragment.passcodeBox6.getText().length());
            fragment.enterPasscodeEye.setImageDrawable(fragment.getResources().getDrawable(R.drawable.ic_hide));
        }
    }

    /**
     * Same rule as applyEnterPasscodeVisibility, applied to boxes 7 to 12 and confirmPasscodeEye.
     */
    public static void applyConfirmPasscodeVisibility(CreateProfileFragment fragment, String eyeState) {
        if (eyeState.equals("no")) {
            fragment.passcodeBox7.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            fragment.passcodeBox7.setSelection(fragment.passcodeBox7.getText().length());

            fragment.passcodeBox8.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            fragment.passcodeBox8.setSelection(fragment.passcodeBox8.getText().length());

            fragment.passcodeBox9.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            fragment.passcodeBox9.setSelection(fragment.passcodeBox9.getText().length());

            fragment.passcodeBox10.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            fragment.passcodeBox10.setSelection(fragment.passcodeBox10.getText().length());

            fragment.passcodeBox11.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            fragment.passcodeBox11.setSelection(fragment.passcodeBox11.getText().length());

            fragment.passcodeBox12.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            fragment.passcodeBox12.setSelection(fragment.passcodeBox12.getText().length());
            fragment.confirmPasscodeEye.setImageDrawable(fragment.getResources().getDrawable(R.drawable.eyeimage));
        } else {
            fragment.passcodeBox7.setTransformationMethod(PasswordTransformationMethod.getInstance());
            fragment.passcodeBox7.setSelection(fragment.passcodeBox7.getText().length());

            fragment.passcodeBox8.setTransformationMethod(PasswordTransformationMethod.getInstance());
            fragment.passcodeBox8.setSelection(fragment.passcodeBox8.getText().length());

            fragment.passcodeBox9.setTransformationMethod(PasswordTransformationMethod.getInstance());
            fragment.passcodeBox9.setSelection(fragment.passcodeBox9.getText().length());

            fragment.passcodeBox10.setTransformationMethod(PasswordTransformationMethod.getInstance());
            fragment.passcodeBox10.setSelection(fragment.passcodeBox10.getText().length());

            fragment.passcodeBox11.setTransformationMethod(PasswordTransformationMethod.getInstance());
            fragment.passcodeBox11.setSelection(fragment.passcodeBox11.getText().length());

            fragment.passcodeBox12.setTransformationMethod(PasswordTransformationMethod.getInstance());
            fragment.passcodeBox12.setSelection(fragment.passcodeBox12.getText().length());
            fragment.confirmPasscodeEye.setImageDrawable(fragment.getResources().getDrawable(R.drawable.ic_hide));
        }
    }


    /**
     * Builds an untitled dialog from layout_dbe1 that cannot be cancelled, so back presses and
     * outside taps leave it open. Only the OK button closes it.
     */
    public final void showErrorDialog(Activity activity, String text, String title) {
        android.app.Dialog dialog = new android.app.Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setCancelable(false);
        dialog.setContentView(R.layout.layout_dbe1);
        // The transparent window background lets the layout's own background show. Width is the
        // screen width minus 25 pixels, so a 1080-pixel screen gives 1055, and height wraps the
        // content.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        int width = (int) (getResources().getDisplayMetrics().widthPixels - 25);

        dialog.getWindow().setLayout(width, LinearLayout.LayoutParams.WRAP_CONTENT);

        // layout_dbe1 must contain btn_ok, tv_subtitle and tv_title. The message goes in the
        // subtitle and the title in tv_title.
        TextView yes = dialog.findViewById(R.id.btn_ok);
        TextView subtitle = dialog.findViewById(R.id.tv_subtitle);
        TextView textTitle = dialog.findViewById(R.id.tv_title);

        subtitle.setText(text);
        textTitle.setText(title);

        yes.setOnClickListener(new com.bravevex.LoginFlow.passcode.view.DismissDialogListener(dialog));
        dialog.show();
    }
}
