/*
 * Click handler that only dismisses the dialog it was built with and changes no other state.
 */
package app.accounts;

import android.app.Dialog;
import android.view.View;

public final class CancelDialogListener implements View.OnClickListener
{
    public final Dialog dialog;

    /**
     * The dialog is fixed at construction, so one instance closes only that dialog.
     */
    public CancelDialogListener(Dialog dialog)
    {
        this.dialog = dialog;
    }

    public final void onClick(View v)
    {
        dialog.dismiss();
    }
}
