package com.bravevex.History.view;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the dialog passed in when the view it is attached to is clicked.
 */
public final class DismissDialogListener implements View.OnClickListener {
    public final Dialog dialog;

    public DismissDialogListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view){
        dialog.dismiss();
    }
}
