/*
 * Runnable that, when run, sets the TextView given to its constructor to View.GONE, removing it
 * from layout.
 */
package com.bravevex.History.view;

import static android.view.View.GONE;

import android.widget.TextView;

public final class HideTextViewRunnable2 implements Runnable {
    public final TextView textView;

    public HideTextViewRunnable2(TextView textView) {
        this.textView = textView;
    }

    @Override
    public final void run(){
        textView.setVisibility(GONE);
    }
}
