/*
 * Shows top billers as rows with a name and an icon. Most icons are loaded by Glide from the
 * biller's icon URL, with a card-bill placeholder for the default payment mode category and a bank
 * logo for any other category. Tapping a row passes the adapter and its biller to
 * TopBillerClickListener.
 */
package com.bravevex.Billpayments.ElectricityBills.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.yesbank.yespaynext.R;
import com.bravevex.Billpayments.ElectricityBills.model.BillersListResponse;
import com.bravevex.utils.ConstantMethods;

import java.util.List;

public final class TopBillerAdapter extends RecyclerView.Adapter<TopBillerAdapter.TopBillerViewHolder> {
    public RecentlyPaidBillForBillerCatActivity activity;
    public List<BillersListResponse> billers;
    public String catName;
    public String sourceTag;

    /**
     * The list is kept by reference, so changes to it appear after the adapter is notified.
     */
    public TopBillerAdapter(List<BillersListResponse> billersList, String catName, RecentlyPaidBillForBillerCatActivity activity, String sourceTag) {
        this.billers = billersList;
        this.activity = activity;
        this.catName = catName;
        this.sourceTag = sourceTag;
    }

    @NonNull
    @Override
    public TopBillerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each row is inflated from item_top_biller without attaching it to the parent.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_top_biller, parent, false);
        return new TopBillerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TopBillerViewHolder holder, int position) {
        // When a biller has no icon URL, Glide gets a null model and shows the error drawable,
        // since no fallback drawable is set.
        BillersListResponse biller = billers.get(position);

        // A null name is passed straight to setText, and the icon branches below still handle it.
        holder.name.setText(biller.getBlrName());

        // With both name and category present, a TALTAZO-category biller whose name contains the
        // fixed bank biller name gets a bundled drawable instead of a remote icon. Otherwise the
        // category alone picks between the card-bill and bank placeholders.
        if (biller.getBlrName() != null && biller.getBlrCategoryName() != null) {
            String defaultCategory = ConstantMethods.defaultCategory;
            // The category is compared in lower case, so it matches in any case, but the biller
            // name must contain the fixed name with its exact case.
            if (biller.getBlrCategoryName().toLowerCase().contains("TALTAZO".toLowerCase()) &&
                    biller.getBlrName().contains("Contoso Finance")) {
                holder.icon.setImageResource(R.drawable.ic_yes_bank_taltazo_top_biller);
            } else if (biller.getBlrCategoryName().toLowerCase().contains(ConstantMethods.defaultPaymentMode.toLowerCase())) {
                ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(holder.icon.getContext())
                        .load(biller.getBlrIconURL())
                        .placeholder(R.drawable.credit_card_bill))
                        .fitCenter())
                        .error(R.drawable.credit_card_bill))
                        .into(holder.icon);
            } else {
                ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(holder.icon.getContext())
                        .load(biller.getBlrIconURL())
                        .placeholder(R.drawable.banklogo))
                        .fitCenter())
                        .error(R.drawable.banklogo))
                        .into(holder.icon);
            }
        } else if (biller.getBlrCategoryName() != null && biller.getBlrCategoryName().toLowerCase().contains(ConstantMethods.defaultPaymentMode.toLowerCase())) {
            ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(holder.icon.getContext())
                    .load(biller.getBlrIconURL())
                    .placeholder(R.drawable.credit_card_bill))
                    .fitCenter())
                    .error(R.drawable.credit_card_bill))
                    .into(holder.icon);
        } else {
            ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(holder.icon.getContext())
                    .load(biller.getBlrIconURL())
                    .placeholder(R.drawable.banklogo))
                    .fitCenter())
                    .error(R.drawable.banklogo))
                    .into(holder.icon);
        }

        // A new listener per bind carries the biller at this position.
        holder.itemView.setOnClickListener(new TopBillerClickListener(this, biller));
    }

    @Override
    public int getItemCount() {
        // The size is read on every call, so the list must not be null.
        return billers.size();
    }

    /**
     * Static holder that finds the icon and name views once per inflated row.
     */
    public static final class TopBillerViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView name;

        public TopBillerViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.img);
            name = itemView.findViewById(R.id.tvName);
        }
    }
}
