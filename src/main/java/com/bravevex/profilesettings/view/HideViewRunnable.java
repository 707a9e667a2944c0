/*
 * Runnable that, when run, sets the owning BlockedPayeeFragment's unblockMessage view to GONE,
 * removing it from layout.
 */
package com.bravevex.profilesettings.view;

import android.view.View;

public final class HideViewRunnable implements Runnable {
    public final BlockedPayeeFragment owner;

    public HideViewRunnable(BlockedPayeeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.unblockMessage.setVisibility(View.GONE);
    }
}
