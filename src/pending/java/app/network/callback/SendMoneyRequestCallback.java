package app.network.callback;

import android.view.View;

import com.bravevex.SendMoney.UpiPayAmount.model.ResponseSendMoney;
import com.bravevex.commonmodel.ResponseModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import viewmodel.SendMoneyRequestHandler;

public final class SendMoneyRequestCallback implements Callback<ResponseModel<ResponseSendMoney>> {

    public final app.network.callback.CallbackTargets.SendMoneyRequestTarget presenter;
    /**
     * presenter is final and assigned only here from a SendMoneyRequestHandler, so the casts in
     * both methods always hold.
     */
    public SendMoneyRequestCallback(SendMoneyRequestHandler presenter) {
        this.presenter = presenter;
    }

    /**
     * Transport failures and non-2xx responses end alike: requestMoneyResponse gets null and
     * progress gets View.GONE.
     */
    @Override
    public void onFailure(Call<ResponseModel<ResponseSendMoney>> call, Throwable t) {
        SendMoneyRequestHandler handler = (SendMoneyRequestHandler) this.presenter;
        handler.viewModel.requestMoneyResponse.setValue(null);
        handler.viewModel.progressVisibility.setValue(View.GONE);
    }

    @Override
    public void onResponse(Call<ResponseModel<ResponseSendMoney>> call, Response<ResponseModel<ResponseSendMoney>> response) {
        // Only HTTP 2xx counts as success. The body is passed on as is, without checking its
        // response code.
        if (response.isSuccessful()) {
            ResponseModel<ResponseSendMoney> model = response.body();
            SendMoneyRequestHandler handler = (SendMoneyRequestHandler) this.presenter;
            handler.viewModel.requestMoneyResponse.setValue(model);
            handler.viewModel.progressVisibility.setValue(View.GONE);
        } else {
            new Throwable(response.message());
            SendMoneyRequestHandler handler = (SendMoneyRequestHandler) this.presenter;
            handler.viewModel.requestMoneyResponse.setValue(null);
            handler.viewModel.progressVisibility.setValue(View.GONE);
        }

    }
}
