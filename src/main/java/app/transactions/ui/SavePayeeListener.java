/*
 * Saves a nickname for a payee. On click it sends the fragment's selectedPayeeId as the nickname,
 * with the view model's upiId, through the recentPayeeName call. It also shows the loading state
 * and closes the dialog.
 */
package app.transactions.ui;

import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.payment.callback.ApiStringCallback;
import hc.ApiStringHolder;
import transactionviewmodel.TransactionListViewModel;
import com.bravevex.SendMoney.transactionlist.model.RecentPayeeRequestModel;
import com.bravevex.SendMoney.transactionlist.view.TransactionListFragment;
import com.bravevex.utils.ConstantMethods;
import network3.RetrofitFactory;
import network3.YesPayApi;

public final class SavePayeeListener implements View.OnClickListener {
    public final TransactionListFragment fragment;
    public final Dialog dialog;

    public SavePayeeListener(TransactionListFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        RecentPayeeRequestModel recentPayeeRequestModel = new RecentPayeeRequestModel();
        recentPayeeRequestModel.setNickname(fragment.selectedPayeeId);
        recentPayeeRequestModel.setUpi(fragment.viewModel.upiId);
        TransactionListViewModel viewModel = fragment.viewModel;
        FragmentActivity activity = fragment.getActivity();
        // Loading is made visible before the request is queued. The response goes through an
        // ApiStringHolder built from the same view model and activity.
        viewModel.loadingState.setValue(View.VISIBLE);
        ApiStringHolder apiStringHolder = new ApiStringHolder(viewModel, activity);
        RetrofitFactory.createRetrofit(activity, ConstantMethods.lastMessage).create(YesPayApi.class)
                .recentPayeeName(recentPayeeRequestModel).enqueue(new ApiStringCallback(apiStringHolder));
        // Retrofit's enqueue is asynchronous, so the dialog closes right away rather than after
        // the server replies.
        dialog.dismiss();
    }
}
