/*
 * On tap, hides the soft keyboard for the stored view's window, then opens an ImagePreviewPopup
 * with the tapped view and the biller's sample bill URL and alias.
 */
package com.bravevex.Billpayments.ElectricityBills.view;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.bravevex.utils.ImagePreviewPopup;

public final class SampleBillClickListener implements View.OnClickListener {
    public final EnterFetchBillDetailsActivity activity;
    public final View view;

    public SampleBillClickListener(EnterFetchBillDetailsActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        ((InputMethodManager) activity.requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(view.getWindowToken(), 0);
        // The window token for the keyboard comes from the stored view, while the popup receives
        // the tapped view v and the layout's context.
        new ImagePreviewPopup(activity.sampleBillLayout.getContext(), v, activity.billerDetails.getSampleBillURL(),
                activity.billerDetails.getYppAlias());
    }
}
