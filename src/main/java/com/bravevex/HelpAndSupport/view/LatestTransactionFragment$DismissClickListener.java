/*
 * Dismisses the dialog it was built with on a click, then clears the static in-flight flag that
 * the fragment's result and error observers also reset.
 */
package com.bravevex.HelpAndSupport.view;

import android.app.Dialog;
import android.view.View;

public final class LatestTransactionFragment$DismissClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public LatestTransactionFragment$DismissClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        LatestTransactionFragment.isRequestInFlight = false;
    }
}
