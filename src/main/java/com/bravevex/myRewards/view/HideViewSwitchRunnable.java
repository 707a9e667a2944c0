package com.bravevex.myRewards.view;

import android.view.View;
import android.widget.TextView;

/**
 * Hides a TextView when run. All branches set View.GONE, so type changes nothing about the result.
 * The view also gives up its layout space.
 */
public final class HideViewSwitchRunnable implements Runnable {
    public final int type;
    public final TextView view;

    public HideViewSwitchRunnable(TextView textView, int i) {
        this.type = i;
        this.view = textView;
    }

    @Override
    public final void run() {
        // Type 0 is used by the cashback tab, types 1 and above by the UPI Lite history screen.
        switch (this.type) {
            case 0:
                this.view.setVisibility(View.GONE);
                return;
            case 1:
                this.view.setVisibility(View.GONE);
                return;
            default:
                this.view.setVisibility(View.GONE);
                return;
        }
    }
}
