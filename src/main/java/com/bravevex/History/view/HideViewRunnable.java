/*
 * Runnable that hides the given fragment's pdfDownloadMsg view with GONE, so the view leaves the
 * layout instead of only turning invisible.
 */
package com.bravevex.History.view;

import android.view.View;

public final class HideViewRunnable implements Runnable {
    public final TransactionHistoryFragment fragment;

    public HideViewRunnable(TransactionHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.fragment.pdfDownloadMsg.setVisibility(View.GONE);
    }
}
