/*
 * Filter for StateListAdapter that narrows the shown states by a case-insensitive substring of the
 * state name. It searches adapter.allItems and writes the result into the adapter's shown list.
 */
package com.bravevex.Billpayments.ElectricityBills.view;

import android.widget.Filter;

import com.bravevex.Billpayments.ElectricityBills.model.LocationList;

import java.util.ArrayList;

public final class StateFilter extends Filter {

    public final StateListAdapter adapter;

    public StateFilter(StateListAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        ArrayList<LocationList> filteredList = new ArrayList<>();

        if (constraint != null && constraint.length() != 0) {
            // Lowercased, then trimmed, so "  KER " becomes "ker" and matches "Kerala". A
            // constraint of only spaces becomes "", which every name contains, so every item is
            // kept.
            String filterPattern = constraint.toString()
                    .toLowerCase()
                    .trim();

            for (LocationList item : adapter.allItems) {
                if (item.getStateName().toLowerCase().contains(filterPattern)) {
                    filteredList.add(item);
                }
            }
        } else {
            filteredList.addAll(adapter.allItems);
        }

        FilterResults results = new FilterResults();
        results.values = filteredList;
        return results;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        // Cleared and refilled in place rather than replaced, so the adapter keeps the same list
        // object.
        adapter.items.clear();
        adapter.items.addAll((ArrayList<LocationList>) results.values);
        adapter.notifyDataSetChanged();
    }
}
