/*
 * Runnable that sets the given TextView GONE; the status dialog posts it 2000 ms after copying the
 * UTR number.
 */
package com.bravevex.History.view;

import android.view.View;
import android.widget.TextView;

public final class HideUtrCopyHint implements Runnable {
    public final TextView textView;

    public HideUtrCopyHint(TextView textView) {
        this.textView = textView;
    }

    @Override
    public final void run() {
        textView.setVisibility(View.GONE);
    }
}
