/*
 * Shows a list of UserBankAccount entries as rows of the layout_failed_link_account layout in a
 * RecyclerView. onCreateViewHolder inflates a row, FailedLinkedAccountViewHolder looks up its five
 * views, and onBindViewHolder fills them from the account at that position. The source string
 * given at construction picks a bank-account or a credit-card layout of text for every row, and
 * each account's type decides whether an overdraft note shows.
 */
package linkedaccount;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.CommonHelpers;
import androidx.camera.camera2.internal.UiHelpers;
import androidx.camera.camera2.internal.DialogTextHelpers;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestBuilder;
import com.yesbank.yespaynext.R;
import com.bravevex.commonmodel.UserBankAccount;

import java.util.ArrayList;

public final class FailedLinkedAccountAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The list, context and source are set once in the constructor and read on every bind; the
     * list is held by reference, so its contents at bind time decide what each row shows.
     */
    public ArrayList<UserBankAccount> accounts;
    public Context context;
    public String source;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        FailedLinkedAccountViewHolder failedLinkedAccountViewHolder = (FailedLinkedAccountViewHolder) viewHolder;
        UserBankAccount userBankAccount = this.accounts.get(position);
        // The verified-name line is the helper's label with the account name appended; a null name
        // is appended as the text null by StringBuilder.
        StringBuilder nameBuilder = CommonHelpers.newBuilder("Verified Name: ");
        nameBuilder.append(userBankAccount.getName());
        failedLinkedAccountViewHolder.accountNameText.setText(nameBuilder.toString());
        // The credit-card text is used only when source is exactly AddCreditCard or
        // payAmountCreditCard, or contains homePage anywhere; for example "homePageBanner" matches
        // through contains, while a null source or "AddCreditCardX" takes the bank-account branch.
        if (this.source == null || !(this.source.equals("AddCreditCard") || this.source.equals("payAmountCreditCard") || this.source.contains("homePage"))) {
            failedLinkedAccountViewHolder.accountNumberText.setText(userBankAccount.getBankName() + " " + userBankAccount.getMaskedAccountNumberForDispay(4));
            // Hidden explicitly because rows are recycled: a view last bound in the credit-card
            // branch would otherwise keep its credit line visible.
            failedLinkedAccountViewHolder.creditText.setVisibility(View.GONE);
        } else {
            failedLinkedAccountViewHolder.creditText.setVisibility(View.VISIBLE);
            StringBuilder creditBuilder = CommonHelpers.newBuilder("Credit A/c XXXXXX");
            creditBuilder.append(userBankAccount.getMaskedAccountNumberForDispay(4));
            failedLinkedAccountViewHolder.creditText.setText(creditBuilder.toString());
            failedLinkedAccountViewHolder.accountNumberText.setText(userBankAccount.getBankName() + " Credit Card");
        }
        if (userBankAccount.getResponseMessage() != null) {
            userBankAccount.getResponseMessage();
        }
        ((RequestBuilder) ((RequestBuilder) DialogTextHelpers.loadWithPlaceholder(this.context, this.context.getResources().getString(R.string.banklogourl) + userBankAccount.getBankCode() + ".png", R.drawable.banklogo)).error(R.drawable.banklogo)).into(failedLinkedAccountViewHolder.bankIcon);
        // getType() is dereferenced without a null check, so each account needs a non-null type;
        // SOD and UOD show the overdraft note, and any other type hides it.
        if (userBankAccount.getType().equals("SOD") || userBankAccount.getType().equals("UOD")) {
            failedLinkedAccountViewHolder.odMessageText.setVisibility(View.VISIBLE);
            if (userBankAccount.getType().equals("SOD")) {
                failedLinkedAccountViewHolder.odMessageText.setText("Overdraft Account");
            } else {
                failedLinkedAccountViewHolder.odMessageText.setText("Overdraft Account - Only P2M transactions allowed");
            }
        } else {
            // Reset to gone for the same recycling reason as the credit line.
            failedLinkedAccountViewHolder.odMessageText.setVisibility(View.GONE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // There is only one row type, so viewType is not consulted.
        return new FailedLinkedAccountViewHolder(UiHelpers.inflate(viewGroup, R.layout.layout_failed_link_account, viewGroup, false));
    }

    public FailedLinkedAccountAdapter(ArrayList<UserBankAccount> accounts, Context context, String source) {
        this.accounts = accounts;
        this.context = context;
        this.source = source;
    }

    @Override
    public int getItemCount() {
        // The row count follows the live list size; a null list would throw here.
        return this.accounts.size();
    }

    public static final class FailedLinkedAccountViewHolder extends RecyclerView.ViewHolder {
        public TextView accountNameText;
        public TextView accountNumberText;
        public ImageView bankIcon;
        public TextView creditText;
        public TextView odMessageText;

        /**
         * Each view is looked up once per row and reused by every bind; an id missing from the
         * layout gives null and the next setText call fails.
         */
        public FailedLinkedAccountViewHolder(View view) {
            super(view);
            this.bankIcon = (ImageView) view.findViewById(R.id.failedlinked_bank_icon);
            this.accountNumberText = (TextView) view.findViewById(R.id.failedlinked_account_num);
            this.accountNameText = (TextView) view.findViewById(R.id.failedlinked_account_name);
            this.odMessageText = (TextView) view.findViewById(R.id.tvOdMsg);
            this.creditText = (TextView) view.findViewById(R.id.creditnofail);
        }
    }
}
