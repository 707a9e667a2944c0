/*
 * RecyclerView adapter that lists states by name for a SelectStateActivity and filters them
 * through a StateFilter. It keeps two lists: items, which counting and binding read, and allItems,
 * a copy taken at construction that the filter searches each time, so clearing a search brings
 * back the full set. Each row hides its radio button and hands clicks to a
 * StateSelectClickListener built with this adapter and the row's holder.
 */
package com.bravevex.Billpayments.ElectricityBills.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.yesbank.yespaynext.R;
import com.bravevex.Billpayments.ElectricityBills.model.LocationList;

import java.util.ArrayList;

public final class StateListAdapter extends RecyclerView.Adapter implements Filterable {
    public ArrayList<LocationList> items;
    public ArrayList<LocationList> allItems;
    /**
     * One filter per adapter, created along with it; getFilter returns this field.
     */
    public StateFilter filter = new StateFilter(this);
    public String stateId, stateName, type, billerId;
    public SelectStateActivity activity;

    public StateListAdapter(ArrayList<LocationList> items, String stateId, String stateName, String type, String billerId, SelectStateActivity activity) {
        // Kept by reference, so filtering clears and refills the list the caller passed in.
        this.items = items;
        this.allItems = new ArrayList<>(items);
        this.stateId = stateId;
        this.stateName = stateName;
        this.type = type;
        this.billerId = billerId;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    public final class StateViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public RelativeLayout rootLayout;

        public StateViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.txtname);
            RadioButton statusText = itemView.findViewById(R.id.radioSelect);
            // The radio button in the row layout is hidden, so rows show only the name.
            statusText.setVisibility(View.GONE);
            rootLayout = itemView.findViewById(R.id.rltmain);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StateViewHolder viewHolder = (StateViewHolder) holder;

        int adapterPosition = viewHolder.getAdapterPosition();
        String stateNameName = items.get(adapterPosition).getStateName();
        viewHolder.nameText.setText(stateNameName);

        viewHolder.rootLayout.setOnClickListener(new StateSelectClickListener(this, viewHolder));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = androidx.camera.camera2.internal.UiHelpers.inflate(parent, R.layout.locationlist_items_layout, parent, false);
        return new StateViewHolder(view);
    }
}
