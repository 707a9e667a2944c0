/*
 * Handles the up or back tap on the fetch-bill screen. It pops the top destination from the
 * navigation back stack that hosts EnterFetchBillDetailsActivity, which returns to the previous
 * screen.
 */
package com.bravevex.Billpayments.ElectricityBills.view;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

public final class NavigateUpClickListener implements View.OnClickListener {
    public final EnterFetchBillDetailsActivity activity;

    public NavigateUpClickListener(EnterFetchBillDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        NavHostFragment.findNavController(activity).popBackStack();
    }
}
