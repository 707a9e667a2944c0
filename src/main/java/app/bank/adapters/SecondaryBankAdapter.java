/*
 * Binds a list of UserBankAccount into rows that show the bank name, the bank logo and, when
 * present, the account's response message. Each row gets an EmptyClickListener, so a tap selects
 * nothing and nothing is reported back. The accountType string only affects the type check in
 * onBindViewHolder.
 */
package app.bank.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.camera.camera2.internal.UiHelpers;
import androidx.camera.camera2.internal.DialogTextHelpers;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestBuilder;
import com.yesbank.yespaynext.R;
import com.bravevex.commonmodel.UserBankAccount;
import com.bravevex.utils.CustomTextView;

import java.util.ArrayList;

public final class SecondaryBankAdapter extends RecyclerView.Adapter {
    public String accountType;
    public ArrayList<UserBankAccount> accounts;
    public Context context;

    public SecondaryBankAdapter(ArrayList<UserBankAccount> accounts, FragmentActivity context, String accountType) {
        this.accounts = accounts;
        this.context = context;
        this.accountType = accountType;
    }

    public final class SecondaryViewHolder extends RecyclerView.ViewHolder {
        public ImageView bankLogo;
        public TextView bankText;
        public RelativeLayout secList;
        public CustomTextView serverIssueText;

        public SecondaryViewHolder(View view) {
            super(view);
            bankLogo = view.findViewById(R.id.bank_logo2);
            bankText = view.findViewById(R.id.bank_Text2);
            secList = view.findViewById(R.id.sec_List);
            CustomTextView accountNotFound = view.findViewById(R.id.acc_not_found);
            serverIssueText = view.findViewById(R.id.server_issue);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View listItem = UiHelpers.inflate(parent, R.layout.seacondary_banklist, parent, false);
        return new SecondaryBankAdapter.SecondaryViewHolder(listItem);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        UserBankAccount account = accounts.get(position);
        ((SecondaryViewHolder) holder).bankText.setText(account.getBankName());

        // Shown only for a non-null, non-empty message. Otherwise it is hidden, and a recycled
        // holder keeps its old text unless the next block sets it.
        if (account.getResponseMessage() != null && account.getResponseMessage().length() > 0) {
            ((SecondaryViewHolder) holder).serverIssueText.setVisibility(View.VISIBLE);
            ((SecondaryViewHolder) holder).serverIssueText.setText(account.getResponseMessage());
        } else {
            ((SecondaryViewHolder) holder).serverIssueText.setVisibility(View.GONE);
        }

        // For creditCard, AddCreditCard, payAmountCreditCard or any type containing homePage
        // (case-sensitive), the text is set again from the same message. Visibility stays as
        // decided above, so an empty message stays hidden.
        if (accountType != null && (accountType.equals("creditCard") || accountType.equals("AddCreditCard") || accountType.equals("payAmountCreditCard") ||accountType.contains("homePage"))) {
            ((SecondaryViewHolder) holder).serverIssueText.setText(account.getResponseMessage());
        }
        // Built the same way as in PrimaryBankAdapter, with banklogo as both placeholder and error
        // drawable.
        String secondLogoUrl = context.getResources().getString(R.string.banklogourl) + account.getBankCode() + ".png";
        RequestBuilder secDrawable = (RequestBuilder) DialogTextHelpers.loadWithPlaceholder(context, secondLogoUrl, R.drawable.banklogo);
        secDrawable = (RequestBuilder) secDrawable.error(R.drawable.banklogo);
        secDrawable.into(((SecondaryViewHolder) holder).bankLogo);
        ((SecondaryViewHolder) holder).secList.setOnClickListener(new EmptyClickListener());
    }

    @Override
    public int getItemCount() {
        return accounts.size();
    }
}
