/*
 * Callback target for a biller transaction status request: every outcome sets progressState to
 * View.INVISIBLE, then onResult forwards the whole reply to transactionResult unchecked, while
 * onError posts the localized generic message.
 */
package viewmodel;

import android.view.View;
import android.content.Context;

import com.yesbank.yespaynext.R;
import com.bravevex.commonmodel.ResponseModel;
import com.bravevex.SendMoney.UpiPayAmount.model.ResponseSendMoney;

/**
 * Puts a biller transaction status into PaymentViewModel.transactionResult.
 */
public final class TransactionStatusHandler {
    public final PaymentViewModel viewModel;
    /**
     * Needed only to resolve the error string in onError.
     */
    public final Context context;

    public TransactionStatusHandler(PaymentViewModel viewModel, Context context) {
        this.viewModel = viewModel;
        this.context = context;
    }

    public void onResult(ResponseModel<ResponseSendMoney> model) {
        viewModel.progressState.setValue(View.INVISIBLE);
        viewModel.transactionResult.setValue(model);
    }

    public void onError() {
        viewModel.progressState.setValue(View.INVISIBLE);
        viewModel.errorMessage.setValue(context.getString(R.string.something_went_wrong_msg));
    }
}
