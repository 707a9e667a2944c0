/*
 * Binds a list of UserBankAccount into rows for choosing an account, each row showing either a
 * radio button for a single choice or a checkbox for several. The holder picks the control once,
 * from the fragment's hasDorvoZoAccount and hasCreditCardAccount flags and the type string.
 * onBindViewHolder then fills text, logo and check state from the account, the type and
 * selectedPosition. Taps go to AccountClickListener, which updates selectedPosition or the checked
 * flags and reports to the fragment. The adapter, its listener and the fragment share accounts and
 * selectedPosition through public fields.
 */
package app.bank.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.CommonHelpers;
import androidx.camera.camera2.internal.UiHelpers;
import androidx.camera.camera2.internal.DialogTextHelpers;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestBuilder;
import com.yesbank.yespaynext.R;
import com.bravevex.OnBoardingFlow.linkaccount.view.LinkBankFragment;
import com.bravevex.commonmodel.UserBankAccount;

import java.util.ArrayList;

public final class PrimaryBankAdapter extends RecyclerView.Adapter {
    public ArrayList<UserBankAccount> accounts;
    public Context context;
    public LinkBankFragment fragment;
    /**
     * -1 matches no position, so no radio is checked until a row is tapped, apart from the
     * single-account case in onBindViewHolder.
     */
    public int selectedPosition = -1;
    public String type;

    public PrimaryBankAdapter(ArrayList<UserBankAccount> accounts, FragmentActivity context, LinkBankFragment fragment, String type) {
        this.accounts = accounts;
        this.context = context;
        this.fragment = fragment;
        this.type = type;
    }

    /**
     * The radio/checkbox choice is made here, not on bind, so it uses the fragment flags and type
     * as they stand when the holder is created.
     */
    public final class PrimaryViewHolder extends RecyclerView.ViewHolder {
        public ImageView bankLogo;
        public TextView primaryAccountText;
        public TextView accountNameText;
        public TextView creditNumberText;
        public TextView holderNameText;
        public TextView odMessageText;
        public RadioButton radioButton;
        public CheckBox checkBox;
        public RelativeLayout layout;
        public TextView upiVerifyText;

        public PrimaryViewHolder(View view) {
            super(view);
            radioButton = view.findViewById(R.id.radio_button);
            bankLogo = view.findViewById(R.id.primary_bank2);
            primaryAccountText = view.findViewById(R.id.primary_account_text);
            accountNameText = view.findViewById(R.id.bank_account_name);
            holderNameText=view.findViewById(R.id.account_holder_name);
            odMessageText = view.findViewById(R.id.tvOdMsg);
            upiVerifyText = view.findViewById(R.id.upi_verify);
            layout = view.findViewById(R.id.layout_relative);
            checkBox = view.findViewById(R.id.checkbox_linked);
            creditNumberText = view.findViewById(R.id.creditno);
            boolean hasCreditCardAdapter = PrimaryBankAdapter.this.fragment.hasDorvoZoAccount && PrimaryBankAdapter.this.fragment.hasCreditCardAccount;
            // The flag is true when both fragment flags are set, or hasDorvoZoAccount is set and
            // the lowercased type lacks creditcard, or hasCreditCardAccount is set and it contains
            // creditcard. Example: type AddCreditCard with only hasCreditCardAccount true gives
            // addcreditcard, which contains creditcard, so the flag is true. A null type leaves
            // only the first case.
            if (hasCreditCardAdapter || (PrimaryBankAdapter.this.type != null &&
                    ((PrimaryBankAdapter.this.fragment.hasDorvoZoAccount && !PrimaryBankAdapter.this.type.toLowerCase().contains("creditcard")) ||
                    (PrimaryBankAdapter.this.fragment.hasCreditCardAccount && PrimaryBankAdapter.this.type.toLowerCase().contains("creditcard"))))) {
                hasCreditCardAdapter = true;
            } else {
                hasCreditCardAdapter = false;
            }
            boolean isCreditLine = PrimaryBankAdapter.this.type != null && PrimaryBankAdapter.this.type.equals("CREDIT_LINE");
            radioButton.setVisibility(isCreditLine || !hasCreditCardAdapter ? View.VISIBLE : View.GONE);
            // Exactly one control ends up visible. A gone radio means the flag is true, so the
            // checkbox shows then. With AddCreditCard above, the radio is gone and the checkbox
            // visible.
            checkBox.setVisibility(radioButton.getVisibility() == View.VISIBLE || !hasCreditCardAdapter ? View.GONE : View.VISIBLE);

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View listItem = UiHelpers.inflate(parent, R.layout.primary_banklist, parent, false);
        return new PrimaryViewHolder(listItem);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        UserBankAccount current = accounts.get(position);
        // CREDIT_LINE rows show the product sub type instead of the verified name, only for PL or
        // CD compared ignoring case. Other credit-line rows hide it.
        if (this.type == null || !this.type.equals("CREDIT_LINE")) {
            ((PrimaryViewHolder) holder).holderNameText.setVisibility(View.VISIBLE);
            ((PrimaryViewHolder) holder).holderNameText.setText(CommonHelpers.newBuilder("Verified Name: ").append(current.getName()).toString());
        } else {
            String accType = current.getAccSubType();
            if (accType != null && (accType.equalsIgnoreCase("PL") || accType.equalsIgnoreCase("CD"))) {
                ((PrimaryViewHolder) holder).holderNameText.setVisibility(View.VISIBLE);
                ((PrimaryViewHolder) holder).holderNameText.setText(this.context.getString(R.string.product_type, accType));
            } else {
                ((PrimaryViewHolder) holder).holderNameText.setVisibility(View.GONE);
            }
        }
        // The logo URL is the banklogourl string plus the bank code and .png. A failed load shows
        // the placeholder drawable.
        String logoUrl = this.context.getResources().getString(R.string.banklogourl) + current.getBankCode() + ".png";
        boolean isCreditCard;
        // Exact values creditCard, AddCreditCard and payAmountCreditCard, or any type whose
        // lowercase contains homepage, get the credit-card layout. A null type gets the
        // bank-account layout.
        if (this.type != null) {
           isCreditCard = (this.type.equals("creditCard") ||  this.type.equals("AddCreditCard") ||
                             this.type.equals("payAmountCreditCard") || this.type.toLowerCase().contains("homepage"));
        } else {
            isCreditCard = false;
        }
        if (isCreditCard) {
            RequestBuilder drawable = (RequestBuilder) DialogTextHelpers.loadWithPlaceholder(this.context, logoUrl, R.drawable.credit_card_bill);
            drawable = (RequestBuilder) drawable.error(R.drawable.credit_card_bill);
            drawable.into(((PrimaryViewHolder) holder).bankLogo);
            ((PrimaryViewHolder) holder).accountNameText.setText(current.getBankName());
            ((PrimaryViewHolder) holder).creditNumberText.setText(CommonHelpers.newBuilder("Credit A/c XXXXXX").append(current.getMaskedAccountNumberForDispay(4)).toString());
            ((PrimaryViewHolder) holder).creditNumberText.setVisibility(View.VISIBLE);
            ((PrimaryViewHolder) holder).primaryAccountText.setText(this.context.getString(R.string.default_credit_card));
        } else {
            String name = current.getBankName() + "-" + current.getMaskedAccountNumberForDispay(4);
            if (this.type != null && this.type.equals("CREDIT_LINE")) {
                ((PrimaryViewHolder) holder).accountNameText.setText(current.getBankName() + " " + current.getMaskedAccountNumberForDispay(4));
                ((PrimaryViewHolder) holder).creditNumberText.setText(this.context.getString(R.string.credit_line));
                ((PrimaryViewHolder) holder).creditNumberText.setVisibility(View.VISIBLE);
            } else {
                ((PrimaryViewHolder) holder).accountNameText.setText(name);
                ((PrimaryViewHolder) holder).creditNumberText.setVisibility(View.GONE);
            }
            RequestBuilder drawable = (RequestBuilder) DialogTextHelpers.loadWithPlaceholder(this.context, logoUrl, R.drawable.banklogo);
            drawable = (RequestBuilder) drawable.error(R.drawable.banklogo);
            drawable.into(((PrimaryViewHolder) holder).bankLogo);
        }
        ((PrimaryViewHolder) holder).radioButton.setChecked(position == this.selectedPosition);
        // With the checkbox hidden and a single account, that row is checked and sent to
        // fragment.selectAccount on every bind, leaving selectedPosition unchanged.
        if (((PrimaryViewHolder) holder).checkBox.getVisibility() == View.VISIBLE) {
            ((PrimaryViewHolder) holder).checkBox.setChecked(current.isChecked());
        } else if (this.accounts.size() == 1) {
            ((PrimaryViewHolder) holder).radioButton.setChecked(true);
            this.fragment.selectAccount(current);
        }

        ((PrimaryViewHolder) holder).odMessageText.setVisibility(View.VISIBLE);
        // getType() and getMpinSet() are called without null checks, so every account needs
        // non-null values for both.
        if (current.getType().equals("SOD")) {
            ((PrimaryViewHolder) holder).odMessageText.setText("Overdraft Account");
            ((PrimaryViewHolder) holder).odMessageText.setTextColor(this.context.getColor(R.color.textcolor));
        } else if (current.getType().equals("UOD")) {
            ((PrimaryViewHolder) holder).odMessageText.setText("Overdraft Account - Only P2M transactions allowed");
            ((PrimaryViewHolder) holder).odMessageText.setTextColor(this.context.getColor(R.color.textcolor));
        } else if (this.type != null && this.type.equals("CREDIT_LINE")) {
            ((PrimaryViewHolder) holder).odMessageText.setText(CommonHelpers.newBuilder("Verified Name: ").append(current.getName()).toString());
            ((PrimaryViewHolder) holder).odMessageText.setTextColor(this.context.getColor(R.color.textBlueColor));
        } else {
            ((PrimaryViewHolder) holder).odMessageText.setVisibility(View.GONE);
        }

        ((PrimaryViewHolder) holder).layout.setOnClickListener(new AccountClickListener(this, (PrimaryViewHolder) holder, current));

        ((PrimaryViewHolder) holder).checkBox.setClickable(false);
        ((PrimaryViewHolder) holder).radioButton.setClickable(false);

        // Reads the radio state set above, so the single-account auto-check also shows
        // primaryAccountText. upiVerifyText appears when getMpinSet() is not true, ignoring case.
        if (((PrimaryViewHolder) holder).radioButton.isChecked()) {
            ((PrimaryViewHolder) holder).primaryAccountText.setVisibility(View.VISIBLE);
            if (!current.getMpinSet().equalsIgnoreCase("true")) {
                ((PrimaryViewHolder) holder).upiVerifyText.setVisibility(View.VISIBLE);
            } else {
                ((PrimaryViewHolder) holder).upiVerifyText.setVisibility(View.GONE);
            }
        } else {
            ((PrimaryViewHolder) holder).primaryAccountText.setVisibility(View.GONE);
            ((PrimaryViewHolder) holder).upiVerifyText.setVisibility(View.GONE);
        }

        // Runs last so it overrides the block above: checkbox rows and CREDIT_LINE rows never show
        // primaryAccountText.
        if (((PrimaryViewHolder) holder).checkBox.getVisibility() == View.VISIBLE
                || (this.type != null && this.type.equals("CREDIT_LINE"))) {
            ((PrimaryViewHolder) holder).primaryAccountText.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return accounts.size();
    }
}
