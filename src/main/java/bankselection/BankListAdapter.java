/*
 * Fills a RecyclerView with one row per bank in the given list, showing each bank's name and a
 * logo fetched by URL. onCreateViewHolder inflates a row and wraps it in a BankViewHolder that
 * caches its views. onBindViewHolder then fills those views from the bank at that position. The
 * payment type given at construction picks the fallback logo drawable and is read on every bind.
 */
package bankselection;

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
import com.bravevex.OnBoardingFlow.bankselection.model.BankResponse;

import java.util.ArrayList;

public final class BankListAdapter extends RecyclerView.Adapter {
    /**
     * The constructor keeps this reference rather than a copy, so changes to the list show once
     * the adapter is notified. getItemCount reads its size on every layout, so it must not be
     * null.
     */
    public ArrayList<BankResponse> banks;
    public String paymentType;
    public Context context;

    public BankListAdapter(ArrayList<BankResponse> banks, FragmentActivity context, String paymentType) {
        this.banks = banks;
        this.context = context;
        this.paymentType = paymentType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = UiHelpers.inflate(parent, R.layout.approch_bank_list, parent, false);
        return new BankViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BankViewHolder bankHolder = (BankViewHolder) holder;
        BankResponse bank = banks.get(position);

        bankHolder.title.setText(bank.getName());

        // For a bank whose code is "XYZ", the URL is the banklogourl string resource followed by
        // "XYZ.png".
        String logoUrl = context.getResources().getString(R.string.banklogourl) + bank.getCode() + ".png";
        // The four types listed here take the credit-card drawable; any other value, or null,
        // takes the generic bank drawable. The same drawable is passed to the helper and to
        // error(), so a failed download still leaves an icon in the row.
        if (paymentType != null && (paymentType.equals("creditCard") || paymentType.equals("AddCreditCard")
                || paymentType.equals("payAmountCreditCard") || paymentType.equals("homePage"))) {
            ((RequestBuilder) ((RequestBuilder) DialogTextHelpers.loadWithPlaceholder(context, logoUrl, R.drawable.credit_card_bill)).error(R.drawable.credit_card_bill)).into(bankHolder.logo);
        } else {
            ((RequestBuilder) ((RequestBuilder) DialogTextHelpers.loadWithPlaceholder(context, logoUrl, R.drawable.banklogo)).error(R.drawable.banklogo)).into(bankHolder.logo);
        }

        // The rows only show the banks being approached; a tap is taken and does nothing.
        bankHolder.layout.setOnClickListener(v -> { });

        if (paymentType != null && (paymentType.equals("creditCard") || paymentType.equals("AddCreditCard")
                || paymentType.equals("payAmountCreditCard"))) {
            bankHolder.title.setText(bank.getName());
        }
    }

    @Override
    public int getItemCount() {
        return banks.size();
    }

    /**
     * Looks up the row's logo, name and clickable container once, when the row is created, so
     * binding a recycled row reuses them without searching the view tree again.
     */
    public final class BankViewHolder extends RecyclerView.ViewHolder {
        public ImageView logo;
        public TextView title;
        public RelativeLayout layout;

        public BankViewHolder(View itemView) {
            super(itemView);
            logo = itemView.findViewById(R.id.Bank_logo);
            title = itemView.findViewById(R.id.Bank_Text);
            layout = itemView.findViewById(R.id.MainBankLayout);
        }
    }
}
