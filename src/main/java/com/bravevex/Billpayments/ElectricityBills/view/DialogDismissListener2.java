/*
 * Click listener that closes the given Dialog on any click; the clicked View itself is not used.
 */
package com.bravevex.Billpayments.ElectricityBills.view;

import android.app.Dialog;
import android.view.View;

public final class DialogDismissListener2 implements View.OnClickListener {
    public final Dialog dialog;

    public DialogDismissListener2(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {
        dialog.dismiss();
    }

}
