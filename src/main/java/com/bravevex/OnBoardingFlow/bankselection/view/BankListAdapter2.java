/*
 * Shows a list of banks in a RecyclerView, one row per BankResponse, with the bank's name, a logo
 * loaded from a URL and a checkbox that reflects the bank's checked flag. The sourceScreen string
 * passed in at construction decides two things per row: whether the checkbox is shown, and which
 * local drawable stands in when the logo cannot be loaded. Row taps are handed to a
 * TopBankClickListener built with the adapter, the bank and its holder.
 */
package com.bravevex.OnBoardingFlow.bankselection.view;

import android.view.ViewGroup;
import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.camera.camera2.internal.UiHelpers;
import androidx.camera.camera2.internal.DialogTextHelpers;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestBuilder;
import com.yesbank.yespaynext.R;
import com.bravevex.OnBoardingFlow.bankselection.model.BankResponse;

import java.util.ArrayList;

/**
 * The raw RecyclerView.Adapter type means every holder arrives untyped, so onBindViewHolder casts
 * it back to BankViewHolder.
 */
public final class BankListAdapter2 extends RecyclerView.Adapter {

    public BankSelectionFragment fragment;
    public ArrayList<BankResponse> banks;
    public Context context;
    public BankSelectionListener listener;
    /**
     * Compared by exact string or substring match in the holder constructor and in
     * onBindViewHolder; it must be non-null or those calls throw.
     */
    public String sourceScreen;

    /**
     * The list reference is stored as given, not copied, so later changes the caller makes to it
     * show up on the next bind or count.
     */
    public BankListAdapter2(
            ArrayList banks,
            FragmentActivity context,
            BankSelectionListener listener,
            String sourceScreen,
            BankSelectionFragment fragment
    ) {
        this.banks = banks;
        this.context = context;
        this.listener = listener;
        this.sourceScreen = sourceScreen;
        this.fragment = fragment;
    }

    @Override
    public final int getItemCount() {
        return banks.size();
    }

    public final class BankViewHolder extends RecyclerView.ViewHolder {
        public ImageView logoView;
        public CheckBox checkBox;
        public TextView nameView;
        public RelativeLayout container;

        public BankViewHolder(@NonNull View itemView) {
            super(itemView);

            logoView = (ImageView) itemView.findViewById(R.id.bank_image);
            checkBox = (CheckBox) itemView.findViewById(R.id.checkbox_bank);
            nameView = (TextView) itemView.findViewById(R.id.textview0);
            container = (RelativeLayout) itemView.findViewById(R.id.relative_layout);

            // INVISIBLE rather than GONE keeps the checkbox's space, so rows line up the same on
            // every screen.
            if (sourceScreen.equals("addBankAccount") || sourceScreen.equals("addBankAccountEmpty")) {
                checkBox.setVisibility(View.INVISIBLE);
            } else {
                checkBox.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        BankViewHolder bankHolder = (BankViewHolder) holder;
        final BankResponse bank = this.banks.get(position);

        bankHolder.nameView.setText(bank.getName());
        // For a bank code "ABC" the URL is the banklogourl string resource followed by "ABC.png".
        String logoUrl = context.getResources().getString(R.string.banklogourl) + bank.getCode() + ".png";
        // Credit-card screens are matched by substring in either capitalisation ("addCreditCard"
        // or "creditCardList" both match), while "homePage" must match exactly; these get the card
        // drawable, all others the bank drawable.
        if (sourceScreen.contains("CreditCard") || sourceScreen.contains("creditCard") || sourceScreen.equals("homePage")) {
            ((RequestBuilder) ((RequestBuilder) DialogTextHelpers.loadWithPlaceholder(context, logoUrl, R.drawable.credit_card_bill)).error(R.drawable.credit_card_bill)).into(bankHolder.logoView);
        } else {
            ((RequestBuilder) ((RequestBuilder) DialogTextHelpers.loadWithPlaceholder(context, logoUrl, R.drawable.banklogo)).error(R.drawable.banklogo)).into(bankHolder.logoView);
        }

        bankHolder.checkBox.setChecked(bank.isChecked());
        // The checkbox only mirrors the model; taps go to the container's listener instead.
        bankHolder.checkBox.setClickable(false);
        // Enabled state is set on every bind because recycled holders would otherwise keep the
        // previous bank's state.
        bankHolder.container.setEnabled(bank.isClickable());
        // A new listener per bind ties the tap to the bank now in this row, not one a recycled
        // holder showed earlier.
        bankHolder.container.setOnClickListener(new TopBankClickListener(this,bank,bankHolder));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BankViewHolder(
                UiHelpers.inflate(parent, R.layout.bank_list_item, parent, false)
        );
    }

    public interface BankSelectionListener {
        void updateSelectedBanks(int position, Integer value);
    }
}
