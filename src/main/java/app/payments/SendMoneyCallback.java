/*
 * Publishes the result of a send-money call to the shared PaymentViewModel. A success with a body
 * fills two response holders. An empty body, an exception or a failed call sets the loading flag
 * to true, and only a failed call also posts a localized message.
 */
package app.payments;

import android.content.Context;

import com.yesbank.yespaynext.R;
import com.bravevex.SendMoney.UpiPayAmount.model.ResponseSendMoney;
import com.bravevex.commonmodel.ResponseModel;

import api.callbacks.PaymentApi;

public final class SendMoneyCallback implements PaymentApi.SendMoneyHandler {
    public final Context context;
    public final PaymentViewModel viewModel;

    public SendMoneyCallback(PaymentViewModel paymentViewModel, Context context) {
        this.viewModel = paymentViewModel;
        this.context = context;
    }

    @Override // api.callbacks.PaymentApi.SendMoneyHandler
    public void onSuccess(ResponseModel<ResponseSendMoney> responseModel) {
        // Any exception raised while publishing, including a null responseModel, sets loading to
        // true instead of reaching the caller.
        try {
            if (responseModel.getResponseBody() != null) {
                this.viewModel.getSendMoneyResponse().setValue(responseModel);
                // The same response goes into both holders, so observers of either one receive it.
                this.viewModel.getPaymentResponse().setValue(responseModel);
            } else {
                this.viewModel.getLoading().setValue(Boolean.TRUE);
            }
        } catch (Exception e) {
            this.viewModel.getLoading().setValue(Boolean.TRUE);
        }
    }

    @Override // api.callbacks.PaymentApi.SendMoneyHandler
    public void onError(Throwable throwable) {
        this.viewModel.getLoading().setValue(Boolean.TRUE);
        this.viewModel.getErrorMessage().setValue(this.context.getString(R.string.something_went_wrong_msg));
    }
}
