/*
 * Click listener that shows the enter-bill-details screen's progress dialog and then asks that
 * screen to open its operator sheet, passing the "callOperatoreList" tag and its current
 * customerName.
 */
package com.bravevex.Billpayments.ElectricityBills.view;

import android.view.View;

import com.bravevex.utils.Utility;

public final class OperatorListClickListener implements View.OnClickListener {
    public final EnterFetchBillDetailsActivity activity;

    public OperatorListClickListener(EnterFetchBillDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it){
        Utility.toggleProgressDialog(activity.progressState, activity.getActivity(), View.VISIBLE);
        activity.showOperatorSheet("callOperatoreList", activity.customerName);
    }
}
