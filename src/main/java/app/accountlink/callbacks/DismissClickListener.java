/*
 * Click listener that dismisses the dialog it holds; showErrorDialog attaches one to the reset-PIN
 * popup's button.
 */
package app.accountlink.callbacks;

import android.app.Dialog;
import android.view.View;

public final class DismissClickListener implements View.OnClickListener {

    public final Dialog dialog;

    public DismissClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
