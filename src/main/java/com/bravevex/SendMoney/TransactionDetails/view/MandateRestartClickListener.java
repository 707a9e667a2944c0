/*
 * On click, copies the button held in the shared PickerCallback into the fragment's
 * selectedAutoPayButton; unlike the date range listener, it sets no dates and changes no text.
 */
package com.bravevex.SendMoney.TransactionDetails.view;

import android.view.View;

public final class MandateRestartClickListener implements View.OnClickListener {

    public final TransactionDetailsFragment.PickerCallback callback;

    public MandateRestartClickListener(TransactionDetailsFragment.PickerCallback pickerCallback) {
        this.callback = pickerCallback;
    }

    @Override
    public final void onClick(View view) {
        TransactionDetailsFragment.PickerCallback picker = this.callback;
        picker.fragment.selectedAutoPayButton = picker.selectedButton;
    }
}
