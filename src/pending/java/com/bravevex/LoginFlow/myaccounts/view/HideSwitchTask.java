package com.bravevex.LoginFlow.myaccounts.view;

import android.view.View;

/**
 * Posted Runnable that hides the enclosing fragment's switchView.
 */
public final class HideSwitchTask implements Runnable {
    public final DefaultAccountFragment$SwitchHandler holder;

    public HideSwitchTask(DefaultAccountFragment$SwitchHandler holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        // GONE also frees the view's layout space.
        holder.this$0.switchView.setVisibility(View.GONE);
    }
}
