/*
 * Keeps a DefaultAccountFragment reference and, when run, sets that fragment's deleteAccountText
 * to GONE, so the view disappears and frees its layout space.
 */
package com.bravevex.LoginFlow.myaccounts.view;

import android.view.View;

/**
 * Posted Runnable that hides the fragment's deleteAccountText message.
 */
public final class HideImageTask implements Runnable {
    public final DefaultAccountFragment holder;

    public HideImageTask(DefaultAccountFragment holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        holder.deleteAccountText.setVisibility(View.GONE);
    }
}
