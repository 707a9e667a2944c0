/*
 * Collects a bank account number (typed twice), an IFSC code and an optional name, verifies the
 * account VPA built from them, then saves it as a payee and opens the payment amount screen. The
 * continue button's label acts as the state. While it reads continue1, a click sends a
 * verification request through PayeeViewModel; the verifyResult observer then switches the label
 * to confirm, after which a click saves the payee and the saveResult observer navigates.
 * accountTextWatcher enables the button, and when the fields stop matching a verified payee it
 * drops that payee and restores continue1. The observers are registered in onCreate but write to
 * view fields bound in onViewCreated.
 */
package com.bravevex.SendMoney.BankMoneyTransfer.view;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.CommonHelpers;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.textfield.TextInputLayout;
import com.yesbank.yespaynext.R;
import com.bravevex.MainActivity;
import com.bravevex.MainNavFragment;
import com.bravevex.OnBoardingFlow.bankselection.model.BankResponse;
import com.bravevex.SendMoney.payupi.model.RequestVerifyVpa;
import com.bravevex.SendMoney.payupi.model.ResponseSavePayee;
import com.bravevex.commonmodel.ResponseModel;
import com.bravevex.utils.ConstantMethods;
import com.bravevex.utils.DialogManager;
import com.bravevex.utils.Utility;

import app.payee.viewmodel.PayeeViewModel;
import app.nav.payment.AddBankDialog;
import app.nav.payment.BankToUpiPayAmountArgs;
import app.sendmoney.viewmodel.SendMoneyViewModel;

public class AddNewBankFragment extends MainNavFragment {
    public static final int DEFAULT_STATE = 0b0;
    public EditText accountNoInput;
    public EditText reAccountNoInput;
    public EditText ifscInput;
    public TextView searchIfscText;
    /**
     * This is the bank passed in the "BankResponse" argument. Its code and name fill a payee saved
     * without an accepted verification, and its name is the bank-name fallback otherwise.
     */
    public BankResponse selectedBank;
    public TextView continueButton;
    public TextView accountErrorText;
    public ImageView backButton;
    public TextView ifscErrorText;
    public EditText nickNameInput;
    public TextInputLayout reAccountNoLayout;
    public TextInputLayout ifscLayout;
    public TextInputLayout nickNameLayout;
    /**
     * This is the payee returned by an accepted verification. When it is non-null, the confirm
     * click reuses its VPA and bank details; accountTextWatcher clears it once the fields name a
     * different VPA.
     */
    public ResponseSavePayee savedPayee;
    /**
     * This is set when verification returns any other code, and from then on the confirm click
     * refuses an empty name.
     */
    public boolean nameRequired = false;

    public TextInputLayout recipientLayout;
    public EditText recipientNameInput;

    public DialogManager resourceHelper = DialogManager.getInstance();

    public PayeeViewModel viewModel;

    public AddNewBankFragment() {
        String.valueOf(accountNoInput);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both view models are scoped to this fragment. The observers below use this fragment as
        // lifecycle owner, so they are removed when it is destroyed.
        viewModel = new ViewModelProvider(this).get(PayeeViewModel.class);
        SendMoneyViewModel sendMoneyViewModel = new ViewModelProvider(this).get(SendMoneyViewModel.class);
        ProgressDialog progress = new ProgressDialog(getActivity());


        // Every progressStatus value is forwarded with the current activity and the DialogManager
        // instance, so the progress dialog follows the view model's request state.
        viewModel.progressStatus.observe(this, progressState -> Utility.toggleProgressDialog(resourceHelper, getActivity(), progressState));

        viewModel.verifyResult.observe(this, new Observer<ResponseModel>() {
            @Override
            public void onChanged(ResponseModel response) {

                // Any exception here, such as a null response, a null code or a body of another
                // type, ends in the generic toast and leaves the form unchanged.
                try {
                    String responseCode = response.getResponseCode();
                    String message = response.getResponseMessage();
                    // Only "YPNXT000" keeps the payee: the recipient field appears with the
                    // returned registered name. Any other code hides the recipient field and turns
                    // the nickname field into a mandatory "Name" field.
                    if (responseCode.equals("YPNXT000")) {
                        recipientLayout.setVisibility(View.VISIBLE);
                        nickNameLayout.setVisibility(View.VISIBLE);
                        // Moving the label away from continue1 is what routes the next click to
                        // the save branch.
                        continueButton.setText(R.string.confirm);
                        savedPayee = (ResponseSavePayee) response.getResponseBody();
                        recipientNameInput.setText(savedPayee.getRegisteredBankName());
                    } else {
                        nameRequired = true;
                        recipientLayout.setVisibility(View.GONE);
                        nickNameLayout.setVisibility(View.VISIBLE);
                        continueButton.setText(R.string.confirm);
                        nickNameLayout.setHint("Name");
                    }
                } catch (Exception e) {
                    Toast.makeText(getActivity(), R.string.something_went_wrong_msg, Toast.LENGTH_LONG).show();
                }
            }
        });


        viewModel.saveResult.observe(this, response -> {

            try {
                String responseCode = response.getResponseCode();
                String message = response.getResponseMessage();
                // On "YPNXT000" the returned payee is completed for the payment screen. It is
                // marked verified, its payee id is reused as the transactor id, and allowedCl is
                // turned off.
                if (responseCode.equals("YPNXT000")) {


                    ResponseSavePayee savedPayee = (ResponseSavePayee) response.getResponseBody();
                    savedPayee.setVerifiedVpa(true);
                    savedPayee.setTransactorId(savedPayee.getPayeeId());
                    savedPayee.setAllowedCl(false);

                    // A payee type missing from the response defaults to "bankTransfer" in the
                    // navigation args.
                    String payeeType = savedPayee.getPayeeType() != null ? savedPayee.getPayeeType() : "bankTransfer";
                    BankToUpiPayAmountArgs paymentArgs = new BankToUpiPayAmountArgs(savedPayee, payeeType);

                    NavHostFragment.findNavController(AddNewBankFragment.this).navigate(paymentArgs);


                } else {
                    // Other codes show the response message as-is, while exceptions fall to the
                    // fixed retry toast below.
                    Toast.makeText(getActivity(), "" + message, Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                Toast.makeText(getActivity(), "Unable to save payee, please try again", Toast.LENGTH_LONG).show();
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_banktransfer, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle instanceState) {
        super.onViewCreated(view, instanceState);

        ((MainActivity) getActivity()).applyStatusBarTheme("white");


        accountNoInput = view.findViewById(R.id.account_no);
        reAccountNoInput = view.findViewById(R.id.re_account_no);
        ifscInput = view.findViewById(R.id.ifsc_text);
        searchIfscText = view.findViewById(R.id.search_ifsc);
        continueButton = view.findViewById(R.id.btn_continue_bt);
        recipientNameInput = view.findViewById(R.id.recipient_name);
        nickNameInput = view.findViewById(R.id.nickName_bt);

        // Stays disabled until accountTextWatcher sees all three fields non-empty and both
        // account numbers equal.
        continueButton.setEnabled(false);
        // All three fields share one watcher, so an edit in any of them re-checks the enable rule
        // and the kept payee.
        accountNoInput.addTextChangedListener(accountTextWatcher);
        reAccountNoInput.addTextChangedListener(accountTextWatcher);
        ifscInput.addTextChangedListener(accountTextWatcher);
        accountErrorText = view.findViewById(R.id.account_error);
        reAccountNoLayout = view.findViewById(R.id.reacc_no_layout);
        backButton = view.findViewById(R.id.backBtnbt);
        ifscErrorText = view.findViewById(R.id.ifsc_error);
        ifscLayout = view.findViewById(R.id.ifscInput);
        nickNameLayout = view.findViewById(R.id.nickname_layout);
        recipientLayout = view.findViewById(R.id.recipient_layout);
        // Returning false from onCreateActionMode stops the selection action mode, so selecting
        // text in either account field opens no action menu.
        accountNoInput.setCustomSelectionActionModeCallback(new NoOpActionModeCallback());
        reAccountNoInput.setCustomSelectionActionModeCallback(new NoOpActionModeCallbackSecond());

        // The "BankResponse" argument is needed whenever a payee is saved without an accepted
        // verification, since that branch reads selectedBank's code and name.
        if (getArguments() != null) {
            selectedBank = (BankResponse) getArguments().getSerializable("BankResponse");
            selectedBank.getName();
        }


        continueButton.setOnClickListener(view1 -> {
            try {
                // The button's current label picks the action: continue1 sends verification, and
                // any other label (confirm) checks the name and saves.
                if (continueButton.getText().toString().equals(getActivity().getString(R.string.continue1))) {
                    // bank account VPA in the form account@IFSC.ifsc.npci
                    String vpa = reAccountNoInput.getText().toString() + "@" + ifscInput.getText().toString() + ".ifsc.npci";

                    RequestVerifyVpa requestVerify = new RequestVerifyVpa();
                    requestVerify.setVpa(vpa);

                    // The request carries the device's subscription ids and Android id, with
                    // autosave sent as "false". The fragment saves the payee only through its
                    // later savePayee call.
                    requestVerify.setSimId(Utility.getSubscriptionIds(getActivity()));
                    requestVerify.setDeviceId(ConstantMethods.getAndroidId(getActivity()));
                    requestVerify.setAutosave("false");
                    requestVerify.setPayeeType("bankAccount");
                    viewModel.verifyVpa(getActivity(), requestVerify);


                } else {
                    // An empty name blocks saving only after a verification that returned another
                    // code. After an accepted one, the nickname may stay empty.
                    if (nickNameInput.getText().toString().isEmpty() && nameRequired) {
                        nickNameInput.setError("Name is Mandatory");
                    } else {
                        ResponseSavePayee savePayee = new ResponseSavePayee();
                        String vpa = reAccountNoInput.getText().toString() + "@" + ifscInput.getText().toString() + ".ifsc.npci";
                        // No kept payee means verification was not accepted or the fields have
                        // changed since. In that case the payee is built from the typed values and
                        // the selected bank.
                        if (savedPayee == null) {
                            savePayee.setVpa(vpa);
                            savePayee.setRegisteredBankName(recipientNameInput.getText().toString());
                            savePayee.setPayeeType("bankAccount");
                            savePayee.setIsMerchant("");
                            savePayee.setBankCode(selectedBank.getCode());
                            savePayee.setBankName(selectedBank.getName());
                            savePayee.setNickName(nickNameInput.getText().toString());
                            viewModel.savePayee(getActivity(), savePayee);
                        } else {
                            // A kept payee supplies the VPA, merchant flag and bank code. The
                            // registered and bank names fall back to the recipient field and the
                            // selected bank when the response left them null.
                            savePayee.setVpa(savedPayee.getVpa());
                            savePayee.setRegisteredBankName(savedPayee.getRegisteredBankName() != null ? savedPayee.getRegisteredBankName() : recipientNameInput.getText().toString());
                            savePayee.setPayeeType("bankAccount");
                            savePayee.setIsMerchant(savedPayee.getIsMerchant());
                            savePayee.setBankCode(savedPayee.getBankCode());
                            savePayee.setBankName(savedPayee.getBankName() != null ? savedPayee.getBankName() : selectedBank.getName());
                            savePayee.setNickName(nickNameInput.getText().toString());
                            viewModel.savePayee(getActivity(), savePayee);

                        }


                    }

                }
            } catch (Exception e) {
                e.getMessage();
            }

        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                navigateBack();
            }
        });

        searchIfscText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Dialog bottomSheetDialog = new AddBankDialog(getActivity(), selectedBank, AddNewBankFragment.this);
                // requestWindowFeature has to come before setContentView, because Android refuses
                // feature requests once content is set, so these calls must stay in this order.
                bottomSheetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                bottomSheetDialog.getWindow().setBackgroundDrawable(
                        new ColorDrawable(Color.TRANSPARENT));
                bottomSheetDialog.setContentView(R.layout.layout_bank_transfer_bottomsheet);
                bottomSheetDialog.setCanceledOnTouchOutside(true);
                // Full width and content height, with BOTTOM gravity set through the window
                // attributes, make the dialog sit at the screen's lower edge.
                bottomSheetDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                WindowManager.LayoutParams wmlp = bottomSheetDialog.getWindow().getAttributes();
                wmlp.gravity = Gravity.BOTTOM;
                bottomSheetDialog.getWindow().setAttributes(wmlp);
                bottomSheetDialog.show();
            }
        });


        ifscInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {

                String ifscCode = s.toString();

                // The format is checked only once more than 10 characters are typed. It needs four
                // uppercase letters, a 0, then six uppercase letters or digits: ABCD0123456
                // passes, while abcd0123456 shows the error.
                if (ifscCode.length() > 10) {
                    if (ifscCode.matches("^[A-Z]{4}0[A-Z0-9]{6}$")) {
                        ifscErrorText.setVisibility(View.GONE);
                        ifscLayout.setBoxStrokeColor(getActivity().getColor(R.color.purple_500));
                    } else {
                        ifscErrorText.setVisibility(View.VISIBLE);
                        ifscLayout.setBoxStrokeColor(getActivity().getColor(R.color.redColor));
                    }
                }
                // Clearing the field hides the error and restores the normal outline.
                if (ifscCode.isEmpty()) {
                    ifscErrorText.setVisibility(View.GONE);
                    ifscLayout.setBoxStrokeColor(getActivity().getColor(R.color.purple_500));
                }
                // This watcher was added after accountTextWatcher and runs after it, so for codes
                // under 11 characters it overrides an enable. For example, ABCD012345 (10
                // characters) leaves the button disabled. Here only the length affects the button.
                if (ifscCode.length() < 11) {
                    continueButton.setEnabled(false);
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }
        });

        accountNoInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean isFocused) {
                // The account number is masked while the field is unfocused and shown in plain
                // text while editing. The cursor is moved to the end after each switch.
                if (!isFocused) {
                    accountNoInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    CommonHelpers.moveCursorToEnd(accountNoInput);
                } else {
                    accountNoInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    CommonHelpers.moveCursorToEnd(accountNoInput);
                }
            }
        });
        reAccountNoInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean isFocused) {
                // The re-entered number follows the same masking rule.
                if (!isFocused) {
                    reAccountNoInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    CommonHelpers.moveCursorToEnd(reAccountNoInput);

                } else {
                    reAccountNoInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    CommonHelpers.moveCursorToEnd(reAccountNoInput);
                }
            }
        });

    }

    /**
     * Both account fields and the IFSC field share this watcher. It drops a kept payee that no
     * longer matches, sets the button's enabled state and shows or hides the mismatch error.
     */
    public final TextWatcher accountTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {

            // A verified payee holds only while the fields still name its account; a focus change
            // also lands here (the fields' transformation is reset), with the same text.
            String vpa = reAccountNoInput.getText().toString() + "@" + ifscInput.getText().toString() + ".ifsc.npci";
            // Case is ignored, so retyping ABCD0123456 as abcd0123456 keeps the payee and the
            // confirm label.
            if (savedPayee != null && !vpa.equalsIgnoreCase(savedPayee.getVpa())) {
                savedPayee = null;
                continueButton.setText(R.string.continue1);
            }
            // The button is enabled only when all three fields are non-empty and both account
            // numbers match exactly; 12345 and 1234 keep it disabled.
            if (accountNoInput.getText().toString().length() != 0 && (reAccountNoInput.getText().toString().length() != 0) && (ifscInput.getText().toString().length() != 0) && reAccountNoInput.getText().toString().equals(accountNoInput.getText().toString())) {
                continueButton.setEnabled(true);

            } else {
                continueButton.setEnabled(false);
            }
            // The mismatch error shows only when both account fields are non-empty and differ, so
            // an untouched second field shows no error.
            if (reAccountNoInput.getText().toString().equals(accountNoInput.getText().toString()) || (reAccountNoInput.getText().toString().length() == 0) || (accountNoInput.getText().toString().length() == 0)) {
                accountErrorText.setVisibility(View.GONE);
                reAccountNoLayout.setBoxStrokeColor(getActivity().getColor(R.color.purple_500));

            } else {
                accountErrorText.setVisibility(View.VISIBLE);

                reAccountNoLayout.setBoxStrokeColor(getActivity().getColor(R.color.redColor));
            }
        }
    };


}
