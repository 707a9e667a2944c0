package repository;

import com.bravevex.SendMoney.UpiPayAmount.model.ResponseSendMoney;
import com.bravevex.commonmodel.ResponseModel;

import app.payments.FailureCallback;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Bill validation reply: a validated bill (BP000 with a body) goes to transactionResponse, which
 * continues the payment; any other reply shows the server's message. Transport and HTTP errors
 * go to FailureCallback.onError.
 */
public final class ValidateBillCallback implements Callback<ResponseModel<ResponseSendMoney>> {
    public final FailureCallback handler;

    public ValidateBillCallback(FailureCallback handler) {
        this.handler = handler;
    }

    @Override
    public void onResponse(Call<ResponseModel<ResponseSendMoney>> call, Response<ResponseModel<ResponseSendMoney>> response) {
        ResponseModel<ResponseSendMoney> model = response.body();
        if (!response.isSuccessful() || model == null) {
            handler.onError();
            return;
        }
        handler.viewModel.getErrorCode().setValue(4);
        if ("BP000".equalsIgnoreCase(model.getResponseCode()) && model.getResponseBody() != null) {
            handler.viewModel.getTransactionResponse().setValue(model);
        } else {
            handler.viewModel.getErrorMessage().setValue(model.getResponseMessage());
        }
    }

    @Override
    public void onFailure(Call<ResponseModel<ResponseSendMoney>> call, Throwable t) {
        handler.onError();
    }
}
