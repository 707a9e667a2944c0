/*
 * Turns a tap on a city row into navigation. It reads the row's position at click time and the
 * values stored on the shared adapter. It then navigates from the adapter's activity using an
 * ActionSelectCityToRecentlyPaidBiller built from the tapped city's id and name, together with the
 * selection, category and type values the adapter was created with.
 */
package com.bravevex.Billpayments.ElectricityBills.view;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

public final class CityClickListener implements View.OnClickListener{
    public final CityListAdapter adapter;
    public final CityListAdapter.CityViewHolder holder;

    public CityClickListener(CityListAdapter adapter, CityListAdapter.CityViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // RecyclerView returns NO_POSITION for a row that is being removed or not yet laid out, so
        // such a tap is ignored instead of indexing displayedCities with -1.
        if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
            return;
        }
        if(adapter.source.equals("homepage")){
            NavHostFragment.Companion.findNavController(adapter.activity).navigate(new ActionSelectCityToRecentlyPaidBiller(adapter.citySelection,adapter.categoryName,adapter.categoryId,adapter.displayedCities.get(holder.getAdapterPosition()).getId(),adapter.displayedCities.get(holder.getAdapterPosition()).getCityName(),adapter.type));
        }else{
            NavHostFragment.Companion.findNavController(adapter.activity).navigate(new ActionSelectCityToRecentlyPaidBiller(adapter.citySelection,adapter.categoryName,adapter.categoryId,adapter.displayedCities.get(holder.getAdapterPosition()).getId(),adapter.displayedCities.get(holder.getAdapterPosition()).getCityName(),adapter.type));
        }
    }
}
