/*
 * Moves the change-UPI selection to the tapped row. It records the row's adapter position and VPA
 * on ChangeUpiAdapter, then rebinds every row so the check mark follows the new linkedVpa.
 */
package upi.settings;

import android.view.View;

public final class UpiRadioClickListener implements View.OnClickListener {
    public final ChangeUpiAdapter adapter;
    public final ChangeUpiAdapter.ChangeUpiViewHolder holder;
    public final String vpa;

    public UpiRadioClickListener(final ChangeUpiAdapter adapter, final ChangeUpiAdapter.ChangeUpiViewHolder holder, final String vpa) {
        this.adapter = adapter;
        this.holder = holder;
        this.vpa = vpa;
    }

    @Override
    public final void onClick(final View holder) {
        adapter.selectedPosition = this.holder.getAdapterPosition();
        adapter.linkedVpa = this.vpa;
        adapter.notifyDataSetChanged();
    }
}
