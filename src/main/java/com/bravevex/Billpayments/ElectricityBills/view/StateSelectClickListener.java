/*
 * Handles a tap on a state-list row by navigating away with the chosen state's name and id plus
 * the adapter's stored stateName, billerId and type. The adapter's stateId string picks the
 * destination: "true" leads to city selection, anything else to the recently paid bill screen.
 */
package com.bravevex.Billpayments.ElectricityBills.view;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bravevex.Billpayments.ElectricityBills.model.LocationList;

public final class StateSelectClickListener implements View.OnClickListener {
    public final StateListAdapter parent;
    public final StateListAdapter.StateViewHolder viewHolder;

    public StateSelectClickListener(StateListAdapter parent, StateListAdapter.StateViewHolder viewHolder) {
        this.parent = parent;
        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick(View it) {
        // The tap is ignored when the holder no longer maps to an adapter row, such as during
        // removal, since the item lookups below use that position.
        if (this.viewHolder.getAdapterPosition() == RecyclerView.NO_POSITION) {
            return;
        }
        if (this.parent.stateId.equals("true")) {
            // For city selection the order is chosen state name, chosen id, then the adapter's
            // stateName, billerId and type.
            NavHostFragment.Companion.findNavController(this.parent.activity).navigate(new SelectStateToSelectCityArgs(((LocationList) this.parent.items.get(this.viewHolder.getAdapterPosition())).getStateName(), ((LocationList) this.parent.items.get(this.viewHolder.getAdapterPosition())).getId(), this.parent.stateName, this.parent.billerId, this.parent.type));
        } else if (this.parent.stateName.equals("billerpage")) {
            // This branch and the final one build the same directions with the same arguments.
            NavHostFragment.Companion.findNavController(this.parent.activity).navigate(new SelectStateToRecentlyPaidBillArgs(this.parent.type, this.parent.billerId, this.parent.stateName, ((LocationList) this.parent.items.get(this.viewHolder.getAdapterPosition())).getStateName(), ((LocationList) this.parent.items.get(this.viewHolder.getAdapterPosition())).getId()));
        } else {
            NavHostFragment.Companion.findNavController(this.parent.activity).navigate(new SelectStateToRecentlyPaidBillArgs(this.parent.type, this.parent.billerId, this.parent.stateName, ((LocationList) this.parent.items.get(this.viewHolder.getAdapterPosition())).getStateName(), ((LocationList) this.parent.items.get(this.viewHolder.getAdapterPosition())).getId()));
        }
    }
}
