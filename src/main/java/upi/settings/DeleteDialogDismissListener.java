/*
 * Closes the dialog it was built with when the view it listens on is tapped;
 * DeleteUpiClickListener puts it on the delete popup's no button.
 */
package upi.settings;

import android.app.Dialog;
import android.view.View;

public final class DeleteDialogDismissListener implements View.OnClickListener {
    public final Dialog dialog;

    public DeleteDialogDismissListener(final Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View v) {
        dialog.dismiss();
    }
}
