/*
 * Handles a tap on one recently paid biller row. In postpaid mode it returns the biller's external
 * id to the calling activity and finishes it. Otherwise it navigates to the fetch-bill screen with
 * the biller's customer params, alias, category code and the biller itself.
 */
package com.bravevex.Billpayments.ElectricityBills.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.navigation.NavDirections;
import androidx.navigation.fragment.NavHostFragment;

import com.bravevex.Billpayments.ElectricityBills.model.BillersListResponse;

/**
 * Click handler for rows of RecentlyPaidBillersAdapter. It routes like BillerClickListener but has
 * no TaltaZo shortcut.
 */
public final class RecentlyPaidBillerClickListener implements View.OnClickListener {
    public final RecentlyPaidBillersAdapter adapter;
    public final BillersListResponse biller;
    public final String aliasName;

    public RecentlyPaidBillerClickListener(RecentlyPaidBillersAdapter adapter, BillersListResponse biller, String aliasName) {
        this.adapter = adapter;
        this.biller = biller;
        this.aliasName = aliasName;
    }

    @Override
    public final void onClick(View it) {
        // The adapter's billType starts as an empty string, so the navigation branch is the
        // default.
        if (adapter.billType.equals("postpaid"))
        {
            // Return the selected operator to the calling screen
            Intent returnIntent = new Intent();
            returnIntent.putExtra("operatorcode", this.biller.getExternalId());
            ((Activity)adapter.context).setResult(Activity.RESULT_OK, returnIntent);
            ((Activity)adapter.context).finish();
        }
        else {
            String cust_params_data = this.biller.getBlrCustomerParams();
            // When both host fields are null, the tap has no effect.
            if (adapter.recentlyPaidActivity != null) {
                NavDirections action =
                        new RecentlyPaidFetchBillDetailsAction(cust_params_data, this.aliasName, adapter.categoryCode, this.biller);
                NavHostFragment.findNavController(adapter.recentlyPaidActivity).navigate(action);
            } else if (adapter.viewAllActivity!=null) {
                NavDirections action =
                        new ViewAllBillersToEnterFetchBillDetailsArgs(cust_params_data, this.aliasName, adapter.categoryCode, this.biller);
                NavHostFragment.findNavController(adapter.viewAllActivity).navigate(action);
            }
        }

    }
}
