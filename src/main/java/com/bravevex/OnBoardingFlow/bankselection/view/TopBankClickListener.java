/*
 * Handles a tap on a bank in the top grid built by BankListAdapter2, in the same way as
 * BankItemClickListener does for the lower list. In the two add-bank-account modes it navigates to
 * the add-new-bank destination with the bank captured at bind time. Otherwise it passes the row's
 * current position and rank to the adapter's BankSelectionListener, which the fragment routes to
 * toggleBankSelection.
 */
package com.bravevex.OnBoardingFlow.bankselection.view;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bravevex.OnBoardingFlow.bankselection.model.BankResponse;

import bankselection.BankSelectionToAddNewBankArgs;

public final class TopBankClickListener implements View.OnClickListener {
    public final BankListAdapter2 adapter;
    public final BankResponse response;
    public final BankListAdapter2.BankViewHolder holder;

    public TopBankClickListener(BankListAdapter2 adapter, BankResponse response, BankListAdapter2.BankViewHolder holder) {
        this.adapter = adapter;
        this.response = response;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        // adapter.sourceScreen must be non-null here, because equals is called on it directly.
        if (adapter.sourceScreen.equals("addBankAccount") || adapter.sourceScreen.equals("addBankAccountEmpty")) {
            NavController controller = NavHostFragment.Companion.findNavController(adapter.fragment);
            BankSelectionToAddNewBankArgs destination = new BankSelectionToAddNewBankArgs(response);
            controller.navigate(destination);
        } else {
            BankListAdapter2.BankSelectionListener callback = adapter.listener;
            int position = holder.getAdapterPosition();
            // A holder whose item is gone or awaiting layout reports NO_POSITION, and the tap is
            // then ignored.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            // The rank is read from the adapter's current banks list, which the selectedBanks
            // observer replaces, rather than from the response captured at bind time.
            int rank = adapter.banks.get(position).getRank();
            callback.updateSelectedBanks(position, rank);
        }
    }
}
