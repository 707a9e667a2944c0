package com.bravevex.myRewards.view;

import android.view.View;
import android.widget.TextView;

/**
 * Hides the given TextView when run. Every type value has the same effect: View.GONE, which also
 * removes the view from layout.
 */
public final class HideViewRunnable implements Runnable {
    public final int type;
    public final TextView view;

    public HideViewRunnable(TextView textView, int i) {
        this.type = i;
        this.view = textView;
    }

    @Override
    public final void run() {
        // Type 0 is used by the cashback tab, any other type by the UPI Lite history screen.
        switch (this.type) {
            case 0:
                this.view.setVisibility(View.GONE);
                return;
            default:
                this.view.setVisibility(View.GONE);
                return;
        }
    }
}
