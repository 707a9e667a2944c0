package transactionhistory;

import android.content.Context;
import android.view.View;

import com.yesbank.yespaynext.R;

import app.callback.CallbackContracts;

/**
 * Holds the history view model and context for app.callback's callbacks; onError hides the loader
 * and posts the generic error.
 */
public final class SendMoneyListHandler implements CallbackContracts.SendMoneyListListener {
    public final TransactionHistoryViewModel viewModel;
    public final Context context;

    public SendMoneyListHandler(TransactionHistoryViewModel viewModel, Context context) {
        this.viewModel = viewModel;
        this.context = context;
    }

    public final void onError() {
        viewModel.progressVisibility.setValue(View.GONE);
        viewModel.errorMessage.setValue(context.getString(R.string.something_went_wrong_msg));
    }
}
