/*
 * Binds BankResponse rows into the lower, vertically scrolling bank list. The fromScreen string
 * decides the checkbox visibility when a holder is created, and the placeholder logo when a row is
 * bound. Each bind loads the logo from a URL made of a string resource plus the bank code and
 * ".png", reflects isChecked and isClickable on the row, and attaches a fresh
 * BankItemClickListener. Fields are public because that listener reads them and the fragment
 * replaces bankList directly.
 */
package com.bravevex.OnBoardingFlow.bankselection.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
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

public final class BankListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Replaced wholesale by the fragment's filteredBanks observer, which then calls
     * notifyDataSetChanged; it is not copied here.
     */
    public ArrayList<BankResponse> bankList;
    public Context context;
    public BankClickCallback clickCallback;
    public String fromScreen;
    public BankSelectionFragment fragment;

    public interface BankClickCallback {
        /**
         * value receives the bank's rank; the fragment passes it to toggleBankSelection together
         * with a limit of 1 or 3.
         */
        void updateSelectedBanks(int position, Integer value);
    }

    /**
     * Non-static so the constructor can read the adapter's fromScreen when the holder is created.
     */
    public final class BankViewHolder extends RecyclerView.ViewHolder {
        public ImageView logoImage;
        public TextView nameText;
        public RelativeLayout container;
        public CheckBox checkBox;

        public BankViewHolder(View itemView) {
            super(itemView);

            logoImage = itemView.findViewById(R.id.image_acc);
            nameText = itemView.findViewById(R.id.text_bank_name);
            checkBox = itemView.findViewById(R.id.check_bank);
            // Checkbox visibility is fixed when the holder is created, not on each bind, and
            // fromScreen must be non-null here.
            if (fromScreen.equals("addBankAccount") || fromScreen.equals("addBankAccountEmpty")) {
                checkBox.setVisibility(View.GONE);
            } else checkBox.setVisibility(View.VISIBLE);
            container = itemView.findViewById(R.id.relative_layout2);
        }
    }

    public BankListAdapter(ArrayList<BankResponse> bankList, FragmentActivity activity, BankClickCallback clickCallback, String fromScreen, BankSelectionFragment fragment) {
        this.bankList = bankList;
        this.context = activity;
        this.clickCallback = clickCallback;
        this.fromScreen = fromScreen;
        this.fragment = fragment;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int p) {
        // The cast holds because onCreateViewHolder only ever creates BankViewHolder instances.
        final BankViewHolder _holder = (BankViewHolder) holder;
        final BankResponse response = bankList.get(p);

        _holder.nameText.setText(response.getName());
        String url = context.getResources().getString(R.string.banklogourl);
        // For example, a bank with code "ABC" yields the banklogourl resource string followed by
        // "ABC.png".
        url = url + response.getCode() + ".png";

        // contains matches creditCard, AddCreditCard, payAmountCreditCard, SBMDCreditCard and any
        // homePage variant; those rows use the credit-card drawable both as the placeholder and as
        // the error image.
        if (fromScreen.contains("CreditCard") || fromScreen.contains("creditCard") || fromScreen.contains("homePage")) {
            RequestBuilder requestBuilder = (RequestBuilder) DialogTextHelpers.loadWithPlaceholder(context, url, R.drawable.credit_card_bill);
            RequestBuilder requestBuilder2 = (RequestBuilder) requestBuilder.error(R.drawable.credit_card_bill);
            requestBuilder2.into(_holder.logoImage);
        } else {
            RequestBuilder requestBuilder = (RequestBuilder) DialogTextHelpers.loadWithPlaceholder(context, url, R.drawable.banklogo);
            RequestBuilder requestBuilder2 = (RequestBuilder) requestBuilder.error(R.drawable.banklogo);
            requestBuilder2.into(_holder.logoImage);
        }
        _holder.checkBox.setChecked(response.isChecked());
        // The checkbox only mirrors isChecked; making it non-clickable lets the tap reach the
        // container, whose listener changes the selection.
        _holder.checkBox.setClickable(false);
        // A disabled container does not deliver clicks, so isClickable false blocks both
        // navigation and selection for that row.
        _holder.container.setEnabled(response.isClickable());

        // A new listener is made on every bind so that it captures this row's response and holder.
        _holder.container.setOnClickListener(new BankItemClickListener(this, response, _holder));

    }

    @Override
    public int getItemCount() {
        return this.bankList.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = UiHelpers.inflate(parent, R.layout.select_bank_item, parent, false);
        return new BankViewHolder(view);
    }
}
