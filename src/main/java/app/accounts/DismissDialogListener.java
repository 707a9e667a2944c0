/*
 * Closes the dialog it was given whenever the view it is attached to is clicked.
 */
package app.accounts;

import android.app.Dialog;
import android.view.View;

public final class DismissDialogListener implements View.OnClickListener
{
    public final Dialog dialog;
    public DismissDialogListener(Dialog dialog){
        this.dialog = dialog;
    }
    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
