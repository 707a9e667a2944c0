/*
 * Handles the main button on the fetch-bill screen. It calls
 * EnterFetchBillDetailsActivity.validateAndSubmit with "pay" or "fetch", depending on whether the
 * button currently shows the pay string.
 */
package com.bravevex.Billpayments.ElectricityBills.view;

import android.view.View;

import com.yesbank.yespaynext.R;

public final class PayOrFetchClickListener implements View.OnClickListener {
    public final EnterFetchBillDetailsActivity activity;

    public PayOrFetchClickListener(EnterFetchBillDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        // Any exception from validation or submission is caught here, so a failure just ends the
        // click.
        try {
            // The button label decides whether to pay or to fetch the bill
            if(this.activity.fetchBillButton.getText().toString().equals(this.activity.getString(R.string.pay)))
                EnterFetchBillDetailsActivity.validateAndSubmit(activity, "pay");
            else{
                EnterFetchBillDetailsActivity.validateAndSubmit(activity, "fetch");
            }

        } catch (Exception e) {
            String msg = e.getMessage();
        }
    }
}
