package app.transactiondetails.listeners;

import android.view.View;

import com.bravevex.SendMoney.TransactionDetails.view.TransactionDetailsFragment;

/**
 * Hides the mandate message. GONE also frees its layout space. It must run on the UI thread.
 */
public final class HideViewRunnable implements Runnable {
    public final TransactionDetailsFragment fragment;

    public HideViewRunnable(TransactionDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.mandateMsgText.setVisibility(View.GONE);
    }
}
