/*
 * Runnable that hides the given TextView by setting it GONE when run; it keeps no other state.
 */
package com.bravevex.History.view;

import android.view.View;
import android.widget.TextView;

public final class HideRefCopyHint implements Runnable {
    public final TextView textView;

    public HideRefCopyHint(TextView textView) {
        this.textView = textView;
    }

    @Override
    public final void run() {
        textView.setVisibility(View.GONE);
    }
}
