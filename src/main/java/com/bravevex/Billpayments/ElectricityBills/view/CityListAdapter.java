/*
 * Shows a filterable list of cities in a RecyclerView and holds the category, type, source and
 * selection values that CityClickListener reads when a row is tapped. displayedCities is the list
 * bound to rows and getItemCount, and it is the very list handed to the constructor. allCities is
 * a separate copy taken once, which CityFilter searches but never changes. Each bind attaches a
 * new click listener that holds this adapter and that row's holder.
 */
package com.bravevex.Billpayments.ElectricityBills.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.yesbank.yespaynext.R;
import com.bravevex.Billpayments.ElectricityBills.model.LocationList;

import java.util.ArrayList;

public final class CityListAdapter extends RecyclerView.Adapter implements Filterable {
    public ArrayList<LocationList> displayedCities;
    public ArrayList<LocationList> allCities;
    public String type;
    public String categoryId;
    public String source;
    public String citySelection;
    public String categoryName;
    public SelectCityActivity activity;

    /**
     * The parameter names differ from the fields: mobile is stored as type, catId as categoryId,
     * fromScreen as source, city as citySelection and catName as categoryName.
     */
    public CityListAdapter(ArrayList<LocationList> items, String mobile, String catId, String fromScreen, String city, String catName, SelectCityActivity activity) {
        displayedCities = items;
        // The copy is taken before any filtering happens, so a later empty query can always bring
        // back the full set.
        allCities = new ArrayList<>(items);
        type = mobile;
        categoryId = catId;
        source = fromScreen;
        citySelection = city;
        categoryName = catName;
        this.activity = activity;
    }

    public final class CityViewHolder extends RecyclerView.ViewHolder {
        public TextView cityNameText;
        public RelativeLayout itemLayout;

        public CityViewHolder(View itemView) {
            super(itemView);
            cityNameText = itemView.findViewById(R.id.txtname);
            itemLayout = itemView.findViewById(R.id.rltmain);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View cityListView = androidx.camera.camera2.internal.UiHelpers.inflate(parent, R.layout.locationlist_items_layout, parent,
                false);
        return new CityViewHolder(cityListView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((CityViewHolder) holder).cityNameText.setText(displayedCities.get(position).getCityName());
        ((CityViewHolder) holder).itemLayout.setOnClickListener(new CityClickListener(this, ((CityViewHolder) holder)));
    }

    @Override
    public int getItemCount() {
        return displayedCities.size();
    }

    /**
     * The filter is created once for each adapter, so every call to getFilter returns the same
     * instance, which is bound to this adapter.
     */
    public CityFilter filter = new CityFilter(this);

    @Override
    public Filter getFilter() {
        return filter;
    }
}
