/*
 * Shows recently paid billers in a RecyclerView, with alias search and a
 * RecentlyPaidBillerClickListener on each row. The caller's list is displayed and refilled in
 * place. A copy taken at construction is the source for every search. performFiltering records the
 * query in currentFilter before the results are published, and onBindViewHolder reads it to
 * highlight the matched text. Each row then shows either the icon from its URL or the alias
 * initials.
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

/**
 * Adapter for recently paid billers. It matches BillersListAdapter except that it has no TaltaZo
 * logo case and the filter does not toggle the host's result views.
 */
public final class RecentlyPaidBillersAdapter extends RecyclerView.Adapter<RecentlyPaidBillersAdapter.RecentlyPaidBillerViewHolder> implements Filterable {
    public Context context;
    public List<BillersListResponse> billers = null;
    /**
     * A copy made in the constructor that this class never modifies. Clearing the displayed list
     * during a search leaves it intact.
     */
    public ArrayList allBillers = null;
    public RecentlyPaidBillForBillerCatActivity recentlyPaidActivity = null;
    public ViewAllBillersActivity viewAllActivity = null;
    public String billType = "";
    public String categoryCode;
    /**
     * Written during filtering: empty for a null or empty query, otherwise the query exactly as
     * typed, including any spaces.
     */
    public String currentFilter = "";

    public RecentlyPaidBillersAdapter(ArrayList billers, FragmentActivity context, RecentlyPaidBillForBillerCatActivity recentlyPaidActivity, String categoryCode) {
        this.billers = billers;
        this.allBillers = new ArrayList(billers);
        this.context = context;
        this.recentlyPaidActivity = recentlyPaidActivity;
        this.viewAllActivity = null;
        this.categoryCode = categoryCode;
    }

    public static class RecentlyPaidBillerViewHolder extends RecyclerView.ViewHolder {
        public TextView billerNameText,  initialsText;
        public RelativeLayout headerLayout;
        public ImageView logoImage;
        public CardView logoCard;

        public RecentlyPaidBillerViewHolder(View itemView) {
            super(itemView);
            this.billerNameText = itemView.findViewById(R.id.billername);
            this.headerLayout = itemView.findViewById(R.id.rlt_header);
            this.logoImage = itemView.findViewById(R.id.imgbillerlogo);
            this.logoCard = itemView.findViewById(R.id.cvImg);
            this.initialsText = itemView.findViewById(R.id.tvImg);

        }
    }

    @Override
    public Filter getFilter() {
        return this.filter;
    }

    public Filter filter = new Filter() {
        @Override
        public FilterResults performFiltering(CharSequence constraint) {
            ArrayList filteredList = new ArrayList();
            if (constraint == null || constraint.length() == 0) {
                filteredList.addAll(allBillers);
                currentFilter = "";
            } else {
                // The stored query is neither trimmed nor lower-cased. Only the matching pattern
                // below is normalised.
                currentFilter = constraint.toString();
                // The trimmed, lower-cased query is searched for inside the lower-cased alias, so
                // "ele" keeps City Electric and drops Water Board. A null alias never matches a
                // non-empty query.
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
            // The list object stays the same, so the caller's reference and getItemCount see the
            // filtered rows.
            billers.clear();
            billers.addAll((ArrayList) results.values);
            billers.size();
            // Every row is rebound, which refreshes the highlights for the new query.
            notifyDataSetChanged();
        }
    };

    @Override
    public RecentlyPaidBillerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.billerslist_items_layout, parent, false);
        return new RecentlyPaidBillerViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return billers.size();
    }

    @Override
    public void onBindViewHolder(final RecentlyPaidBillerViewHolder holder, int position) {
        final BillersListResponse biller = billers.get(position);
        final String billerName = biller.getYppAlias();
        String billerAlias_modified = "";
        if (biller.getYppAlias() != null) {
            billerAlias_modified = biller.getYppAlias();
        }
        // Highlight the part of the name that matches the current filter
        if (currentFilter != null && !currentFilter.isEmpty()) {
            // The stored query is searched as it is, spaces included. Example: with the query
            // "gas" and the alias "City Gas", the match is at index 5. endPos is then 8, and
            // indices 5 to 7 are styled.
            int startPos = billerAlias_modified.toLowerCase(Locale.US).indexOf(currentFilter.toLowerCase(Locale.US));
            int endPos = startPos + currentFilter.length();
            if (startPos != -1) {
                // Reaching this point means the alias is non-null. An empty billerAlias_modified
                // cannot contain a non-empty query, so billerName holds the real alias here.
                Spannable spannable = new SpannableString(billerName);
                // One empty state set applies purple_500 in every view state. The size of -1
                // leaves the text size unchanged.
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
        // A fresh listener on each bind ties the click to this row's biller. The alias passed to
        // it is never null.
        holder.headerLayout.setOnClickListener(new RecentlyPaidBillerClickListener(this,biller,billerAlias_modified));
        if (biller.getBlrIconURL() != null) {
            holder.logoCard.setVisibility(View.VISIBLE);
            holder.initialsText.setVisibility(View.GONE);
            // Glide loads the icon into the recycled ImageView asynchronously.
            Glide.with(context).load(biller.getBlrIconURL()).into(holder.logoImage);
        }
        else {
            holder.logoCard.setVisibility(View.GONE);
            holder.initialsText.setVisibility(View.VISIBLE);
            // Initials are set only for a non-empty alias. Otherwise the initials view is
            // cleared.
            if (billerAlias_modified != null && !billerAlias_modified.equals("") && billerAlias_modified.length() > 0)
                holder.initialsText.setText(Utility.getInitial((billerAlias_modified).trim()));
            else
                holder.initialsText.setText("");
        }
    }
}
