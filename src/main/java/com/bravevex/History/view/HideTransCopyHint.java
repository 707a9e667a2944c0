/*
 * Runnable that sets the given TextView GONE; the status dialog posts it 2000 ms after copying a
 * transaction id.
 */
package com.bravevex.History.view;

import android.view.View;
import android.widget.TextView;

public final class HideTransCopyHint implements Runnable {
    public final TextView textView;

    public HideTransCopyHint(TextView textView) {
        this.textView = textView;
    }

    @Override
    public final void run() {
        textView.setVisibility(View.GONE);
    }
}
