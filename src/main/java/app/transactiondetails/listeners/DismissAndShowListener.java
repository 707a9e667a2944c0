/*
 * Click handler that closes its dialog and then starts the bill-pay flow through the fragment's
 * view model, passing the fragment's activity.
 */
package app.transactiondetails.listeners;

import android.app.Dialog;
import android.view.View;

import com.bravevex.SendMoney.TransactionDetails.view.TransactionDetailsFragment;

public final class DismissAndShowListener implements View.OnClickListener {
    public final TransactionDetailsFragment fragment;
    public final Dialog dialog;

    public DismissAndShowListener(TransactionDetailsFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        // getActivity returns null if the fragment is no longer attached when the click arrives,
        // and that null is what the view model would receive.
        fragment.transactionViewModel.onBillPayClicked(fragment.getActivity());
    }
}
