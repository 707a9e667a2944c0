/*
 * A screen where the user chooses a UPI number: either their mobile number or a custom 8 or 9
 * digit number that must pass four on-screen rules. onCreate registers observers on UpiViewModel
 * results, and onViewCreated binds the views, wires the input and buttons, and calls fetchUpiIds.
 * Typing triggers an availability check. That check is either checkPayee or a direct API call
 * whose reply goes to a GatewayResponseCallback. The shared fields gatewayResponseCode and
 * portingInProgress carry each reply's outcome to the continue button, which then sends a PORT
 * request, a removeUpi request or another CHECK. The observers touch view fields that
 * onViewCreated assigns, so they depend on replies arriving after the view is bound.
 */
package com.bravevex.TeldaVo.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.camera2.internal.DialogTextHelpers;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputLayout;
import com.yesbank.yespaynext.R;
import com.bravevex.Billpayments.ElectricityBills.view.SpinnerItemClickListener;
import com.bravevex.MainActivity;
import com.bravevex.MainNavFragment;
import com.bravevex.TeldaVo.model.UpiModel;
import com.bravevex.TeldaVo.model.VpaAccount;
import com.bravevex.utils.ConstantMethods;
import com.bravevex.utils.DialogManager;
import com.bravevex.utils.Utility;

import registration.viewmodel.VpaCheckViewModel;

import teldavo.callback.SimpleUpiCallback;

import network3.RetrofitFactory;
import network3.YesPayApi;

import app.upi.GatewayResponseCallback;
import app.upi.UpiViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class CreateUpiNoFragment extends MainNavFragment {

    public ImageView mobileBackground, checkImage1, checkImage2, checkImage3, checkImage4;

    public TextView continueButton, checkAvailabilityText, mobileRadioText, uniqueRadioText, upiErrorText,
            checkLabel1, checkLabel2, checkLabel3, checkLabel4;

    public RadioButton mobileRadioButton, uniqueRadioButton;

    public LinearLayout checkLayout, availableLayout, notAvailableLayout;

    /**
     * Compared with errorCode values; 0 is the value set just before a direct availability
     * request, and the observer then shows the check-availability prompt.
     */
    public static final int zeroValue = 0;

    public EditText preferredUpiNoInput;

    public UpiViewModel upiViewModel;

    /**
     * Passed to Utility.toggleProgressDialog each time progressState changes.
     */
    public DialogManager appConfig = DialogManager.getInstance();

    /**
     * Last model from the account fetch, kept only when its consent flag is true.
     */
    public UpiModel upiModel;
    public ArrayList<VpaAccount> vpaAccounts;
    /**
     * Set by populateVpaSpinner to the first active VPA; sent as the VPA on every CHECK, PORT and
     * remove request from this screen.
     */
    public String selectedVpa;

    public String mobileNumber;
    /**
     * Starts empty. It becomes "00" or a reply code containing MM17/MM18, and that value picks
     * which request the continue button sends.
     */
    public String gatewayResponseCode = "";

    /**
     * Outcome of the custom-number rules; an errorCode of 1 counts as available only while this is
     * true.
     */
    public boolean validUpiNumber = false;
    /**
     * Set by the continue button before a PORT request so the next checkResult shows the switch
     * dialog instead of just enabling continue.
     */
    public boolean portingInProgress = false;

    /**
     * UPI numbers shorter than 10 characters among active and among deleted accounts;
     * applyUpiNumberCheck uses their combined count.
     */
    public ArrayList<String> shortUpiNumbers, deletedShortUpiNumbers;

    public AutoCompleteTextView vpaSpinner;

    /**
     * Rebuilds both lists from scratch on each call; a null model leaves them as they were. Length
     * is counted in characters, so accounts "9876543210" and "12345678" give shortUpiNumbers =
     * ["12345678"].
     */
    public static void collectShortUpiNumbers (CreateUpiNoFragment fragment, UpiModel upiModel){
        if (upiModel != null) {
            fragment.shortUpiNumbers = new ArrayList<>();
            fragment.deletedShortUpiNumbers = new ArrayList<>();

            for (int i = 0; i < upiModel.getUpiAccounts().size(); i++) {
                final String upiNumber = upiModel.getUpiAccounts().get(i).getUpiNumber();
                if (upiNumber.length() < 10) {
                    fragment.shortUpiNumbers.add(upiModel.getUpiAccounts().get(i).getUpiNumber());
                }
            }

            for (int j = 0; j < upiModel.getDeletedUpiAccounts().size(); j++) {
                final String delUpiNum = upiModel.getDeletedUpiAccounts().get(j).getUpiNumber();
                if (delUpiNum.length() < 10) {
                    fragment.deletedShortUpiNumbers.add(upiModel.getDeletedUpiAccounts().get(j).getUpiNumber());
                }
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both view models are scoped to this fragment, and the observers below use the fragment
        // as lifecycle owner, so they stop when it is destroyed.
        upiViewModel = new ViewModelProvider(this).get(UpiViewModel.class);
        VpaCheckViewModel vpaCheckModel = new ViewModelProvider(this).get(VpaCheckViewModel.class);
        final ProgressDialog progressDialog = new ProgressDialog(getActivity());
        upiViewModel.progressState.observe(this, state -> Utility.toggleProgressDialog(appConfig, getActivity(), state));
        // Handles replies to checkPayee, both CHECK and PORT. Any exception thrown while reading
        // the reply leaves the screen unchanged.
        upiViewModel.checkResult.observe(this, response -> {
            try {
                String responseCode = response.getResponseCode();
                UpiModel upiModel = (UpiModel) response.getResponseBody();
                String responseMessage = response.getResponseMessage();

                // Only the YPNXT000 code reads the body; its gateway code then decides between
                // enabling continue and showing the message as an error.
                if (responseCode.equals("YPNXT000")) {
                    gatewayResponseCode = upiModel.getGatewayResponseCode();
                    if (gatewayResponseCode.equals("00")) {
                        // A PORT reply with gateway code "00" moves on to the switch confirmation
                        // instead of enabling continue.
                        if (portingInProgress) {
                            portingInProgress = false;
                            String existingVpa = upiModel.getExistingVpa();
                            showSwitchVpaDialog(upiModel.getExistingVpa());
                        } else {
                            continueButton.setEnabled(true);
                            upiErrorText.setVisibility(View.GONE);
                        }
                    } else {
                        portingInProgress = false;
                        continueButton.setEnabled(false);
                        upiErrorText.setVisibility(View.VISIBLE);
                        upiErrorText.setText(responseMessage);
                    }
                } else if (responseCode.contains("MM17") || responseCode.contains("MM18")) {
                    gatewayResponseCode = responseCode;
                    portingInProgress = false;
                    continueButton.setEnabled(true);
                    upiErrorText.setText(responseMessage);
                    upiErrorText.setVisibility(View.VISIBLE);
                } else {
                    portingInProgress = false;
                    continueButton.setEnabled(false);
                    upiErrorText.setText(responseMessage);
                    upiErrorText.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
            }
        });

        // Handles replies to removeUpi, sent from the continue button or from the switch dialog.
        upiViewModel.deleteResult.observe(this, response -> {
            try {
                String responseCode = response.getResponseCode();
                UpiModel upiModel = (UpiModel) response.getResponseBody();
                // Unlike checkResult, the message shown here comes from the body when there is one,
                // else from the response wrapper.
                String responseMessage = upiModel != null ? upiModel.getResponseMessage() : response.getResponseMessage();

                if (responseCode.equals("YPNXT000")) {
                    upiErrorText.setVisibility(View.GONE);
                    NavController navController = NavHostFragment.findNavController(this);
                    // The map always holds "show", so the bundle always carries show="show" to the
                    // UPI settings screen.
                    HashMap<String, String> arguments = new HashMap<>();
                    arguments.put("show", "show");
                    Bundle bundle = new Bundle();
                    if (arguments.containsKey("show")) {
                        bundle.putString("show", arguments.get("show"));
                    }
                    navController.navigate(R.id.action_createUpiNoFragment_to_UpiSettingFragment, bundle, null);
                } else {
                    portingInProgress = false;
                    upiErrorText.setVisibility(View.VISIBLE);
                    upiErrorText.setText(responseMessage);
                }
            } catch (Exception e) {
                // A failed request publishes no reply at all; it gets the generic error.
                upiErrorText.setVisibility(View.VISIBLE);
                upiErrorText.setText(R.string.something_went_wrong_msg);
            }
        });
        // The error text takes priority: if it is visible, all availability views are hidden
        // whatever the code. Otherwise 0 shows the prompt, -1 shows not-available, and 1 shows
        // available only when validUpiNumber is true. For example, s = 1 while the last edit broke
        // a rule falls to the final branch and shows not-available.
        upiViewModel.errorCode.observe(this, s -> {
            if (upiErrorText.getVisibility() == View.VISIBLE) {
                availableLayout.setVisibility(View.GONE);
                notAvailableLayout.setVisibility(View.GONE);
                checkAvailabilityText.setVisibility(View.GONE);
            } else if (s == zeroValue) {
                checkAvailabilityText.setVisibility(View.VISIBLE);
                notAvailableLayout.setVisibility(View.GONE);
                availableLayout.setVisibility(View.GONE);
                continueButton.setEnabled(false);
            } else {
                checkAvailabilityText.setVisibility(View.GONE);
                if (s == -1) {
                    availableLayout.setVisibility(View.GONE);
                    checkAvailabilityText.setVisibility(View.GONE);
                    notAvailableLayout.setVisibility(View.VISIBLE);
                    continueButton.setEnabled(false);

                } else if (s == 1 && validUpiNumber) {
                    // Setting "00" makes the continue button go straight to removeUpi for this
                    // number.
                    gatewayResponseCode = "00";
                    availableLayout.setVisibility(View.VISIBLE);
                    notAvailableLayout.setVisibility(View.GONE);
                    checkAvailabilityText.setVisibility(View.GONE);
                    continueButton.setEnabled(true);
                } else {
                    notAvailableLayout.setVisibility(View.VISIBLE);
                    availableLayout.setVisibility(View.GONE);
                    continueButton.setEnabled(false);
                }
            }
        });

        // Receives the reply to fetchUpiIds at the end of onViewCreated. A non-success code or a
        // missing body shows the message as a toast.
        upiViewModel.saveResult.observe(this, response -> {
            try {
                if (response.getResponseCode().equalsIgnoreCase("YPNXT000")) {
                    if (response.getResponseBody() != null) {
                        final Boolean upiConsentStatus = ((UpiModel) response.getResponseBody()).isUpiConsent();
                        if (upiConsentStatus) {
                            upiModel = (UpiModel) response.getResponseBody();
                            // Order matters: collectShortUpiNumbers must fill the lists before
                            // applyUpiNumberCheck reads their sizes.
                            populateVpaSpinner(upiModel);
                            collectShortUpiNumbers(this, upiModel);
                            applyUpiNumberCheck(upiModel);
                        }
                    } else {
                        Toast.makeText(getContext(), response.getResponseMessage(), Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(getContext(), response.getResponseMessage(), Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                String s = e.getMessage();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View create_UPI_no_view = inflater.inflate(R.layout.layout_create_mobileno, container, false);
        return create_UPI_no_view;

    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The four check images and labels match the custom-number rules: 1 is length, 2 is
        // leading zero, 3 is the last three digits repeated, and 4 is a consecutive run.
        checkImage1 = view.findViewById(R.id.img1c);
        checkImage2 = view.findViewById(R.id.img2C);
        checkImage3 = view.findViewById(R.id.img3c);
        checkImage4 = view.findViewById(R.id.img4c);
        checkLabel1 = view.findViewById(R.id.txt1c);
        checkLabel2 = view.findViewById(R.id.txt2c);
        checkLabel3 = view.findViewById(R.id.txt3c);
        checkLabel4 = view.findViewById(R.id.txt4c);

        ((MainActivity) getActivity()).applyStatusBarTheme("white");
        mobileBackground = view.findViewById(R.id.mobile_bk);
        continueButton = view.findViewById(R.id.continue_mobileBtn);
        // Continue stays disabled until a check reply or an errorCode of 1 enables it.
        continueButton.setEnabled(false);
        preferredUpiNoInput = view.findViewById(R.id.preferredUpiNo);
        mobileRadioButton = view.findViewById(R.id.mobile_radioBtn);
        uniqueRadioButton = view.findViewById(R.id.unique_radioBtn);
        TextInputLayout textInputLayout = view.findViewById(R.id.no_input1);
        vpaSpinner = view.findViewById(R.id.spinnerUpi);
        checkLayout = view.findViewById(R.id.check);

        checkAvailabilityText = view.findViewById(R.id.tv_Check_Availability1);
        upiErrorText = view.findViewById(R.id.txt_upi_error);
        availableLayout = view.findViewById(R.id.linear_available21);
        notAvailableLayout = view.findViewById(R.id.linear_not_avl);
        uniqueRadioText = view.findViewById(R.id.unique_radioBtn_text);
        mobileRadioText = view.findViewById(R.id.mobile_radioBtn_text);

        mobileBackground.setOnClickListener(v -> {
            navigateBack();
        });

        preferredUpiNoInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                upiErrorText.setVisibility(View.GONE);
                availableLayout.setVisibility(View.GONE);
                notAvailableLayout.setVisibility(View.GONE);

                // Mobile mode sends a check only for an all-digit input longer than 9 characters,
                // which is exactly 10 under the length filter. For example, "98765" shows the
                // error text and sends no request.
                if (mobileRadioButton.isChecked()) {
                    upiErrorText.setVisibility(View.GONE);
                    continueButton.setEnabled(false);
                    preferredUpiNoInput.setEnabled(false);
                    if (s.toString().matches("^[0-9]+$") && s.toString().length() > 9) {
                        upiErrorText.setVisibility(View.GONE);
                        UpiModel upiModel = new UpiModel();
                        upiModel.setVpa(selectedVpa);
                        upiModel.setAction("CHECK");
                        upiModel.setUpiNumber(s.toString().trim().toLowerCase(Locale.ROOT));
                        upiViewModel.checkPayee(getActivity(), upiModel);
                    } else {
                        continueButton.setEnabled(false);
                        upiErrorText.setVisibility(View.VISIBLE);
                    }
                } else if (uniqueRadioButton.isChecked()) {
                    continueButton.setEnabled(false);
                    String upiInput = s.toString();
                    checkImage1.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_green));
                    checkImage2.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_green));
                    checkImage3.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_green));
                    checkImage4.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_green));
                    checkLabel1.setTextColor(getActivity().getColor(R.color.Light_green));
                    checkLabel2.setTextColor(getActivity().getColor(R.color.Light_green));
                    checkLabel3.setTextColor(getActivity().getColor(R.color.Light_green));
                    checkLabel4.setTextColor(getActivity().getColor(R.color.Light_green));
                    boolean isUPlslogicvalid;

                    // Rule 1: only 8 or 9 characters pass, so "1234567" fails.
                    if (upiInput.length() < 8 || upiInput.length() > 9) {
                        checkImage1.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.checkvector));
                        checkLabel1.setTextColor(getActivity().getColor(R.color.textlightcolor));
                        isUPlslogicvalid = false;
                    } else {
                        isUPlslogicvalid = true;
                    }

                    final String consecutiveString = "9876543210";
                    final String consecutiveString2 = "0123456789";

                    // Rule 4: the input fails if it appears anywhere inside either run. For
                    // example, "23456789" is inside "0123456789" and "98765432" is inside
                    // "9876543210".
                    if (consecutiveString.contains(upiInput) || consecutiveString2.contains(upiInput)) {
                        checkImage4.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.checkvector));
                        checkLabel4.setTextColor(getActivity().getColor(R.color.textlightcolor));
                        isUPlslogicvalid = false;
                    }

                    if (upiInput.startsWith("0")) {
                        checkImage2.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.checkvector));
                        checkLabel2.setTextColor(getActivity().getColor(R.color.textlightcolor));
                        isUPlslogicvalid = false;
                    }

                    // The last three digits must not all be the same
                    boolean hasRepeatedDigits;
                    String secondDigit = "", thirdDigit, fourthDigit;
                    // Takes the last three characters: indices 5 to 7 for length 8, and 6 to 8 for
                    // length 9. "12345777" yields 7,7,7 and fails, while "123456787" yields 7,8,7
                    // and passes. For length 9 the blanks set in the else branch are overwritten
                    // just below.
                    if (!upiInput.isEmpty() && upiInput.length() >= 8) {
                        if (upiInput.length() == 8) {
                            secondDigit = upiInput.substring(5, 6);
                            thirdDigit = upiInput.substring(6, 7);
                            fourthDigit = upiInput.substring(7, 8);
                        } else {
                            thirdDigit = "";
                            fourthDigit = "";
                        }

                        if (upiInput.length() == 9) {
                            secondDigit = upiInput.substring(6, 7);
                            thirdDigit = upiInput.substring(7, 8);
                            fourthDigit = upiInput.substring(8, 9);
                        }

                        hasRepeatedDigits = secondDigit.equals(thirdDigit) && thirdDigit.equals(fourthDigit);
                    } else {
                        hasRepeatedDigits = false;
                    }

                    if (hasRepeatedDigits) {
                        checkImage3.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.checkvector));
                        checkLabel3.setTextColor(getActivity().getColor(R.color.textlightcolor));
                        isUPlslogicvalid = false;
                    }
                    // Empty input greys all four rules at once.
                    if (upiInput.isEmpty()) {
                        checkImage1.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.checkvector));
                        checkImage2.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.checkvector));
                        checkImage3.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.checkvector));
                        checkImage4.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.checkvector));
                        checkLabel1.setTextColor(getActivity().getColor(R.color.textlightcolor));
                        checkLabel2.setTextColor(getActivity().getColor(R.color.textlightcolor));
                        checkLabel3.setTextColor(getActivity().getColor(R.color.textlightcolor));
                        checkLabel4.setTextColor(getActivity().getColor(R.color.textlightcolor));
                        isUPlslogicvalid = false;
                    }
                    // Stored for the errorCode observer, which reads it when the availability
                    // reply comes in.
                    validUpiNumber = isUPlslogicvalid;
                    preferredUpiNoInput.setEnabled(true);
                    // Valid custom numbers skip checkPayee and go to the API directly. errorCode
                    // is set to 0 first, so the prompt shows and continue stays disabled while the
                    // reply is pending. The reply is passed to a GatewayResponseCallback built on
                    // the same view model.
                    if (validUpiNumber) {
                        UpiModel upiModel = new UpiModel();
                        upiModel.setVpa(selectedVpa);
                        upiModel.setAction("CHECK");
                        upiModel.setUpiNumber(preferredUpiNoInput.getText().toString().trim());
                        // Reset the availability state, then check the number with the API
                        UpiViewModel viewModel = upiViewModel;
                        FragmentActivity activity = getActivity();
                        viewModel.errorCode.setValue(0);
                        GatewayResponseCallback responseCallback = new GatewayResponseCallback(viewModel);
                        RetrofitFactory.createRetrofit(activity, ConstantMethods.lastMessage).create(YesPayApi.class)
                                .upiNumberAvailble2(upiModel).enqueue(new SimpleUpiCallback(responseCallback));
                    }
                }
            }
        });

        // The 10-character filter is set before setText so that a 9-character limit left from
        // unique mode cannot cut the mobile number. Setting the text fires the watcher, which
        // checks the number.
        mobileRadioButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                preferredUpiNoInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
                preferredUpiNoInput.setText(mobileNumber);
                checkLayout.setVisibility(View.GONE);
                uniqueRadioButton.setChecked(false);
                availableLayout.setVisibility(View.GONE);
            }
        });

        // Routes on the last stored gatewayResponseCode: MM17/MM18 sends PORT, and "00" removes
        // directly. Anything else, including the initial empty string, sends another CHECK.
        continueButton.setOnClickListener(view1 -> {
            if (gatewayResponseCode.contains("MM17") || gatewayResponseCode.contains("MM18")) {
                portingInProgress = true;
                UpiModel upiModel = new UpiModel();
                upiModel.setVpa(selectedVpa);
                upiModel.setAction("PORT");
                upiModel.setUpiNumber(preferredUpiNoInput.getText().toString().trim());
                upiViewModel.checkPayee(getActivity(), upiModel);
            } else if (gatewayResponseCode.equals("00")) {
                UpiModel upiModel = new UpiModel();
                upiModel.setVpa(selectedVpa);
                upiModel.setUpiNumber(preferredUpiNoInput.getText().toString().trim());
                upiViewModel.removeUpi(getActivity(), upiModel);
            } else {
                UpiModel upiModel = new UpiModel();
                upiModel.setVpa(selectedVpa);
                upiModel.setAction("CHECK");
                upiModel.setUpiNumber(preferredUpiNoInput.getText().toString().trim());
                upiViewModel.checkPayee(getActivity(), upiModel);
            }
        });

        // The mobile button is unchecked before the text is cleared, because the watcher tests
        // mobileRadioButton first; clearing then greys all four rules in unique mode.
        uniqueRadioButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                preferredUpiNoInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(9)});
                mobileRadioButton.setChecked((false));
                preferredUpiNoInput.setText("");
                checkLayout.setVisibility(View.VISIBLE);
            }
        });
        // The reply comes back through the saveResult observer.
        upiViewModel.fetchUpiIds(getActivity());

        vpaSpinner.setOnItemClickListener(new SpinnerItemClickListener(this, 2));
    }

    @SuppressLint("StringFormatInvalid")
    public void showSwitchVpaDialog(String existingVpa) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Sets up the dialog window with its layout
        DialogTextHelpers.showDialog(0, dialog.getWindow(), dialog, R.layout.create_upi_no_dialog, false);
        TextView btnOk = dialog.findViewById(R.id.btn_continue);
        TextView btnCancel = dialog.findViewById(R.id.btn_cancel);
        TextView manageUpiText = dialog.findViewById(R.id.manage_upi_text);
        if (existingVpa != null) {
            manageUpiText.setText(getResources().getString(R.string.Continue_to_switch_your_UPI_Number_from, existingVpa, selectedVpa));
        } else {
            manageUpiText.setText(getResources().getString(R.string.Continue_to_switch_your_UPI_Number_from, "Other VPA", selectedVpa));
        }

        btnOk.setOnClickListener(v -> {
            dialog.dismiss();
            UpiModel upiModel1 = new UpiModel();
            upiModel1.setVpa(selectedVpa);
            upiModel1.setUpiNumber(preferredUpiNoInput.getText().toString().trim());
            upiModel1.setExistingVpa(existingVpa);
            upiViewModel.removeUpi(getActivity(), upiModel1);
        });
        btnCancel.setOnClickListener(new DismissDialogListener(dialog));
    }

    /**
     * Only ACTIVE VPAs are listed, and the first becomes selectedVpa. A null account list leaves
     * the spinner untouched. With no active entries the adapter is empty and selectedVpa keeps its
     * old value.
     */
    public void populateVpaSpinner(UpiModel upiModel) {
        vpaAccounts = upiModel.getVpaAccounts();
        ArrayList<String> vpaArray = null;
        if (vpaAccounts != null) {
            vpaArray = new ArrayList<>();

            for (int i = 0; i < vpaAccounts.size(); i++) {
                if (vpaAccounts.get(i).getStatus().equalsIgnoreCase("ACTIVE")) {
                    vpaArray.add(vpaAccounts.get(i).getVpa());
                }
            }

            if (!vpaArray.isEmpty()) {
                selectedVpa = vpaArray.get(0);
                vpaSpinner.setText(selectedVpa);
            }
            ArrayAdapter<String> vpaSpinnerAdapter = new ArrayAdapter<>(requireContext(), R.layout.spinner_items, R.id.text_spin, vpaArray);
            vpaSpinner.setAdapter(vpaSpinnerAdapter);
        }
    }

    @SuppressLint("ResourceAsColor")
    public void applyUpiNumberCheck(@NonNull final UpiModel upiModel) {
        if (upiModel.getUpiNumberCheck()) {
            mobileRadioButton.setEnabled(false);
            uniqueRadioButton.setChecked(true);
            mobileRadioText.setTextColor(getActivity().getColor(R.color.desablecolor));
            checkLayout.setVisibility(View.VISIBLE);

            // A ColorStateList uses the first state set that matches, so enabled shows black and
            // disabled shows desablecolor.
            int[][] states = new int[][]{
                    new int[]{android.R.attr.state_enabled}, // enabled
                    new int[]{-android.R.attr.state_enabled}, // disabled
            };

            int[] colors = new int[]{
                    Color.BLACK,
                    getActivity().getResources().getColor(R.color.desablecolor)
            };

            ColorStateList myList = new ColorStateList(states, colors);

            mobileRadioButton.setButtonTintList(myList);
        } else {
            // A combined count of exactly 2 locks the custom option. For example, one short active
            // number plus one short deleted number gives 2; a count of 1 or 3 leaves the custom
            // option enabled.
            if (shortUpiNumbers.size() + deletedShortUpiNumbers.size() == 2) {
                mobileRadioButton.setChecked(true);
                uniqueRadioButton.setChecked(false);
                uniqueRadioButton.setEnabled(false);
                uniqueRadioButton.setTextColor(getActivity().getColor(R.color.desablecolor));
                uniqueRadioText.setTextColor(getActivity().getColor(R.color.desablecolor));

                int[][] states = new int[][]{
                        new int[]{android.R.attr.state_enabled}, // enabled
                        new int[]{-android.R.attr.state_enabled}, // disabled
                };

                int[] colors = new int[]{
                        Color.BLACK,
                        getActivity().getResources().getColor(R.color.desablecolor)
                };

                ColorStateList myList = new ColorStateList(states, colors);
                uniqueRadioButton.setButtonTintList(myList);

                mobileNumber = Utility.getPrefString(getActivity(), "mobileno");
                preferredUpiNoInput.setText(mobileNumber);
            } else {
                mobileRadioButton.setChecked(true);
                uniqueRadioButton.setChecked(false);
                checkLayout.setVisibility(View.GONE);
                mobileNumber = Utility.getPrefString(getActivity(), "mobileno");
                preferredUpiNoInput.setText(mobileNumber);
            }
        }

    }

}
