/*
 * Shows recent recharges as cards, in a collapsed mode of at most six rows or an expanded mode
 * that shows every item. In collapsed mode the sixth row becomes a "view all" card, and its
 * ViewLessClickListener sets showAll and appends a "view less" item. In expanded mode that item is
 * drawn as a "view less" card, and RecentRechargeItemClickListener removes it again and clears
 * showAll. Other rows take the operator name and number from the pipe-separated billDetails, load
 * the operator logo and open the recharge chat on tap. showAll is the shared state that the
 * listeners change and that getItemCount and onBindViewHolder read.
 */
package app.recharge.ui;

import android.view.ViewGroup;
import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;

import com.google.android.material.card.MaterialCardView;
import com.yesbank.yespaynext.R;
import com.bravevex.MobileRecharge.model.RecentMobileRechargeModule;
import com.bravevex.MobileRecharge.view.MobileRechargeFragment;
import com.bravevex.utils.Utility;

import java.util.ArrayList;
import java.util.List;

public final class RecentRechargeAdapter extends RecyclerView.Adapter {
    public List<RecentMobileRechargeModule> items;
    public androidx.fragment.app.FragmentActivity context;
    public MobileRechargeFragment fragment;
    /**
     * false means collapsed; ViewLessClickListener sets it to true and
     * RecentRechargeItemClickListener sets it back to false.
     */
    public boolean showAll = false;

    public RecentRechargeAdapter(ArrayList<RecentMobileRechargeModule> items, MobileRechargeFragment fragment, androidx.fragment.app.FragmentActivity context) {
        this.items = items;
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view =  androidx.camera.camera2.internal.UiHelpers.inflate(parent, R.layout.recent_recharge_item, parent, false);
        return new RecentRechargeViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        RecentRechargeViewHolder viewHolder = (RecentRechargeViewHolder) holder;
        // In collapsed mode the item at position 5 is fetched but not shown, because that slot
        // becomes the view-all card.
        RecentMobileRechargeModule item = items.get(position);

        if (!showAll) {
            // getItemCount reports at most six rows while collapsed, so this check holds for every
            // position bound in that mode.
            if (position < 6) {
                // The sixth slot of the collapsed list is the "view all" entry
                if (position == 5) {
                    // Position 5 exists only when there are at least six items, so a list of
                    // exactly six items shows its sixth entry as the view-all card rather than as
                    // a recharge.
                    viewHolder.contactName.setText(R.string.view_all);
                    viewHolder.contactName.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryBlue));
                    viewHolder.contactNumber.setVisibility(View.GONE);
                    viewHolder.expiryDays.setText("");
                    viewHolder.expiryDays.setVisibility(View.INVISIBLE);
                    viewHolder.operatorIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.view_all_icon));
                    // The listener receives this holder so that it can reset the tapped row's
                    // number visibility and name color after expanding.
                    viewHolder.card.setOnClickListener(new ViewLessClickListener(this, viewHolder));
                } else {
                    // billDetails must have at least three pipe-separated fields. For
                    // "OP|Name|9999|Circle|CC", values[1] is Name and values[2] is 9999, and fewer
                    // fields throw ArrayIndexOutOfBoundsException. The pipe is escaped because
                    // split takes a regular expression.
                    String[] values = item.getBillDetails().split("\\|");
                    String operatorName = values[1];
                    String contactNumber = values[2];
                    viewHolder.contactName.setText(item.getName());
                    viewHolder.contactNumber.setVisibility(View.VISIBLE);
                    // Color and number visibility are set again here because a recycled holder may
                    // last have been the view-all card, which made the name blue and hid the
                    // number.
                    viewHolder.contactName.setTextColor(ContextCompat.getColor(context, R.color.black));
                    viewHolder.contactName.setText(item.getName());
                    viewHolder.contactNumber.setText(contactNumber);
                    String logoUrl = "https://cdn.example/Network+provider+logo/Network+provider+logo/" + Utility.normalizeOperatorName(operatorName) + ".png";
                    com.bumptech.glide.RequestBuilder loadImage = (com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(context).load(logoUrl).placeholder(R.drawable.defaultsimlogo)).error(R.drawable.defaultsimlogo);
                    loadImage.into(viewHolder.operatorIcon);
                    // A null or empty expiry makes the text INVISIBLE rather than GONE, so the row
                    // keeps the same layout as rows that show an expiry.
                    if (item.getPlanExpiry() != null && !item.getPlanExpiry().isEmpty()) {
                        viewHolder.expiryDays.setVisibility(View.VISIBLE);
                        viewHolder.expiryDays.setText(item.getPlanExpiry());
                    } else {
                        viewHolder.expiryDays.setText("");
                        viewHolder.expiryDays.setVisibility(View.INVISIBLE);
                    }
                    // Collapsed rows use RecentRechargeClickListener, which only navigates; the
                    // collapse handling lives in the expanded-mode listener.
                    viewHolder.card.setOnClickListener(new RecentRechargeClickListener(this, item, viewHolder));
                }
            }
        } else {
            // The appended view-less item also passes through this split, and its five-field
            // billDetails keeps indices 1 and 2 in range.
            String[] values = item.getBillDetails().split("\\|");
            String operatorName = values[1];
            String contactNumber = values[2];
            // The view-less row is recognized by its contact name matching the view_less string,
            // not by its position.
            if (item.getContactName() != null && item.getContactName().equals(context.getString(R.string.view_less))) {
                viewHolder.contactNumber.setVisibility(View.GONE);
                viewHolder.contactName.setText(context.getString(R.string.view_less));
                viewHolder.contactName.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryBlue));
                viewHolder.operatorIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.view_less_icon));
            } else {
                viewHolder.contactName.setTextColor(ContextCompat.getColor(context, R.color.black));
                viewHolder.contactNumber.setVisibility(View.VISIBLE);
                viewHolder.contactNumber.setText(contactNumber);
                String logoUrl = "https://cdn.example/Network+provider+logo/Network+provider+logo/" + Utility.normalizeOperatorName(operatorName) + ".png";
                com.bumptech.glide.RequestBuilder loadImage = (com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(context).load(logoUrl).placeholder(R.drawable.defaultsimlogo)).error(R.drawable.defaultsimlogo);
                loadImage.into(viewHolder.operatorIcon);
                viewHolder.contactName.setText(item.getName());
            }
            if (item.getPlanExpiry() != null && !item.getPlanExpiry().isEmpty()) {
                viewHolder.expiryDays.setVisibility(View.VISIBLE);
                viewHolder.expiryDays.setText(item.getPlanExpiry());
            } else {
                viewHolder.expiryDays.setText("");
                viewHolder.expiryDays.setVisibility(View.INVISIBLE);
            }
            // Every expanded row, including the view-less one, gets the same listener, which
            // decides by contact name whether to collapse or navigate; the position is passed so
            // that a collapse can remove that row.
            viewHolder.card.setOnClickListener(new RecentRechargeItemClickListener(this, item, position, viewHolder));
        }
    }

    @Override
    public final int getItemCount() {
        // Collapsed mode gives the smaller of the size and six, so 10 items give 6 rows and 4
        // items give 4. Expanded mode gives every item, including the appended view-less entry.
        int count = 0;
        if (!showAll && items.size() > 6) {
            count = 6;
        } else if (showAll) {
            count = items == null ? 0 : items.size();
        } else if (items.size() < 6) {
            count = items.size();
        } else {
            count = items.size();
        }
        return count;
    }

    public static final class RecentRechargeViewHolder extends RecyclerView.ViewHolder {
        public TextView contactName, contactNumber, expiryDays;
        public ImageView operatorIcon;
        public MaterialCardView card;

        public RecentRechargeViewHolder(View itemView) {
            super(itemView);
            contactName = itemView.findViewById(R.id.contact_name);
            contactNumber = itemView.findViewById(R.id.contact_number);
            operatorIcon = itemView.findViewById(R.id.contact_operatore_icon);
            card = itemView.findViewById(R.id.relative_layout);
            expiryDays = itemView.findViewById(R.id.expiryDays);
        }
    }
}
