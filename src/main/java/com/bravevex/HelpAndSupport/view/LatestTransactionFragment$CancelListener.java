/*
 * Clears the fragment's static in-flight flag when a status dialog is cancelled, for example by
 * the back key.
 */
package com.bravevex.HelpAndSupport.view;

import android.content.DialogInterface;

public final class LatestTransactionFragment$CancelListener implements DialogInterface.OnCancelListener {
    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        LatestTransactionFragment.isRequestInFlight = false;
    }
}
