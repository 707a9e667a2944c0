/*
 * Asks the fragment to run a REACTIVATE action for a deleted UPI number when its reclaim link is
 * tapped. The linked VPA and the UPI number are read from the row's DeletedUpiAccounts at click
 * time.
 */
package upi.settings;

import android.view.View;

import com.bravevex.TeldaVo.model.DeletedUpiAccounts;

public final class ReclaimUpiClickListener implements View.OnClickListener {
    public final DeletedUpiAdapter adapter;
    public final DeletedUpiAccounts accounts;

    public ReclaimUpiClickListener(final DeletedUpiAdapter adapter, final DeletedUpiAccounts accounts) {
        this.adapter = adapter;
        this.accounts = accounts;
    }

    @Override
    public final void onClick(final View v) {
        adapter.fragment.startUpiAction(
                accounts.getLinkedWithVpa(),
                accounts.getUpiNumber(),
                "REACTIVATE"
        );
    }
}
