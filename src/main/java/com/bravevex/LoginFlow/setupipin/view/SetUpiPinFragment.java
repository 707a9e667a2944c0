/*
 * Shows a prompt to set a UPI payment PIN for one bank account. The screen is filled from a
 * serialized UserBankAccount passed under the "BankData" argument. onViewCreated binds every view
 * first, then either renders that account or falls back to showDefaultAccount, which builds a
 * placeholder account of dashes. The account type picks the layout: overdraft types show a notice,
 * "CREDIT" switches to credit-card wording through showCreditCardDetails, and "CREDITLINE"
 * rewrites the header and labels. Both buttons get their listeners at the end, whichever branch
 * ran.
 */
package com.bravevex.LoginFlow.setupipin.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.listener.brand.ViewClickListener;

import com.bumptech.glide.Glide;
import com.yesbank.yespaynext.R;
import com.bravevex.MainActivity;
import com.bravevex.MainNavFragment;
import com.bravevex.commonmodel.UserBankAccount;

import app.clicks.ClickDispatcher;

/**
 * View fields are public and assigned in onViewCreated; showCreditCardDetails and
 * showDefaultAccount write to them, so those methods can only run after binding.
 */
public class SetUpiPinFragment extends MainNavFragment {
    public TextView setUpiButton, subHeader, laterButton;
    public ImageView upiImage, bankLogo;

    public TextView bankAccountName, accountHolderName, creditCardNumber, primaryAccountText, odMessage;
    /**
     * Account being shown: the deserialized argument, or the placeholder made by
     * showDefaultAccount; it is non-null once onViewCreated has passed the argument checks.
     */
    public UserBankAccount bankAccount;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.layout_upi_payment_pin, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ((MainActivity) getActivity()).applyStatusBarTheme("white");

        // All views are looked up before any branch below, because both display paths and
        // showCreditCardDetails write to them.
        setUpiButton = view.findViewById(R.id.tv_set_upi);
        subHeader = view.findViewById(R.id.txtSubHeader);
        laterButton = view.findViewById(R.id.tv_later);
        bankAccountName = view.findViewById(R.id.bank_account_name);
        accountHolderName = view.findViewById(R.id.account_holder_name);
        bankLogo = view.findViewById(R.id.primary_bank_logo);
        primaryAccountText = view.findViewById(R.id.primary_account_text1);
        odMessage = view.findViewById(R.id.tvOdMsg);
        creditCardNumber = view.findViewById(R.id.creditcardno);
        upiImage = view.findViewById(R.id.upi_image);

        // Two cases lead to the placeholder: no arguments bundle at all, or a bundle without a
        // UserBankAccount under "BankData".
        if (getArguments() == null) {
            showDefaultAccount();
        } else {
            bankAccount = (UserBankAccount) getArguments().getSerializable("BankData");
            if (bankAccount == null) {
                showDefaultAccount();
            } else {
                String accountName = bankAccount.getBankName();
                String accountNumber = bankAccount.getMaskedAccountNumberForDispay(4);
                bankAccountName.setText(accountName + " " + accountNumber);
                accountHolderName.setText("Verified Name: " + bankAccount.getName());

                String accountType = bankAccount.getType();
                // Fallback image for the logo load below; credit_card_bill stays only for "CREDIT"
                // and "CREDITLINE", while the overdraft and default cases switch it to banklogo.
                int drawable = R.drawable.credit_card_bill;
                // A switch on a String throws NullPointerException when getType() returns null, so
                // a passed account must carry a type.
                switch (accountType) {
                    case "SOD":
                    case "UOD":
                        odMessage.setVisibility(View.VISIBLE);
                        // Both overdraft types show the notice; only "UOD" adds the P2M-only
                        // restriction to the text.
                        String message = bankAccount.getType().equals("SOD") ?
                                "Overdraft Account" :
                                "Overdraft Account - Only P2M transactions allowed";
                        odMessage.setText(message);
                        drawable = R.drawable.banklogo;
                        break;

                    case "CREDIT":
                        showCreditCardDetails();
                        break;

                    case "CREDITLINE":
                        // A credit line rewrites the header and hides the primary-account label.
                        // It shows the number with 6 passed to the masking method, so
                        // bankAccountName loses the number the common path gave it.
                        subHeader.setText(getString(R.string.it_seems_that_for_your_credit_line_account_upi_payment_pin_is_not_set));
                        primaryAccountText.setVisibility(View.GONE);
                        creditCardNumber.setVisibility(View.VISIBLE);
                        upiImage.setImageResource(R.drawable.upi_credit_yespay);
                        bankAccountName.setText(bankAccount.getBankName());
                        creditCardNumber.setText(getString(R.string.credit_line) + " A/c " + bankAccount.getMaskedAccountNumberForDispay(6));

                        String productType = bankAccount.getAccSubType();
                        // The product row appears only for "PL" or "CD" in any letter case;
                        // calling equalsIgnoreCase on the literal also copes with a null subtype,
                        // which simply hides the row.
                        if ("PL".equalsIgnoreCase(productType) || "CD".equalsIgnoreCase(productType)) {
                            accountHolderName.setVisibility(View.VISIBLE);
                            accountHolderName.setText(getString(R.string.product_type, productType));
                        } else {
                            accountHolderName.setVisibility(View.GONE);
                        }

                        // In this layout the verified name moves from accountHolderName into the
                        // odMessage row, recoloured blue.
                        odMessage.setVisibility(View.VISIBLE);
                        odMessage.setText("Verified Name: " + bankAccount.getName());
                        odMessage.setTextColor(odMessage.getContext().getColor(R.color.textBlueColor));
                        break;

                    default:
                        drawable = R.drawable.banklogo;
                        break;
                }

                String bankCode = bankAccount.getCode();
                // Logo URL is the banklogourl string resource followed by the bank code and
                // ".png"; Glide shows the chosen drawable while loading and again if the load
                // fails.
                String baseUrl = getString(R.string.banklogourl) + bankCode + ".png";

                Glide.with(requireContext())
                        .load(baseUrl)
                        .placeholder(drawable)
                        .error(drawable)
                        .into(bankLogo);
            }
        }

        // Listeners are attached on every path, including the placeholder one.
        setUpiButton.setOnClickListener(new ClickDispatcher(this, 5));

        laterButton.setOnClickListener(new ViewClickListener(this, 4));

    }

    /**
     * Switches the labels to credit-card wording for the current bankAccount and recolours the
     * later button. It is reached from the "CREDIT" case and from showDefaultAccount, and needs
     * the views already bound.
     */
    public void showCreditCardDetails() {
        bankAccountName.setText(bankAccount.getBankName() + " Credit Card");
        // Six literal X characters are prefixed here while the masking helper is called with 2.
        creditCardNumber.setText("Credit A/c XXXXXX" + bankAccount.getMaskedAccountNumberForDispay(2));
        upiImage.setImageResource(R.drawable.upi_credit_yespay);
        primaryAccountText.setText("Default Account");
        creditCardNumber.setVisibility(View.VISIBLE);
        laterButton.setTextColor(getActivity().getColor(R.color.textBlueColor));
    }

    public void showDefaultAccount() {
        // The placeholder uses "-" for bank name, masked number and name, so the screen reads "-",
        // a space and the masked output, then "Verified Name: -".
        bankAccount = new UserBankAccount();
        bankAccount.setBankName("-");
        bankAccount.setMaskedAccountNumber("-");
        bankAccount.setName("-");

        bankAccountName.setText(bankAccount.getBankName() + " " + bankAccount.getMaskedAccountNumberForDispay(4));
        accountHolderName.setText("Verified Name: " + bankAccount.getName());

        // Only three fields are set above, so the type is whatever a new UserBankAccount starts
        // with; a null type just skips this branch, because equalsIgnoreCase is called on the
        // literal.
        if ("CREDIT".equalsIgnoreCase(bankAccount.getType())) {
            showCreditCardDetails();
        }
    }

}
