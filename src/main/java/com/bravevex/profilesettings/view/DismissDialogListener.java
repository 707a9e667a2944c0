/*
 * Dismisses the dialog passed to its constructor on each click; AboutUsFragment attaches it to the
 * terms dialog's OK view.
 */
package com.bravevex.profilesettings.view;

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
