/*
 * Dismisses its captured Dialog on any click. The clicked view is ignored, so one instance can
 * serve several buttons of the same dialog.
 */
package app.transactiondetails.listeners;

import android.app.Dialog;
import android.view.View;

public final class DialogDismissListener implements View.OnClickListener {
    public final Dialog dialog;

    public DialogDismissListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
