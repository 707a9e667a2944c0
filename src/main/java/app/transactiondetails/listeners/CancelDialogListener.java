/*
 * Click handler that closes the dialog it was built with and does nothing else, so any cancel
 * button can share it.
 */
package app.transactiondetails.listeners;

import android.app.Dialog;
import android.view.View;

public final class CancelDialogListener implements View.OnClickListener {
    public final Dialog dialog;

    public CancelDialogListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
