/*
 * Wraps one dialog's dismissal as a Runnable so it can be posted or scheduled to run later.
 */
package app.homepage;

import android.app.Dialog;

public final class DialogDismisser implements Runnable {
    public final Dialog dialog;
    public DialogDismisser(Dialog dialog) {
        this.dialog = dialog;
    }
    @Override
    public final void run() {
        this.dialog.dismiss();
    }
}
