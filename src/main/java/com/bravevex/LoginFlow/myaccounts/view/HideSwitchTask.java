/*
 * Keeps a DefaultAccountFragment reference and, when run, sets that fragment's defaultAccountText
 * to GONE, so the view disappears and frees its layout space.
 */
package com.bravevex.LoginFlow.myaccounts.view;

import android.view.View;

/**
 * Posted Runnable that hides the fragment's defaultAccountText message.
 */
public final class HideSwitchTask implements Runnable {
    public final DefaultAccountFragment holder;

    public HideSwitchTask(DefaultAccountFragment holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        holder.defaultAccountText.setVisibility(View.GONE);
    }
}
