/*
 * Picks one of two routes for a biller row. A category name containing "taltazo" starts the list
 * fetch on the view model. Any other biller navigates to the fetch-bill screen with its customer
 * params, its alias, the adapter's source tag and the biller itself.
 */
package com.bravevex.Billpayments.ElectricityBills.view;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import com.bravevex.Billpayments.ElectricityBills.model.BillersListResponse;

/**
 * Click handler for one row of TopBillerAdapter. A TaltaZo-category biller opens the TaltaZo flow;
 * any other opens the fetch-bill screen for that biller.
 */
public final class TopBillerClickListener implements View.OnClickListener {
    public final TopBillerAdapter adapter;
    public final BillersListResponse biller;

    public TopBillerClickListener(TopBillerAdapter adapter, BillersListResponse biller) {
        this.adapter = adapter;
        this.biller = biller;
    }

    @Override
    public final void onClick(View it) {
        RecentlyPaidBillForBillerCatActivity activity = adapter.activity;
        // The match is a substring test after toLowerCase, so "TaltaZo Services", for example,
        // qualifies. A null category goes straight to navigation.
        if (biller.getBlrCategoryName() != null && biller.getBlrCategoryName().toLowerCase().contains("taltazo")) {
            activity.viewModel.fetchTaltazoList(activity.requireContext());
            return;
        }
        String alias = biller.getYppAlias() != null ? biller.getYppAlias() : "";
        NavHostFragment.findNavController(activity).navigate(
                new RecentlyPaidFetchBillDetailsAction(biller.getBlrCustomerParams(), alias, adapter.sourceTag, biller));
    }
}
