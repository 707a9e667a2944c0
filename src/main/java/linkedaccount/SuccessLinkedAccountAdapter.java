/*
 * Shows UserBankAccount entries as rows of the layout_success_link_account layout in a
 * RecyclerView, and the mode given at construction decides how every row is labelled. The
 * credit-card modes show the bank name with a masked card number. CREDIT_LINE shows a product-type
 * line and a credit-line label, and any other mode shows the verified name and a bank-dash-masked
 * number. The account type then sets the overdraft note, which CREDIT_LINE also uses to show the
 * verified name.
 */
package linkedaccount;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.activity.CommonHelpers;
import androidx.camera.camera2.internal.UiHelpers;
import androidx.camera.camera2.internal.DialogTextHelpers;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestBuilder;
import com.yesbank.yespaynext.R;
import com.bravevex.commonmodel.UserBankAccount;

import java.util.ArrayList;

public final class SuccessLinkedAccountAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference, so the list's contents at bind time decide what each row shows.
     */
    public ArrayList<UserBankAccount> accounts;
    public Context context;
    public String mode;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        SuccessLinkedAccountViewHolder successLinkedAccountViewHolder = (SuccessLinkedAccountViewHolder) viewHolder;
        UserBankAccount userBankAccount = this.accounts.get(position);
        // Outside CREDIT_LINE the name line shows the verified name; in CREDIT_LINE it shows the
        // product_type string only for the sub-types PL or CD, compared ignoring case, and is
        // hidden otherwise, including when the sub-type is null.
        if (this.mode == null || !this.mode.equals("CREDIT_LINE")) {
            successLinkedAccountViewHolder.accountNameText.setVisibility(View.VISIBLE);
            StringBuilder nameBuilder = CommonHelpers.newBuilder("Verified Name: ");
            nameBuilder.append(userBankAccount.getName());
            successLinkedAccountViewHolder.accountNameText.setText(nameBuilder.toString());
        } else {
            String accSubType = userBankAccount.getAccSubType();
            if (accSubType == null || !(accSubType.equalsIgnoreCase("PL") || accSubType.equalsIgnoreCase("CD"))) {
                successLinkedAccountViewHolder.accountNameText.setVisibility(View.GONE);
            } else {
                successLinkedAccountViewHolder.accountNameText.setVisibility(View.VISIBLE);
                successLinkedAccountViewHolder.accountNameText.setText(this.context.getString(R.string.product_type, accSubType));
            }
        }
        // The logo URL is built once from the bank-logo base string and the bank code and shared
        // by both icon branches below; only the placeholder and error drawable differ.
        String logoUrl = this.context.getResources().getString(R.string.banklogourl) + userBankAccount.getBankCode() + ".png";
        // CREDIT_LINE passes none of the credit-card tests, so it lands in this first branch; for
        // example mode CREDIT_LINE shows "<bank name> <masked number>" with the credit_line label,
        // while a null mode shows "<bank name>-<masked number>" with the credit line hidden.
        if (this.mode == null || !(this.mode.equals("AddCreditCard") || this.mode.equals("payAmountCreditCard") || this.mode.contains("homePage"))) {
            String accountLabel = userBankAccount.getBankName() + "-" + userBankAccount.getMaskedAccountNumberForDispay(4);
            if (this.mode == null || !this.mode.equals("CREDIT_LINE")) {
                successLinkedAccountViewHolder.accountNumberText.setText(accountLabel);
                // Hidden explicitly so that a recycled row last bound in another mode does not
                // keep its credit line visible.
                successLinkedAccountViewHolder.creditText.setVisibility(View.GONE);
            } else {
                TextView textView = successLinkedAccountViewHolder.accountNumberText;
                textView.setText(userBankAccount.getBankName() + " " + userBankAccount.getMaskedAccountNumberForDispay(4));
                successLinkedAccountViewHolder.creditText.setText(this.context.getString(R.string.credit_line));
                successLinkedAccountViewHolder.creditText.setVisibility(View.VISIBLE);
            }
            ((RequestBuilder) ((RequestBuilder) DialogTextHelpers.loadWithPlaceholder(this.context, logoUrl, R.drawable.banklogo)).error(R.drawable.banklogo)).into(successLinkedAccountViewHolder.bankIcon);
        } else {
            successLinkedAccountViewHolder.creditText.setVisibility(View.VISIBLE);
            successLinkedAccountViewHolder.accountNumberText.setText(userBankAccount.getBankName());
            TextView creditTextView = successLinkedAccountViewHolder.creditText;
            StringBuilder creditBuilder = CommonHelpers.newBuilder("Credit A/c XXXXXX");
            creditBuilder.append(userBankAccount.getMaskedAccountNumberForDispay(4));
            creditTextView.setText(creditBuilder.toString());
            ((RequestBuilder) ((RequestBuilder) DialogTextHelpers.loadWithPlaceholder(this.context, logoUrl, R.drawable.credit_card_bill)).error(R.drawable.credit_card_bill)).into(successLinkedAccountViewHolder.bankIcon);
        }
        // The note is made visible first and hidden again only in the plain non-CREDIT_LINE case,
        // so a recycled row never keeps a stale visibility; the colour is set on every visible
        // path for the same reason.
        successLinkedAccountViewHolder.odMessageText.setVisibility(View.VISIBLE);
        // getType() is called without a null check, so each account needs a non-null type.
        if (userBankAccount.getType().equals("SOD")) {
            successLinkedAccountViewHolder.odMessageText.setText("Overdraft Account");
            successLinkedAccountViewHolder.odMessageText.setTextColor(this.context.getColor(R.color.textcolor));
        } else if (userBankAccount.getType().equals("UOD")) {
            successLinkedAccountViewHolder.odMessageText.setText("Overdraft Account - Only P2M transactions allowed");
            successLinkedAccountViewHolder.odMessageText.setTextColor(this.context.getColor(R.color.textcolor));
        } else if (this.mode == null || !this.mode.equals("CREDIT_LINE")) {
            successLinkedAccountViewHolder.odMessageText.setVisibility(View.GONE);
        } else {
            // In CREDIT_LINE mode the verified name is no longer on the name line, so for accounts
            // that are not overdrafts it is shown here in the blue text colour.
            StringBuilder verifiedNameBuilder = CommonHelpers.newBuilder("Verified Name: ");
            verifiedNameBuilder.append(userBankAccount.getName());
            successLinkedAccountViewHolder.odMessageText.setText(verifiedNameBuilder.toString());
            successLinkedAccountViewHolder.odMessageText.setTextColor(this.context.getColor(R.color.textBlueColor));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // There is only one row type, so viewType is not consulted.
        return new SuccessLinkedAccountViewHolder(UiHelpers.inflate(viewGroup, R.layout.layout_success_link_account, viewGroup, false));
    }

    /**
     * The activity is kept as the Context used for strings, colours and image loading.
     */
    public SuccessLinkedAccountAdapter(ArrayList<UserBankAccount> accounts, FragmentActivity activity, String mode) {
        this.accounts = accounts;
        this.context = activity;
        this.mode = mode;
    }

    @Override
    public int getItemCount() {
        // The row count tracks the live list; a null list would throw here.
        return this.accounts.size();
    }

    public static final class SuccessLinkedAccountViewHolder extends RecyclerView.ViewHolder {
        public ImageView bankIcon;
        public TextView accountNameText;
        public TextView accountNumberText;
        public TextView odMessageText;
        public TextView creditText;

        /**
         * Each view is looked up once per row and reused by every bind; an id missing from the
         * layout gives null and the next call on that view fails.
         */
        public SuccessLinkedAccountViewHolder(View view) {
            super(view);
            this.bankIcon = (ImageView) view.findViewById(R.id.successlinked_bank_icon);
            this.accountNumberText = (TextView) view.findViewById(R.id.successlinked_account_num);
            this.accountNameText = (TextView) view.findViewById(R.id.successlinked_account_name);
            this.odMessageText = (TextView) view.findViewById(R.id.tvOdMsg);
            this.creditText = (TextView) view.findViewById(R.id.creditnosuc);
            RadioButton radioButton = (RadioButton) view.findViewById(R.id.upi_radioBtn);
        }
    }
}
