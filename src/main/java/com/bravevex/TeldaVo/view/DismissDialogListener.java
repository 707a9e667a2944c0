/*
 * Click listener that closes the dialog passed to its constructor; it serves as the switch
 * dialog's cancel button.
 */
package com.bravevex.TeldaVo.view;

import android.app.Dialog;
import android.view.View;

public final class DismissDialogListener implements View.OnClickListener {

    private final Dialog dialog;

    public DismissDialogListener(final Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
