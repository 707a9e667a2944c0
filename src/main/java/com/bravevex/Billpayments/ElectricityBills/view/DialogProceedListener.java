/*
 * Click handler for a dialog's proceed button. It navigates from EnterFetchBillDetailsActivity to
 * the recharge chat destination, sending the fragment's biller name, customer number, customer
 * name and category plus the two values given here, then dismisses the dialog.
 */
package com.bravevex.Billpayments.ElectricityBills.view;

import android.app.Dialog;
import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

public final class DialogProceedListener implements View.OnClickListener {
    public final EnterFetchBillDetailsActivity activity;
    public final String firstValue;
    public final String secondValue;
    public final Dialog dialog;

    // Constructor to pass the necessary context
    public DialogProceedListener(EnterFetchBillDetailsActivity activity, String firstValue, String secondValue, Dialog dialog) {
        this.activity = activity;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The fragment's fields are read at click time, not when the listener is built, so later
        // changes to them are picked up.
        NavHostFragment.Companion.findNavController(activity).navigate(new
                EnterToRechargeChatAction(activity.billerName, activity.customerNumber, firstValue, secondValue,activity.customerName,activity.billerCategory));
        dialog.dismiss();
    }
}
