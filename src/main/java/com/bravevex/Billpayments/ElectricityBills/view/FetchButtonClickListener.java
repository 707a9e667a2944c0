/*
 * Click listener that hands the tap to EnterFetchBillDetailsActivity.validateAndSubmit in "fetch"
 * mode; an exception from that call is caught and goes no further.
 */
package com.bravevex.Billpayments.ElectricityBills.view;

import android.view.View;

public final class FetchButtonClickListener implements View.OnClickListener {
    public final EnterFetchBillDetailsActivity activity;

    public FetchButtonClickListener(EnterFetchBillDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            EnterFetchBillDetailsActivity.validateAndSubmit(activity,"fetch");
        } catch (Exception e) {
            e.getMessage();
        }
    }
}
