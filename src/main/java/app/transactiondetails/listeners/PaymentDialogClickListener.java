/*
 * On click, closes its dialog and then hands the fragment's activity to
 * transactionViewModel.onCancelClicked, so the cancel handling runs after the dialog is gone.
 */
package app.transactiondetails.listeners;

import android.app.Dialog;
import android.view.View;

import com.bravevex.SendMoney.TransactionDetails.view.TransactionDetailsFragment;

public final class PaymentDialogClickListener implements View.OnClickListener {
    public final TransactionDetailsFragment fragment;
    public final Dialog dialog;

    public PaymentDialogClickListener(TransactionDetailsFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Dialog dialog = this.dialog;
        TransactionDetailsFragment fragment = this.fragment;
        dialog.dismiss();
        // getActivity is passed as it stands, so it may be null if the fragment has detached.
        fragment.transactionViewModel.onCancelClicked(fragment.getActivity());
    }
}
