/*
 * Collects either six card digits plus an MM/YY expiry, or an Aadhaar entry, for the bank account
 * passed in the fragment arguments. The account's mobRegFormat decides which sections are shown.
 * Proceed sends an OTP request built from whichever section is open. The fragment then reacts to
 * view-model LiveData: an OTP result copies response fields onto the account and starts an
 * NpciCLFunctions transaction, and a set-MPIN result navigates to the success destination. The
 * expiry, card and Aadhaar watchers all write the same proceed button's enabled state, so the
 * field edited last decides it.
 */
package com.bravevex.OnBoardingFlow.registration.view;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;

import app.accountlink.callbacks.CardVerifyViewModel;
import app.accountlink.callbacks.VerifyCardListener;
import app.navigation3.ActionVerifyCardToUpiPinSuccess;
import app.navigation3.VerifyCardResponseListener;
import api.callbacks.OtpCallback;
import network3.RetrofitFactory;
import network3.YesPayApi;

import com.google.android.material.card.MaterialCardView;
import com.yesbank.yespaynext.R;
import com.bravevex.LoginFlow.setupipin.model.RequestGetOtp;
import com.bravevex.MainActivity;
import com.bravevex.MainNavFragment;
import com.bravevex.commonmodel.UserBankAccount;
import com.bravevex.commonmodel.VpaBankAccount;
import com.bravevex.utils.ConstantMethods;
import com.bravevex.utils.CustomEdittext;
import com.bravevex.utils.CustomTextView;
import com.bravevex.utils.DialogManager;
import com.bravevex.utils.NpciCLFunctions;
import com.bravevex.utils.PasswordMaskTransformation;
import com.bravevex.utils.Utility;

import java.util.Calendar;

public class VerifyCardFragment extends MainNavFragment {

    /**
     * Read from the "BankData" argument in onCreate and used unguarded in onViewCreated,
     * requestOtp and submitCardVerification. The OTP observer mutates it before the transaction
     * starts.
     */
    public UserBankAccount bankAccount;
    DialogManager secureSession = DialogManager.getInstance();
    /**
     * Holds the strings "yes" (masked) or "no" (plain), not a boolean. onViewCreated forces it to
     * "yes" so the Aadhaar field opens masked.
     */
    String aadhaarMaskState = "no";
    public String credType = "", fromScreen = "";
    /**
     * Assigned in the constructor because it is final. It reads expiryInput, expiryError,
     * cardNumberInput and proceedButton, which are bound only in onViewCreated, so it must not be
     * attached before those lookups.
     */
    final TextWatcher expiryWatcher;
    public CustomEdittext expiryInput, aadhaarInput, cardNumberInput;
    CustomTextView proceedButton, aadhaarError, expiryError, verifyTitle, optionText, cardTypeLabel, bankLabel;
    public ImageView cardArrow, aadhaarArrow, upiImage, backButton, aadhaarEyeIcon;
    public RelativeLayout cardTopLayout, aadhaarTopLayout, cardDetailsLayout, aadhaarDetailsLayout, warningLayout;
    public MaterialCardView cardDetailsCard, aadhaarDetailsCard;
    public static final int DEFAULT_STATE = 0;
    /**
     * Set once a slash has been appended after a valid two-digit month. It stays true while the
     * user backspaces over the slash, so "05/" shortened to "05" is not given a new slash. It is
     * reset when the field empties or a single 0 or 1 is typed.
     */
    boolean slashInserted = false;
    /**
     * The OTP observer acts only while this equals DEFAULT_STATE.
     */
    public int requestState = DEFAULT_STATE;
    public CardVerifyViewModel viewModel;
    /**
     * Set to true by the fetch-account observer when the first returned account reports Aadhaar
     * availability.
     */
    public boolean aadhaarAvailable = false;


    public VerifyCardFragment() {
        // Formats the card expiry as MM/YY and checks it against the current month and year
        expiryWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            // Each setText below re-enters this callback with the new text, so one keystroke can
            // cascade. For example, typing "5" becomes "05", which then becomes "05/" and is
            // positioned at the end.
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                String data = charSequence.toString();

                if (data.length() == 0) {
                    slashInserted = false;
                }

                // A first digit of 2 to 9 can only be a month of 02 to 09, so a zero is prefixed.
                // A 0 or 1 waits for a second digit.
                if (data.length() == 1 && Character.isDigit(data.charAt(0))) {
                    int month = Integer.parseInt(data);
                    if (month > 1) {
                        expiryInput.setText("0" + expiryInput.getText().toString());
                    } else {
                        slashInserted = false;
                        expiryInput.setSelection(expiryInput.getText().toString().length());
                    }
                }

                if (data.length() == 2) {
                    // Accepts "01" to "12". For example, "13", "00" or a text holding a slash
                    // shows the month error and clears the field.
                    boolean isAvaibleMon = !data.contains("/") && Integer.parseInt(data) <= 12 && !data.equals("00");
                    if (isAvaibleMon) {
                        if (!slashInserted) {
                            slashInserted = true;
                            expiryInput.setText(expiryInput.getText().toString() + "/");
                        }
                        expiryInput.setSelection(expiryInput.getText().toString().length());
                        expiryError.setVisibility(View.GONE);
                    } else {
                        expiryError.setVisibility(View.VISIBLE);
                        expiryError.setText(R.string.mm_in_month_should_less_than_equal_to_12_and_greater_than_equal_to_1);
                        expiryInput.setText("");
                    }
                }
                // At four characters the text is a month and one year digit, such as "05/2", or a
                // one-digit month, such as "5/26", left after an edit.
                if (data.length() == 4) {
                    String[] parts = data.split("/");

                    if (parts.length == 2) {
                        String mon = parts[0];
                        String year = parts[1];
                        if (mon.equals("00")) {
                            expiryError.setVisibility(View.VISIBLE);
                            expiryInput.setText("/" + year);
                            expiryError.setText(R.string.mm_in_month_should_less_than_equal_to_12_and_greater_than_equal_to_1);
                        } else {
                            // A single month digit other than 0 or 1 is zero-padded in place. For
                            // example, "5/26" becomes "05/26".
                            if (!mon.equals("0") && !mon.equals("1") && mon.length() == 1) {
                                expiryInput.setText("0" + mon + "/" + year);
                                expiryInput.setSelection(expiryInput.getText().toString().length());
                            } else {
                                // A first year digit below 2, as in "05/1", shows the error,
                                // because every year it can start is before 2020. The message text
                                // is whatever was set last.
                                if (Integer.parseInt(year) < 2 || mon.length() != 2) {
                                    expiryError.setVisibility(View.VISIBLE);
                                } else {
                                    expiryError.setVisibility(View.GONE);
                                }
                            }
                        }
                    } else {
                        expiryError.setVisibility(View.VISIBLE);
                        expiryInput.setText("");
                    }
                }
                // At full length the month and year are checked against today. Calendar.MONTH is
                // zero-based, hence the +1. The year is read as "20" + YY.
                if (data.length() == 5) {
                    String mon = data.split("/")[0];
                    String year = data.split("/")[1];
                    if (mon.equals("00")) {
                        expiryError.setVisibility(View.VISIBLE);
                        expiryInput.setText("/" + year);
                        expiryError.setText(R.string.mm_in_month_should_less_than_equal_to_12_and_greater_than_equal_to_1);
                    } else {
                        if (!mon.equals("0") && !mon.equals("1") && mon.length() == 1) {
                            expiryInput.setText("0" + mon + "/" + year);
                            expiryInput.setSelection(expiryInput.getText().toString().length());
                        } else if (mon.length() == 2 && Integer.parseInt(mon) < Calendar.getInstance().get(Calendar.MONTH) + 1
                                && Integer.parseInt("20" + year) == Calendar.getInstance().get(Calendar.YEAR)) {
                            // A month already past in the current year drops the month and keeps
                            // "/YY", so only MM is retyped.
                            expiryInput.setText("/" + year);
                            expiryError.setVisibility(View.VISIBLE);
                            expiryError.setText("For MM the value should be greater than " + Calendar.getInstance().get(Calendar.MONTH));
                        } else if (year.length() == 2 && Integer.parseInt("20" + year) >= Calendar.getInstance().get(Calendar.YEAR)
                                && mon.length() == 2) {
                            expiryError.setVisibility(View.GONE);
                        } else if ((year.length() == 2) && (Integer.parseInt("20" + year) < Calendar.getInstance().get(Calendar.YEAR))) {
                            // A past year keeps the month and clears the year. For example, with a
                            // current year of 2025, "05/24" becomes "05/" and the message ends in
                            // "25".
                            expiryInput.setText(mon + "/");
                            expiryInput.setSelection(expiryInput.getText().toString().length());
                            expiryError.setVisibility(View.VISIBLE);
                            expiryError.setText("For YY the value should be greater than " + String.valueOf(Calendar.getInstance().get(Calendar.YEAR)).substring(2));
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Proceed needs a complete expiry and exactly six card digits, mirroring the
                // card-number watcher below.
                if (expiryInput.getText().toString().length() >= 5 && cardNumberInput.getText().toString().length() == 6)
                    proceedButton.setEnabled(true);
                else
                    proceedButton.setEnabled(false);
            }
        };

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, credType and fromScreen keep their empty defaults and bankAccount
        // stays null.
        if (getArguments() != null) {
            credType = getArguments().getString("CredType");
            fromScreen = getArguments().getString("fromScreen");
            bankAccount = (UserBankAccount) getArguments().getSerializable("BankData");
        }

        viewModel = new ViewModelProvider(this).get(CardVerifyViewModel.class);

        // For the "setUpiPin" entry, NpciCLFunctions.getInstance is first called here with the
        // activity. submitCardVerification later calls it with null. Any exception here is
        // discarded.
        if (fromScreen.equals("setUpiPin")) {
            try {
                NpciCLFunctions.getInstance(getActivity());
            } catch (Exception exception) {
                exception.getLocalizedMessage();
            }
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_verify_card_details, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((MainActivity) getActivity()).applyStatusBarTheme("white");

        cardNumberInput = view.findViewById(R.id.six_digit_num);
        aadhaarInput = view.findViewById(R.id.aadhar_number);
        expiryInput = view.findViewById(R.id.month_year);
        expiryError = view.findViewById(R.id.card3);
        backButton = view.findViewById(R.id.back_btn);
        ImageView cardIcon = view.findViewById(R.id.imageView3);
        cardTypeLabel = view.findViewById(R.id.textView2);
        optionText = view.findViewById(R.id.option_text);
        aadhaarError = view.findViewById(R.id.error_aadhar);

        cardArrow = view.findViewById(R.id.icArrowCard);
        aadhaarArrow = view.findViewById(R.id.icArrowAadhar);
        verifyTitle = view.findViewById(R.id.textViewverify);
        upiImage = view.findViewById(R.id.upi_image);
        aadhaarEyeIcon = view.findViewById(R.id.img_aadhar_eye);

        proceedButton = view.findViewById(R.id.proceed);
        proceedButton.setEnabled(false);

        cardDetailsCard = view.findViewById(R.id.cvCardDetails);
        aadhaarDetailsCard = view.findViewById(R.id.cvAadharDetails);

        cardTopLayout = view.findViewById(R.id.rlCardTop);
        aadhaarTopLayout = view.findViewById(R.id.rlAadharTop);
        cardDetailsLayout = view.findViewById(R.id.rlCardDetails);
        warningLayout = view.findViewById(R.id.warning_txt);
        aadhaarDetailsLayout = view.findViewById(R.id.rlAadharDetails);

        bankLabel = view.findViewById(R.id.textViewbank);

        // A CREDIT account type, compared without case, switches the titles, labels and image to
        // the credit-card variant and hides the option text. Any other or null type gets the debit
        // labels.
        if (bankAccount.getType() != null && bankAccount.getType().equalsIgnoreCase("CREDIT")) {
            verifyTitle.setText(getString(R.string.verify_card_details));
            optionText.setVisibility(View.GONE);
            cardTypeLabel.setText(getString(R.string.credit_card));
            bankLabel.setText(R.string.verify_card_details_for_credit_card);
            upiImage.setImageResource(R.drawable.upi_credit_yespay);
        } else {
            bankLabel.setText(R.string.verify_card_details_for_debit_card);
            cardTypeLabel.setText(getString(R.string.debit_card));
        }


        // Expands the card section and collapses the Aadhaar one. The arrow rotations mark which
        // section is open.
        cardTopLayout.setOnClickListener(v -> {
            cardArrow.setRotation(90);
            aadhaarArrow.setRotation(360);
            cardDetailsLayout.setVisibility(View.VISIBLE);
            aadhaarDetailsLayout.setVisibility(View.GONE);
        });

        aadhaarTopLayout.setOnClickListener(new app.accounts.ClickDispatcher(this, 5));

        expiryInput.addTextChangedListener(expiryWatcher);

        // FORMAT1 or FORMAT2 shows only the card section. FORMAT3 shows only Aadhaar with the
        // warning. The combined "FORMAT3|FORMATn" values show both. An unlisted non-empty value
        // changes no visibility. A null or empty format falls back to card only.
        if (bankAccount.getMobRegFormat() != null && !bankAccount.getMobRegFormat().isEmpty()) {
            switch (bankAccount.getMobRegFormat()) {
                case "FORMAT1":
                case "FORMAT2":
                    cardDetailsCard.setVisibility(View.VISIBLE);
                    aadhaarDetailsCard.setVisibility(View.GONE);
                    warningLayout.setVisibility(View.GONE);
                    // Simulates a tap so the card details open without user action. requestOtp
                    // later checks that visibility to choose card fields.
                    cardTopLayout.performClick();
                    break;
                case "FORMAT3":
                    cardDetailsCard.setVisibility(View.GONE);
                    aadhaarDetailsCard.setVisibility(View.VISIBLE);
                    warningLayout.setVisibility(View.VISIBLE);

                    break;
                case "FORMAT3|FORMAT1":
                case "FORMAT3|FORMAT2":
                    cardDetailsCard.setVisibility(View.VISIBLE);
                    aadhaarDetailsCard.setVisibility(View.VISIBLE);
                    warningLayout.setVisibility(View.VISIBLE);
                    break;
            }
        } else {
            cardDetailsCard.setVisibility(View.VISIBLE);
            aadhaarDetailsCard.setVisibility(View.GONE);
            warningLayout.setVisibility(View.GONE);
            cardTopLayout.performClick();
        }

        viewModel.progressVisibility.observe(getViewLifecycleOwner(), progressVisibility -> Utility.toggleProgressDialog(secureSession, getActivity(), progressVisibility));

        // The "JPAW" code is shown inline under the Aadhaar field rather than as a toast. An empty
        // message, which the Aadhaar watcher posts on every edit, hides that inline error.
        viewModel.errorMessage.observe(getViewLifecycleOwner(), errorMsg -> {
            if (!errorMsg.isEmpty()) {
                if (errorMsg.equalsIgnoreCase("JPAW"))
                    aadhaarError.setVisibility(View.VISIBLE);
                else if (getActivity() != null)
                    Toast.makeText(getActivity(), errorMsg, Toast.LENGTH_LONG).show();
            } else {
                aadhaarError.setVisibility(View.GONE);
            }
        });

        viewModel.fetchAccountResult.observe(getViewLifecycleOwner(), fetchAccountResponse -> {
            try {
                // Only the first returned account is examined. An empty list or missing field
                // throws into the catch and is ignored.
                UserBankAccount bankAccount = fetchAccountResponse.getAccounts().get(0);
                // Compares against the literal string "true". When it matches, the Aadhaar header
                // is tapped programmatically through its click listener.
                if (bankAccount.getIsAadhaarNumberAvailable().equals("true")) {
                    aadhaarAvailable = true;
                    aadhaarTopLayout.performClick();
                } else if (getActivity() != null) {
                    ((MainActivity) getActivity()).showInfoDialog(getActivity(), getString(R.string.kindly_get_in_touch_with_your_bank_to_link_bank_account_with_aadhaar_card), getString(R.string.aadhar_not_found));
                }

            } catch (Exception exception) {
                exception.getMessage();
            }
        });

        viewModel.aadharLockResult.observe(getViewLifecycleOwner(), new com.bravevex.Billpayments.ElectricityBills.view.ResultObserver(this, 12));

        viewModel.setMpinResult.observe(getViewLifecycleOwner(), mpinResponse -> {
            try {
                // Passes fromScreen and the current bankAccount to the success destination.
                // Navigation exceptions are swallowed.
                NavHostFragment.findNavController(VerifyCardFragment.this).navigate(new ActionVerifyCardToUpiPinSuccess(fromScreen, bankAccount));
            } catch (Exception ex) {
                ex.getMessage();
            }
        });

        viewModel.otpResult.observe(getViewLifecycleOwner(), responseGetOtp -> {
            try {
                if (requestState == DEFAULT_STATE) {
                    aadhaarError.setVisibility(View.GONE);
                    // Copies the ATM PIN length from the response onto the account before the
                    // transaction is built from it.
                    bankAccount.setAtmPinLength(responseGetOtp.getAtmPinLength());
                    // The response's registration format replaces the account's only when no
                    // Aadhaar text was entered. submitCardVerification passes that format to
                    // startTransaction.
                    if (aadhaarInput.getText().toString().equals("")) {
                        bankAccount.setMobRegFormat(responseGetOtp.getMobRegFormat());
                    }
                    submitCardVerification();
                }
            } catch (Exception ex) {
                ex.getMessage();
                ex.getMessage();
            }
        });

        // Every proceed tap requests an OTP with the type "BANK-UIDAI". requestOtp uses that type
        // only when the Aadhaar section is open.
        proceedButton.setOnClickListener(v -> requestOtp("BANK-UIDAI"));

        backButton.setOnClickListener(v -> NavHostFragment.findNavController(VerifyCardFragment.this).popBackStack());

        aadhaarInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Clearing the error message hides the inline Aadhaar error through the
                // errorMessage observer.
                viewModel.errorMessage.setValue("");
                // Proceed is enabled only at exactly six characters in this field.
                proceedButton.setEnabled(editable.length() == 6);
            }
        });

        cardNumberInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Uses an exact expiry length of 5 where the expiry watcher uses at least 5.
                // Either way "MM/YY" plus six card digits enables proceed.
                if (editable.length() == 6 && expiryInput.getText().length() == 5)
                    proceedButton.setEnabled(true);
                else
                    proceedButton.setEnabled(false);
            }
        });

        // Flips the stored mask state and reapplies it, so each tap alternates between masked and
        // plain text.
        aadhaarEyeIcon.setOnClickListener(v -> {
            if (aadhaarMaskState.equals("no")) {
                aadhaarMaskState = "yes";
                toggleAadhaarVisibility(aadhaarMaskState);
            } else {
                aadhaarMaskState = "no";
                toggleAadhaarVisibility(aadhaarMaskState);
            }
        });
        aadhaarMaskState = "yes";
        toggleAadhaarVisibility(aadhaarMaskState);
    }

    /**
     * Under "no", HideReturnsTransformationMethod shows the digits and the eye image. Any other
     * value applies PasswordMaskTransformation with the hide icon. The cursor is moved back to the
     * end after each change.
     */
    void toggleAadhaarVisibility(String aadhaarMaskState) {
        if (aadhaarMaskState.equals("no")) {
            aadhaarInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            aadhaarInput.setSelection(aadhaarInput.getText().length());
            aadhaarEyeIcon.setImageDrawable(getResources().getDrawable(R.drawable.eyeimage));
        } else {
            aadhaarInput.setTransformationMethod(new PasswordMaskTransformation());
            aadhaarInput.setSelection(aadhaarInput.getText().length());
            aadhaarEyeIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_hide));
        }
    }

    public void requestOtp(String authenticationType) {
        final RequestGetOtp accountPinRequest = new RequestGetOtp();

        accountPinRequest.setBankAccountUniqueId(bankAccount.getBankAccountUniqueId());
        accountPinRequest.setMobRegFormat(bankAccount.getMobRegFormat());

        // The open section decides the payload. The Aadhaar section sends the Aadhaar text and
        // type. Otherwise the card digits and expiry are sent, with the slash stripped, so "05/26"
        // becomes "0526".
        if (aadhaarDetailsLayout.getVisibility() == View.VISIBLE) {
            accountPinRequest.setAadhaarNo(aadhaarInput.getText().toString());
            accountPinRequest.setOtpRequestType(authenticationType);
        } else {
            accountPinRequest.setCard(cardNumberInput.getText().toString());
            accountPinRequest.setExpiry(expiryInput.getText().toString().replaceAll("/", ""));
        }

        FragmentActivity activity = requireActivity();
        // The progress dialog is shown before the call is queued. The response goes to OtpCallback
        // wrapping a VerifyCardListener built with this activity, view model and fragment.
        viewModel.progressVisibility.setValue(View.VISIBLE);

        VerifyCardListener listener = new VerifyCardListener(activity, viewModel, this);
        RetrofitFactory.createRetrofit(activity, ConstantMethods.lastMessage).create(YesPayApi.class).getOTP(accountPinRequest).enqueue(new OtpCallback(listener));
    }

    private void submitCardVerification() {
        // A one-element array gives the listener a mutable counter shared with this call.
        final int[] card_count = {0};
        VpaBankAccount vpbank = new VpaBankAccount();
        vpbank.setAccount(bankAccount);
        // Takes the VPA from the first entry of MainActivity.vpaBankAccounts.
        vpbank.setVpa(MainActivity.vpaBankAccounts.get(0).getVpa());
        vpbank.setCardNo(cardNumberInput.getText().toString());
        vpbank.setCardExpiry(expiryInput.getText().toString().replaceAll("/", ""));

        String aadhar = "";
        try {
            NpciCLFunctions npciCLFunction = NpciCLFunctions.getInstance(null);
            // A null registration format is replaced by the empty aadhar string. Only
            // IllegalStateException is caught here and reported with a toast.
            npciCLFunction.startTransaction(getActivity(), vpbank, null, (bankAccount.getMobRegFormat() != null) ? bankAccount.getMobRegFormat() : aadhar, credType, null, new VerifyCardResponseListener(VerifyCardFragment.this, card_count));
        } catch (IllegalStateException exception) {
            Toast.makeText(getActivity(), "Failed to establish secure connection with NPCI servers", Toast.LENGTH_LONG).show();
        }
    }
}
