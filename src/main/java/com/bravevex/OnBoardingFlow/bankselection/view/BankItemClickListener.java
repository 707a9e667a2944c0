/*
 * Handles a tap on a row of the lower bank list built by BankListAdapter. In the two
 * add-bank-account modes it navigates to the add-new-bank destination, carrying the bank captured
 * at bind time. Otherwise it looks up the row's current position and rank and hands them to the
 * adapter's BankClickCallback, which the fragment routes to toggleBankSelection.
 */
package com.bravevex.OnBoardingFlow.bankselection.view;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import bankselection.BankSelectionToAddNewBankArgs;

import com.bravevex.OnBoardingFlow.bankselection.model.BankResponse;

import java.util.ArrayList;

public final class BankItemClickListener implements View.OnClickListener {
    public final BankListAdapter adapter;
    public final BankResponse response;
    public final BankListAdapter.BankViewHolder holder;

    public BankItemClickListener(BankListAdapter adapter, BankResponse response, BankListAdapter.BankViewHolder holder) {
        this.adapter = adapter;
        this.response = response;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        // adapter.fromScreen must be non-null here, because equals is called on it directly.
        if (adapter.fromScreen.equals("addBankAccount") || adapter.fromScreen.equals("addBankAccountEmpty")) {
            NavController controller = NavHostFragment.Companion.findNavController(adapter.fragment);
            BankSelectionToAddNewBankArgs destination = new BankSelectionToAddNewBankArgs(response);
            controller.navigate(destination);
        } else {
            BankListAdapter.BankClickCallback callback = adapter.clickCallback;
            // The position is read when the tap happens rather than captured at bind time, because
            // rows are rebound as the filtered list changes; it is NO_POSITION while the item is
            // gone or awaiting layout, and the tap is then ignored.
            int position = holder.getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            // The rank comes from the adapter's current list at that position, not from the
            // captured response, so it matches whatever list the fragment has most recently
            // swapped in.
            int rank = adapter.bankList.get(position).getRank();
            ArrayList<BankResponse> bankList = adapter.bankList;
            callback.updateSelectedBanks(position, rank);
        }
    }
}
