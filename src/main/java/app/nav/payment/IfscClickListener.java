/*
 * Handles a tap on one IFSC row. It marks the row as selected in the adapter and redraws the list.
 * 300 ms later, on the main thread, it writes the row's IFSC code into the add-bank fragment's
 * input field and dismisses the dialog holding the list.
 */
package app.nav.payment;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.bravevex.SendMoney.BankMoneyTransfer.model.ResponseIfsc;
import com.bravevex.SendMoney.BankMoneyTransfer.view.AddNewBankFragment;

public final class IfscClickListener implements View.OnClickListener {
    public final IfscListAdapter.IfscViewHolder holder;
    public final ResponseIfsc ifscItem;
    public final IfscListAdapter adapter;

    public IfscClickListener(IfscListAdapter adapter, IfscListAdapter.IfscViewHolder holder, ResponseIfsc ifscItem) {
        this.adapter = adapter;
        this.holder = holder;
        this.ifscItem = ifscItem;
    }

    @Override
    public void onClick(View v) {
        // getAdapterPosition reads the holder's position at tap time, not at bind time. While a
        // layout is pending it can be RecyclerView.NO_POSITION (-1), which marks no row.
        this.adapter.selectedPosition = this.holder.getAdapterPosition();
        this.adapter.notifyDataSetChanged();
        // The work is posted to the main looper with a delay, so the redraw requested by
        // notifyDataSetChanged is handled before the input is filled.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {

            @Override
            public final void run() {
                IfscClickListener clickListener = IfscClickListener.this;
                IfscListAdapter.IfscSelectionListener listener = clickListener.adapter.listener;

                ResponseIfsc ifsc = clickListener.ifscItem;
                // This cast requires the adapter's listener to be an
                // AddBankDialog.SelectionHandler. A null listener fails at handler.dialog.
                AddBankDialog.SelectionHandler handler = (AddBankDialog.SelectionHandler) listener;

                // Fill the selected IFSC into the add-bank screen and close the picker
                AddNewBankFragment fragment = handler.dialog.addBankFragment;
                // When no fragment is set, nothing is written and the dialog stays open.
                if (fragment != null) {
                    fragment.ifscInput.setText(ifsc.getIfscCode());
                    handler.dialog.dismiss();
                }
            }
        }, ((long) 300));


    }
}
