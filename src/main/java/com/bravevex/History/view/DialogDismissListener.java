/*
 * Click listener that dismisses the dialog passed to its constructor each time the view it is set
 * on is clicked.
 */
package com.bravevex.History.view;

import android.app.Dialog;
import android.view.View;

public final class DialogDismissListener implements View.OnClickListener {
    public final Dialog dialog;

    public DialogDismissListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
