package com.bravevex.profilesettings.view;

import android.view.View;

public final class HideViewRunnable implements Runnable {
    public final BlockedPayeeFragment.Callback owner;

    public HideViewRunnable(BlockedPayeeFragment.Callback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.fragment.statusView.setVisibility(View.GONE);
    }
}
