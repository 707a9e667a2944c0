/*
 * Sets the held text view to GONE when run; posted 2000 ms after the BBPS reference copy to hide
 * the shared notice view.
 */
package com.bravevex.HelpAndSupport.view;

import android.view.View;
import android.widget.TextView;

public final class LatestTransactionFragment$HideViewRunnable2 implements Runnable {
    public final TextView textView;

    public LatestTransactionFragment$HideViewRunnable2(TextView textView) {
        this.textView = textView;
    }

    @Override
    public final void run() {
        textView.setVisibility(View.GONE);
    }
}
