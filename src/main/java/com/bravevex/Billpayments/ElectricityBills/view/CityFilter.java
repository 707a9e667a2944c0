/*
 * Filters the adapter's cities by a case-insensitive substring of the city name. Each search scans
 * the untouched allCities copy, and the results then replace the contents of displayedCities in
 * place.
 */
package com.bravevex.Billpayments.ElectricityBills.view;

import android.widget.Filter;

import com.bravevex.Billpayments.ElectricityBills.model.LocationList;

import java.util.ArrayList;

public final class CityFilter extends Filter {
    public final CityListAdapter adapter;

    public CityFilter(CityListAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public FilterResults performFiltering(CharSequence charSequence) {
        ArrayList<LocationList> filteredList = new ArrayList<>();
        // A null or empty query returns every city. A query of only spaces is not caught here, but
        // trimming turns it into an empty string, and every name contains that, so it also matches
        // all.
        if (charSequence == null || charSequence.length() == 0) {
            filteredList.addAll(adapter.allCities);
        } else {
            // For example, the query " Del " becomes "del" and matches a city named "New Delhi",
            // because its lowercased name "new delhi" contains "del".
            String filterText = charSequence.toString().toLowerCase().trim();
            for (LocationList item : adapter.allCities) {
                if (item.getCityName().toLowerCase().contains(filterText)) {
                    filteredList.add(item);
                }
            }
        }
        FilterResults results = new FilterResults();
        results.values = filteredList;
        return results;
    }

    @Override
    public void publishResults(CharSequence charSequence, FilterResults results) {
        // displayedCities is the same list object passed to the adapter's constructor, so clearing
        // and refilling it also changes the caller's list.
        adapter.displayedCities.clear();
        adapter.displayedCities.addAll((ArrayList<LocationList>) results.values);
        adapter.notifyDataSetChanged();
    }
}
