/*
 * Shows a searchable list of billers in a RecyclerView and attaches a BillerClickListener to each
 * row. The constructor keeps the caller's list as the displayed list and takes a separate copy as
 * the full set. The filter rebuilds the displayed list in place from that copy, matching the alias
 * case-insensitively as a substring. It then records the query and switches the recently paid host
 * between its list view and its no-result view. Binding reads the recorded query to bold and tint
 * the matched part of each name. It then picks a logo from the icon URL, a fixed drawable or the
 * alias initials.
 */
package com.bravevex.Billpayments.ElectricityBills.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.yesbank.yespaynext.R;
import com.bravevex.Billpayments.ElectricityBills.model.BillersListResponse;
import com.bravevex.utils.Utility;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class BillersListAdapter extends RecyclerView.Adapter<BillersListAdapter.BillerViewHolder> implements Filterable {
    public Context context;
    /**
     * This is the caller's own list object. publishResults clears and refills it, so the caller
     * sees the filtered contents as well.
     */
    public List<BillersListResponse> billers = null;
    /**
     * An unfiltered snapshot taken in the constructor. Both branches of performFiltering read only
     * from it, so items added to the caller's list afterwards never appear in search results.
     */
    public ArrayList allBillers = null;
    public RecentlyPaidBillForBillerCatActivity recentlyPaidActivity = null;
    public ViewAllBillersActivity viewAllActivity = null;
    /**
     * Empty by default. BillerClickListener treats the value postpaid as a request to return the
     * operator code instead of navigating.
     */
    public String billType = "";
    public String categoryCode;
    /**
     * The last published query, which onBindViewHolder uses for highlighting. An empty value means
     * no row is highlighted.
     */
    public String currentFilter = "";

    public BillersListAdapter(ArrayList billers, FragmentActivity context, RecentlyPaidBillForBillerCatActivity recentlyPaidActivity, ViewAllBillersActivity viewAllBillersActivity, String categoryCode) {
        this.billers = billers;
        this.allBillers = new ArrayList(billers);
        this.context = context;
        this.recentlyPaidActivity = recentlyPaidActivity;
        this.viewAllActivity=viewAllBillersActivity;
        this.categoryCode = categoryCode;
    }

    public static class BillerViewHolder extends RecyclerView.ViewHolder {
        public TextView billerNameText,  initialsText;
        public RelativeLayout headerLayout;
        public ImageView logoImage;
        public CardView logoCard;

        public BillerViewHolder(View itemView) {
            super(itemView);
            this.billerNameText = itemView.findViewById(R.id.billername);
            this.headerLayout = itemView.findViewById(R.id.rlt_header);
            this.logoImage = itemView.findViewById(R.id.imgbillerlogo);
            this.initialsText = itemView.findViewById(R.id.tvImg);
            this.logoCard = itemView.findViewById(R.id.cvImg);

        }
    }

    @Override
    public Filter getFilter() {
        return this.filter;
    }

    /**
     * getFilter returns this one instance, so every search on the adapter goes through it.
     */
    public Filter filter = new Filter() {
        @Override
        public FilterResults performFiltering(CharSequence constraint) {
            ArrayList filteredList = new ArrayList();
            // A null or empty query restores the full snapshot. Any other query keeps only the
            // billers whose lower-cased alias contains the query, so pow matches Tata Power. A
            // biller with a null alias never matches a non-empty query.
            if (constraint == null || constraint.length() == 0) {
                filteredList.addAll(allBillers);
            } else {
                // Trimming turns a query made only of spaces into an empty pattern. Because
                // contains of an empty string is true, such a query keeps every biller that has an
                // alias.
                String filterPattern = constraint.toString().toLowerCase().trim();
                for (BillersListResponse item: (ArrayList<BillersListResponse>) allBillers) {
                    if (item.getYppAlias() != null && item.getYppAlias().toLowerCase().contains(filterPattern)) {
                        filteredList.add(item);
                    }
                }
            }
            FilterResults results = new FilterResults();
            results.values = filteredList;
            return results;
        }

        @Override
        public void publishResults(CharSequence constraint, FilterResults results) {
            // Clearing and refilling keeps the same list object, so getItemCount and the caller's
            // reference stay in step with what is shown.
            billers.clear();
            billers.addAll((ArrayList) results.values);
            // The raw, untrimmed query is stored here, and onBindViewHolder trims it again before
            // searching the name.
            currentFilter = (constraint == null) ? "" : constraint.toString();
            // Show the list or the "no result" view depending on the match count
            if (billers.size() > 0) {
                recentlyPaidActivity.scrollView.setVisibility(View.VISIBLE);
                recentlyPaidActivity.linearNoResult.setVisibility(View.GONE);
            } else {
                recentlyPaidActivity.scrollView.setVisibility(View.GONE);
                recentlyPaidActivity.linearNoResult.setVisibility(View.VISIBLE);
            }
            // Every row is rebound, which also refreshes the highlights for the new query.
            notifyDataSetChanged();
        }
    };

    @Override
    public BillerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.billerslist_items_layout, parent, false);
        return new BillerViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return billers.size();
    }

    @Override
    public void onBindViewHolder(final BillerViewHolder holder, int position) {
        final BillersListResponse biller = billers.get(position);
        final String billerName = biller.getYppAlias();
        String billerAlias_modified = "";
        if (biller.getYppAlias() != null) {
            billerAlias_modified = biller.getYppAlias();
        }

        // Highlight the part of the name that matches the current filter
        if (currentFilter != null && !currentFilter.isEmpty()) {
            // Example: with the filter " pow" and the alias "Tata Power", the trimmed "pow" is
            // found at index 5. endPos is then 8, and the exclusive span covers indices 5 to 7.
            int startPos = billerName.toLowerCase(Locale.US).indexOf(currentFilter.trim().toLowerCase(Locale.US));
            int endPos = startPos + currentFilter.trim().length();
            if (startPos != -1) {
                Spannable spannable = new SpannableString(billerName);
                // A ColorStateList with one empty state set applies purple_500 in every view
                // state. The size of -1 leaves the text size unchanged.
                ColorStateList blueColor = new ColorStateList(new int[][]{new int[]{}}, new int[]{context.getResources().getColor(R.color.purple_500)});
                TextAppearanceSpan highlightSpan = new TextAppearanceSpan(null, Typeface.BOLD, -1, blueColor, null);
                spannable.setSpan(highlightSpan, startPos, endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.billerNameText.setText(spannable);
            }
            else {
                holder.billerNameText.setText(billerAlias_modified);
            }
        }
        else
            holder.billerNameText.setText(billerAlias_modified);

        // A new listener is created on each bind so it holds the biller at this position.
        // Rebinding a recycled row replaces the previous listener.
        holder.headerLayout.setOnClickListener(new BillerClickListener(this,biller,billerAlias_modified));

        // Logo order: a non-null icon URL comes first, then the fixed TaltaZo logo, then the
        // initials of the alias.
        if (biller.getBlrIconURL() != null) {
            holder.logoCard.setVisibility(View.VISIBLE);
            holder.initialsText.setVisibility(View.GONE);
            // Glide loads the icon into the recycled ImageView asynchronously, tied to the
            // adapter's context.
            Glide.with(context).load(biller.getBlrIconURL()).into(holder.logoImage);
        }
        else {
            if (biller.getYppAlias() != null) {
                if (biller.getBlrCategoryName().toLowerCase().contains("TALTAZO".toLowerCase()) && biller.getYppAlias().contains("Contoso Lending")) {
                    holder.logoCard.setVisibility(View.VISIBLE);
                    // This branch is reached only when the icon URL is null and the alias is
                    // non-null. Setting the fixed drawable replaces any image left in the recycled
                    // view.
                    holder.logoImage.setImageResource(R.drawable.ic_yes_bank_taltazo_top_biller);
                    holder.initialsText.setVisibility(View.GONE);
                }
                else {
                    holder.logoCard.setVisibility(View.GONE);
                    holder.initialsText.setVisibility(View.VISIBLE);
                    if (billerAlias_modified != null && !billerAlias_modified.equals("") && billerAlias_modified.length() > 0)
                        holder.initialsText.setText(Utility.getInitial((billerAlias_modified).trim()));
                }
            }
            else {
                holder.logoCard.setVisibility(View.GONE);
                holder.initialsText.setVisibility(View.VISIBLE);
                if (billerAlias_modified != null && !billerAlias_modified.equals("") && billerAlias_modified.length() > 0)
                    holder.initialsText.setText(Utility.getInitial((billerAlias_modified).trim()));
                else
                    holder.initialsText.setText("");
            }
        }
    }

}
