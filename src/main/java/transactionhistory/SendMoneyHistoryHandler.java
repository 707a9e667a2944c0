package transactionhistory;

import android.content.Context;
import android.view.View;

import com.yesbank.yespaynext.R;

import app.callback.CallbackContracts;

/**
 * Holds the history view model and context for app.callback's callbacks; onError hides the loader
 * and posts the generic error.
 */
public final class SendMoneyHistoryHandler implements CallbackContracts.SendMoneyHistoryListener {
    public final TransactionHistoryViewModel this$0;
    public final Context val$context;

    public SendMoneyHistoryHandler(TransactionHistoryViewModel viewModel, Context context) {
        this.this$0 = viewModel;
        this.val$context = context;
    }

    public final void onError() {
        this$0.progressVisibility.setValue(View.GONE);
        this$0.errorMessage.setValue(val$context.getString(R.string.something_went_wrong_msg));
    }
}
