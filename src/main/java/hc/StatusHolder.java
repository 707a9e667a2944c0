package hc;

import androidx.fragment.app.FragmentActivity;

import app.payment.callback.CallbackTargets;
import transactionviewmodel.TransactionListViewModel;

/** What Status's callback reports to: the view model it fills, and the activity for messages. */
public final class StatusHolder implements CallbackTargets.StatusTarget {
    public final TransactionListViewModel viewModel;
    public final FragmentActivity activity;

    public StatusHolder(TransactionListViewModel viewModel, FragmentActivity activity) {
        this.viewModel = viewModel;
        this.activity = activity;
    }

    /** A failed call: the error message and the loader hidden. */
    public void onError() {
        viewModel.errorMessage.setValue(activity != null ? activity.getString(com.yesbank.yespaynext.R.string.something_went_wrong_msg) : null);
        viewModel.loadingState.setValue(8);
    }
}
