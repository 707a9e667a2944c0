/*
 * On click, builds a request carrying only the view model's upiId and sets the loading state
 * visible. It then sends the request through the deleteRecentPayeePhoto call, using a
 * StatusResponseCallback that wraps a StatusHolder of the view model and activity, and dismisses
 * the dialog.
 */
package app.transactions.ui;

import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.payment.callback.StatusResponseCallback;
import hc.StatusHolder;
import transactionviewmodel.TransactionListViewModel;
import com.bravevex.SendMoney.transactionlist.model.RecentPayeeRequestModel;
import com.bravevex.SendMoney.transactionlist.view.TransactionListFragment;
import com.bravevex.utils.ConstantMethods;
import network3.RetrofitFactory;
import network3.YesPayApi;

/**
 * "Delete photo": asks the server to delete the profile photo of the view model's upiId.
 */
public final class SendPayeeRequestListener implements View.OnClickListener {
    public final TransactionListFragment fragment;
    public final Dialog dialog;

    public SendPayeeRequestListener(TransactionListFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        RecentPayeeRequestModel recentPayeeRequestModel = new RecentPayeeRequestModel();
        // No nickname or block flag is set here, unlike the save and block listeners; the request
        // holds the upi alone.
        recentPayeeRequestModel.setUpi(fragment.viewModel.upiId);
        TransactionListViewModel viewModel = fragment.viewModel;
        FragmentActivity activity = fragment.getActivity();
        viewModel.loadingState.setValue(View.VISIBLE);
        StatusHolder statusHolder = new StatusHolder(viewModel, activity);
        RetrofitFactory.createRetrofit(activity, ConstantMethods.lastMessage).create(YesPayApi.class)
                .deleteRecentPayeePhoto(recentPayeeRequestModel).enqueue(new StatusResponseCallback(statusHolder));
        // Because enqueue returns before the response arrives, the dialog is gone before
        // StatusResponseCallback runs.
        dialog.dismiss();
    }
}
