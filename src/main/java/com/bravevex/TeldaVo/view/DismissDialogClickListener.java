package com.bravevex.TeldaVo.view;

import android.app.Dialog;
import android.view.View;

//this class implements a View.OnClickListener interface to handle click events for dismissing a Dialog.

public final class DismissDialogClickListener implements View.OnClickListener {
    /**
     * This field is final, so each listener always dismisses the dialog it was built with. Create
     * a new listener for each dialog.
     */
    public final Dialog dialog;

    public DismissDialogClickListener(Dialog dialog) {
        this.dialog = dialog;  //constructor accepts a Dialog object as a parameter
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        // the onclick method is called when the view associated with this listener is clicked.
        // in this case it dismiss function is called on the Dialog instance to close the dialog
    }
}
