package app.network.callback;

import android.view.View;

import com.bravevex.SendMoney.UpiPayAmount.model.ResponseSendMoney;
import com.bravevex.commonmodel.ResponseModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import viewmodel.SendMoneyUpiHandler;

public final class SendMoneyUpiCallback implements Callback<ResponseModel<ResponseSendMoney>> {

    public final app.network.callback.CallbackTargets.SendMoneyUpiTarget presenter;
    /**
     * presenter is final and assigned only here from a SendMoneyUpiHandler, so the casts in both
     * methods always hold.
     */
    public SendMoneyUpiCallback(SendMoneyUpiHandler presenter) {
        this.presenter = presenter;
    }

    /**
     * Transport failures and non-2xx responses end alike: sendMoneyResponse gets null and progress
     * gets View.GONE.
     */
    @Override
    public void onFailure(Call<ResponseModel<ResponseSendMoney>> call, Throwable t) {
        SendMoneyUpiHandler handler = (SendMoneyUpiHandler) this.presenter;
        handler.viewModel.sendMoneyResponse.setValue(null);
        handler.viewModel.progressVisibility.setValue(View.GONE);
    }

    @Override
    public void onResponse(Call<ResponseModel<ResponseSendMoney>> call, Response<ResponseModel<ResponseSendMoney>> response) {
        // Only HTTP 2xx counts as success. The body is passed on as is, without checking its
        // response code.
        if (response.isSuccessful()) {
            ResponseModel<ResponseSendMoney> model = response.body();
            SendMoneyUpiHandler handler = (SendMoneyUpiHandler) this.presenter;
            handler.viewModel.sendMoneyResponse.setValue(model);
            handler.viewModel.progressVisibility.setValue(View.GONE);
        } else {
            new Throwable(response.message());
            SendMoneyUpiHandler handler = (SendMoneyUpiHandler) this.presenter;
            handler.viewModel.sendMoneyResponse.setValue(null);
            handler.viewModel.progressVisibility.setValue(View.GONE);
        }

    }
}
