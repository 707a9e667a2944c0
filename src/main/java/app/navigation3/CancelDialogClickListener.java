/*
 * Closes the dialog passed to its constructor whenever the view it is attached to is clicked. It
 * holds no other state.
 */
package app.navigation3;

import android.app.Dialog;
import android.view.View;

public final class CancelDialogClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public CancelDialogClickListener(Dialog dialog){
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
