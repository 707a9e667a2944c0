/*
 * Click listener that dismisses the Dialog passed to its constructor, used by showErrorDialog for
 * the OK button.
 */
package com.bravevex.LoginFlow.passcode.view;

import android.app.Dialog;
import android.view.View;

public final class DismissDialogListener implements View.OnClickListener {
    public final Dialog dialog;

    public DismissDialogListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
