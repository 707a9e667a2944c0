/*
 * Dismisses the dialog it was built with whenever the view it is attached to is clicked.
 */
package app.accounts;

import android.app.Dialog;
import android.view.View;

public final class CancelDialogListener2 implements View.OnClickListener
{
    public final Dialog dialog;


    public CancelDialogListener2(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
