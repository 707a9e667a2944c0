/*
 * Click listener that switches the bill screen to amount entry: it shows the amount and fetch-bill
 * layouts, relabels the fetch button as pay and hides the custom pay layout.
 */
package com.bravevex.Billpayments.ElectricityBills.view;

import android.view.View;

import com.yesbank.yespaynext.R;
import com.bravevex.utils.Utility;

public final class PayButtonClickListener implements View.OnClickListener {
    public final EnterFetchBillDetailsActivity activity;

    public PayButtonClickListener(EnterFetchBillDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        // requireActivity throws when the screen has no host, before any layout change below.
        Utility.requestFocusDelayed(activity.amountEdit, activity.requireActivity());
        activity.amountLayout.setVisibility(View.VISIBLE);
        activity.fetchBillLayout.setVisibility(View.VISIBLE);
        activity.fetchBillButton.setText(activity.getActivity().getString(R.string.pay));
        activity.payCustomLayout.setVisibility(View.GONE);
    }
}
