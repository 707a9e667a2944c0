/*
 * Shows recently paid bills, one row per item, with the biller alias, a bill number, the last paid
 * date and either the biller's icon or its initial. For the category equal to
 * ConstantMethods.defaultPaymentMode, the stored bill value is split into card digits and a mobile
 * number and shown as bold HTML. Tapping a row hands the adapter and its item to
 * BillerSelectClickListener.
 */
package com.bravevex.Billpayments.ElectricityBills.view;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.card.MaterialCardView;
import com.yesbank.yespaynext.R;
import com.bravevex.Billpayments.ElectricityBills.model.RecentPaidResponse;
import com.bravevex.utils.ConstantMethods;
import com.bravevex.utils.Utility;

import java.util.ArrayList;

public final class RecentPaidBillAdapter extends RecyclerView.Adapter<RecentPaidBillAdapter.RecentPaidViewHolder> {
    public ArrayList<RecentPaidResponse> items;
    public Context context;
    public RecentlyPaidBillForBillerCatActivity activity;
    public ViewAllBillersActivity viewAllActivity;
    public String filterText = "", categoryFilter = "";
    public String tag;

    /**
     * The view-all screen reference is set to null here, and only the category screen is kept.
     */
    public RecentPaidBillAdapter(ArrayList<RecentPaidResponse> items, FragmentActivity context, RecentlyPaidBillForBillerCatActivity activity, String tag) {
        this.items = items;
        this.context = context;
        this.activity = activity;
        this.viewAllActivity = null;
        this.tag = tag;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecentPaidViewHolder holder, int position) {

        RecentPaidResponse item = items.get(position);

        holder.billerName.setText(item.getBbpsBiller().getYppAlias());

        if (item.getBbpsBiller().getBlrCategoryName().equalsIgnoreCase(ConstantMethods.defaultPaymentMode)) {
            // Value holds the last four card digits and/or the mobile number, separated by '|'
            String text = item.getUniqueBillValue();
            // The pipe is escaped because split takes a regex; a value with no pipe gives one part
            // and goes to the else branch.
            String splitt[] = text.split("\\|");
            String mobilestring = "";
            String lastfourstring;
            if (splitt.length > 1) {
                // A first part of exactly four characters is taken as the card digits:
                // "1234|9876543210" keeps that order, while "9876543210|1234" swaps the two parts.
                if (splitt[0].length() == 4) {
                    lastfourstring = splitt[0];
                    mobilestring = splitt[1];
                } else {
                    lastfourstring = splitt[1];
                    mobilestring = splitt[0];
                }
                holder.billNo.setText(Html.fromHtml(context.getString(R.string.card_ending) + "<b>" + lastfourstring + "</b>", Html.FROM_HTML_MODE_LEGACY));
                holder.mobileText.setText(Html.fromHtml("Mobile Number - <b>" + mobilestring + "</b>", Html.FROM_HTML_MODE_LEGACY));
                holder.mobileText.setVisibility(View.VISIBLE);
            } else {
                String finalS = "";
                // Without a pipe, a four-character value is shown as the card ending and anything
                // else as a mobile number, and the second line is hidden.
                if (text.length() == 4) {
                    String lastt = context.getString(R.string.card_ending);
                    finalS = String.format(lastt + "- <b>%s</b>", text);
                } else {
                    finalS = String.format("Mobile Number - <b>%s</b>", text);
                }
                holder.billNo.setText(Html.fromHtml(finalS, Html.FROM_HTML_MODE_LEGACY));
                holder.mobileText.setVisibility(View.GONE);
            }
        } else {
            // Every branch sets the mobile line's visibility, so a recycled row does not keep the
            // previous item's state.
            holder.mobileText.setVisibility(View.GONE);
            holder.billNo.setText(item.getUniqueBillValue());
        }

        // The date is formatted with the pattern dd-MMM-yyyy and appended to the localized label.
        holder.billDate.setText(context.getString(R.string.last_paid_on1) + ConstantMethods.formatDate(item.getBillDate(), "dd-MMM-yyyy", ""));

        // A null or empty icon URL shows the initial letter instead; the card is made INVISIBLE,
        // which keeps its space in the layout.
        if (item.getBbpsBiller().getBlrIconURL() == null || item.getBbpsBiller().getBlrIconURL().isEmpty()) {
            holder.cardView.setVisibility(View.INVISIBLE);
            holder.firstLetter.setVisibility(View.VISIBLE);
            if (item.getBbpsBiller().getYppAlias() != null && !item.getBbpsBiller().getYppAlias().isEmpty()) {
                String initial = Utility.getInitial(item.getBbpsBiller().getYppAlias());
                holder.firstLetter.setText(initial);
            }

        } else {
            // Glide loads the icon into the card's image and shows the app logo while loading and
            // when loading fails.
            holder.cardView.setVisibility(View.VISIBLE);
            holder.firstLetter.setVisibility(View.GONE);
            ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(context).load(item.getBbpsBiller().getBlrIconURL()).placeholder(R.drawable.yespaynext_logo))
                    .error(R.drawable.yespaynext_logo))
                    .fitCenter())
                    .into(holder.billIcon);
        }
        // A new listener is attached on each bind, so the click carries the item now at this
        // position.
        holder.itemLayout.setOnClickListener(new BillerSelectClickListener(this, item));
    }


    @Override
    public RecentPaidViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are inflated without attaching to the parent, since the RecyclerView attaches them
        // itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.electricitybill_item, parent, false);
        return new RecentPaidViewHolder(view);
    }

    /**
     * Inner holder that looks up each row view by id once, when the row is created.
     */
    public final class RecentPaidViewHolder extends RecyclerView.ViewHolder {
        public ImageView billIcon;
        public TextView billNo;
        public TextView billerName;
        public TextView billDate;
        public TextView firstLetter;
        public TextView mobileText;
        public RelativeLayout itemLayout;
        public MaterialCardView cardView;

        public RecentPaidViewHolder(View itemView) {
            super(itemView);
            billIcon = (ImageView) itemView.findViewById(R.id.bill_icon);
            billDate = (TextView) itemView.findViewById(R.id.billdate_amount);
            billNo = (TextView) itemView.findViewById(R.id.bill_no);
            billerName = (TextView) itemView.findViewById(R.id.biller_name);
            itemLayout = (RelativeLayout) itemView.findViewById(R.id.bill_itemLayout);
            cardView = (MaterialCardView) itemView.findViewById(R.id.cardView);
            firstLetter = (TextView) itemView.findViewById(R.id.tvFirstLetter);
            mobileText = (TextView) itemView.findViewById(R.id.creditCardMobNo);

        }
    }
}
