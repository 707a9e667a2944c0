/*
 * Closes the given dialog when the view carrying this listener is clicked, keeping a reference to
 * the dialog for the listener's lifetime.
 */
package com.bravevex.History.view;

import android.app.Dialog;
import android.view.View;

public final class DismissDialogOnClick implements View.OnClickListener {

    public final Dialog dialog;

    public DismissDialogOnClick(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        this.dialog.dismiss();
    }
}
