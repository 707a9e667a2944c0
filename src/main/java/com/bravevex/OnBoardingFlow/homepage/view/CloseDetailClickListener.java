/*
 * Click handler that dismisses the dialog given at construction; HomePageFragment attaches it to
 * the close icon of the mandate details dialog.
 */
package com.bravevex.OnBoardingFlow.homepage.view;

import android.app.Dialog;
import android.view.View;

public final class CloseDetailClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public CloseDetailClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
