/*
 * Blocks a payee on click. It builds a RecentPayeeRequestModel holding the view model's upiId and
 * a block flag of "Y", then hands it with the fragment's activity to the view model's
 * blockUnblockPayee. The dialog is dismissed as soon as that call returns.
 */
package app.transactions.ui;

import android.app.Dialog;
import android.view.View;

import com.bravevex.SendMoney.transactionlist.model.RecentPayeeRequestModel;
import com.bravevex.SendMoney.transactionlist.view.TransactionListFragment;

public final class BlockPayeeListener implements View.OnClickListener {
    public final TransactionListFragment fragment;
    public final Dialog dialog;

    public BlockPayeeListener(TransactionListFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        RecentPayeeRequestModel recentPayeeRequestModel = new RecentPayeeRequestModel();
        recentPayeeRequestModel.setUpi(fragment.viewModel.upiId);
        recentPayeeRequestModel.setBlockUnblock("Y");
        fragment.viewModel.blockUnblockPayee(fragment.getActivity(), recentPayeeRequestModel);
        dialog.dismiss();
    }
}
