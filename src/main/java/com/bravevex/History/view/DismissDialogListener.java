/*
 * Click listener that dismisses the Dialog it was given, for the OK and close buttons of this
 * package's dialogs.
 */
package com.bravevex.History.view;

import android.app.Dialog;
import android.view.View;

public final class DismissDialogListener implements View.OnClickListener {
    public final Dialog dialog;

    public DismissDialogListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
