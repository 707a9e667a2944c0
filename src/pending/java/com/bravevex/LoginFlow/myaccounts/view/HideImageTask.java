package com.bravevex.LoginFlow.myaccounts.view;

import android.view.View;

/**
 * Posted Runnable that hides the enclosing fragment's imageView.
 */
public final class HideImageTask implements Runnable {
    public final DefaultAccountFragment$ImageHandler holder;

    public HideImageTask(DefaultAccountFragment$ImageHandler holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        // GONE also frees the view's layout space.
        holder.this$0.imageView.setVisibility(View.GONE);
    }
}
