/*
 * Handles a tap on a row's primary radio button. It records the tapped row as the adapter's
 * selected position, then acts on the radio's state after the tap. A checked radio hides the row's
 * disable button and sends an update carrying only the vpa, with the fragment's action set to
 * "Primary". An unchecked one shows the button again, and every row is then rebound from its data.
 */
package upi.settings;

import android.view.View;

import com.bravevex.TeldaVo.model.UpiModel;
import com.bravevex.TeldaVo.model.VpaAccount;

public final class PrimarySelectListener implements View.OnClickListener {

    public final UpiAccountAdapter adapter;
    public final UpiAccountAdapter.UpiViewHolder holder;
    public final VpaAccount account;

    public PrimarySelectListener(UpiAccountAdapter adapter,
                                 UpiAccountAdapter.UpiViewHolder holder,
                                 VpaAccount account) {
        this.adapter = adapter;
        this.holder = holder;
        this.account = account;
    }

    @Override
    public void onClick(View v) {
        // Read at click time, so it reflects the row's current place; it is -1 when the holder is
        // no longer bound.
        adapter.selectedPosition = holder.getAdapterPosition();

        if (holder.primaryRadio.isChecked()) {
            holder.primaryRadio.setChecked(true);
            holder.disableButton.setVisibility(View.GONE);

            UpiModel upiRequest = new UpiModel();
            upiRequest.setVpa(account.getVpa());
            // Set before updateUpi so the fragment has the action in hand before the request
            // starts.
            adapter.fragment.action = "Primary";
           adapter.fragment.upiViewModel.updateUpi(adapter.fragment.getActivity(), upiRequest);

        } else {
            holder.disableButton.setVisibility(View.VISIBLE);
        }
        // Rebinds every row, so each radio, label and button is reset from its account by
        // onBindViewHolder.
        adapter.notifyDataSetChanged();
    }
}
