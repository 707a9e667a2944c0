/*
 * Handles a tap on one biller row of BillersListAdapter. In postpaid mode it hands the biller's
 * external id back to the activity that started the screen and finishes that activity. Otherwise
 * it opens the fetch-bill screen through a navigation action that carries the biller's customer
 * params, the alias text, the adapter's category code and the biller itself. The host screen is
 * read from the adapter at click time. The recently paid screen is checked before the view-all
 * screen, and when neither is set the tap does nothing.
 */
package com.bravevex.Billpayments.ElectricityBills.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.navigation.NavDirections;
import androidx.navigation.fragment.NavHostFragment;

import com.bravevex.Billpayments.ElectricityBills.model.BillersListResponse;

public final class BillerClickListener implements View.OnClickListener {
    /**
     * The adapter that created this listener. Its billType, context, categoryCode and host-screen
     * fields are read only when the tap happens, so values set after binding still apply.
     */
    public final BillersListAdapter adapter;
    public final BillersListResponse biller;
    /**
     * The alias as shown in the row. The adapter passes an empty string, never null, when the
     * biller has no alias.
     */
    public final String aliasName;

    public BillerClickListener(BillersListAdapter adapter, BillersListResponse biller, String aliasName) {
        this.adapter = adapter;
        this.biller = biller;
        this.aliasName = aliasName;
    }

    @Override
    public final void onClick(View it) {
        // The adapter's billType starts as an empty string, so rows take the navigation branch
        // unless billType is set to postpaid elsewhere.
        if (adapter.billType.equals("postpaid")) {
            // Return the selected operator to the calling screen
            Intent returnIntent = new Intent();
            returnIntent.putExtra("operatorcode", this.biller.getExternalId());
            ((Activity)adapter.context).setResult(Activity.RESULT_OK, returnIntent);
            ((Activity)adapter.context).finish();

        }
        else {
            String cust_params_data = this.biller.getBlrCustomerParams();
            if (adapter.recentlyPaidActivity != null) {
                if (this.biller.getYppAlias() != null) {
                    // A TaltaZo-category biller whose alias contains the fixed name opens the
                    // TaltaZo flow instead of the fetch-bill screen. The category match ignores
                    // case; the alias match does not.
                    if (this.biller.getBlrCategoryName().toLowerCase().contains("TALTAZO".toLowerCase()) && this.biller.getYppAlias().contains("Contoso Lending")) {
                        // The list is fetched through the host's view model and the method returns
                        // early, so no fetch-bill navigation happens for this biller.
                        adapter.recentlyPaidActivity.viewModel.fetchTaltazoList(adapter.recentlyPaidActivity.requireContext());
                        return;
                    }
                }
                NavDirections action =
                        new RecentlyPaidFetchBillDetailsAction(cust_params_data, this.aliasName, adapter.categoryCode, this.biller);
                NavHostFragment.findNavController(adapter.recentlyPaidActivity).navigate(action);
            } else if (adapter.viewAllActivity != null) {
                if (this.biller.getYppAlias() != null) {
                    if (this.biller.getBlrCategoryName().toLowerCase().contains("TALTAZO".toLowerCase()) && this.biller.getYppAlias().contains("Contoso Lending")) {
                        // This is the same shortcut as in the recently paid branch, applied to the
                        // view-all host.
                        adapter.viewAllActivity.viewModel.fetchTaltazoList(adapter.viewAllActivity.requireContext());
                        return;
                    }
                }
                NavDirections action =
                        new ViewAllBillersToEnterFetchBillDetailsArgs(cust_params_data, this.aliasName, adapter.categoryCode, this.biller);
                NavHostFragment.findNavController(adapter.viewAllActivity).navigate(action);
            }
        }

    }
}
