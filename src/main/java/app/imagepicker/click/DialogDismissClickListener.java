/*
 * Dismisses the held dialog whenever a click arrives, ignoring which view was clicked, so the same
 * instance can be attached to more than one view.
 */
package app.imagepicker.click;

import android.app.Dialog;
import android.view.View;

public final class DialogDismissClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public DialogDismissClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
