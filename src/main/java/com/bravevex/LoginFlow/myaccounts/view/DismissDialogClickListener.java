/*
 * Click listener that dismisses the dialog passed at construction; it closes the reset-PIN popup
 * from its button.
 */
package com.bravevex.LoginFlow.myaccounts.view;

import android.app.Dialog;
import android.view.View;

public final class DismissDialogClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public DismissDialogClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
