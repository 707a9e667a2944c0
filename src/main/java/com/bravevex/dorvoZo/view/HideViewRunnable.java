/*
 * Sets one text view to GONE when run, whatever kind it was built with.
 */
package com.bravevex.dorvoZo.view;

import android.view.View;
import android.widget.TextView;

/** Hides the given text view when run. */
public final class HideViewRunnable implements Runnable {
    /**
     * Picks the branch in run; both branches hide the view.
     */
    public final int kind;
    public final TextView view;

    public HideViewRunnable(TextView textView, int kind) {
        this.kind = kind;
        this.view = textView;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.view.setVisibility(View.GONE);
                return;
            default:
                this.view.setVisibility(View.GONE);
                return;
        }
    }
}
