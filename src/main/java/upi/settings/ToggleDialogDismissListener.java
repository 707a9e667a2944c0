/*
 * Closes the dialog it holds when tapped; UpiToggleClickListener puts it on the disable popup's no
 * button, so declining sends nothing.
 */
package upi.settings;

import android.app.Dialog;
import android.view.View;

public final class ToggleDialogDismissListener implements View.OnClickListener {
    public final Dialog dialog;

    public ToggleDialogDismissListener(final Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View v) {
        dialog.dismiss();
    }
}
