/*
 * Dismisses the dialog it was built with on any click; closes WaitingFragment's non-cancelable
 * error dialog from its OK button.
 */
package com.bravevex.OnBoardingFlow.registration.view;

import android.app.Dialog;
import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public DismissClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        this.dialog.dismiss();
    }
}
