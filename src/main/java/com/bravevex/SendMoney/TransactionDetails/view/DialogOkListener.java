/*
 * Closes the dialog given to the constructor on any click of its view, whichever view that is.
 */
package com.bravevex.SendMoney.TransactionDetails.view;

import android.app.Dialog;
import android.view.View;

public final class DialogOkListener implements View.OnClickListener {

    public final Dialog dialog;

    public DialogOkListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
