/*
 * Sets the held text view to GONE when run; posted 2000 ms after the transaction id copy to hide
 * the shared notice view.
 */
package com.bravevex.HelpAndSupport.view;

import android.view.View;
import android.widget.TextView;

public final class LatestTransactionFragment$HideViewRunnable3 implements Runnable {
    public final TextView textView;

    public LatestTransactionFragment$HideViewRunnable3(TextView textView) {
        this.textView = textView;
    }

    @Override
    public final void run() {
        textView.setVisibility(View.GONE);
    }
}
