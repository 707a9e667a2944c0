/*
 * Click handler that closes the dialog it was built with; HomePageFragment attaches it to the
 * cancel button of its service-inactive dialog.
 */
package com.bravevex.OnBoardingFlow.homepage.view;

import android.app.Dialog;
import android.view.View;

public final class CancelDialogClickListener implements View.OnClickListener {
    public final Dialog dialog;


    public CancelDialogClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
