/*
 * Retrofit callback for a send-money request that reports into verifyResult on the view model of a
 * RequestTargetAdapter. Success publishes the response model, while a transport failure or a
 * non-2xx status publishes null instead, so observers treat null as failure. Every path ends with
 * progress View.GONE, and no error callback is invoked.
 */
package app.network.callback;

import android.view.View;

import com.bravevex.SendMoney.UpiPayAmount.model.ResponseSendMoney;
import com.bravevex.commonmodel.ResponseModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import viewmodel.RequestTargetAdapter;

public final class SendMoneyRequestCallback implements Callback<ResponseModel<ResponseSendMoney>> {

    public final app.network.callback.CallbackTargets.SendMoneyRequestTarget presenter;
    /**
     * presenter is final and assigned only here from a RequestTargetAdapter, so the casts in
     * both methods always hold.
     */
    public SendMoneyRequestCallback(RequestTargetAdapter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(Call<ResponseModel<ResponseSendMoney>> call, Throwable t) {
        RequestTargetAdapter handler = (RequestTargetAdapter) this.presenter;
        // The null result is set first, then progress, the same order as in onResponse.
        handler.viewModel.verifyResult.setValue(null);
        handler.viewModel.progressState.setValue(View.GONE);
    }

    @Override
    public void onResponse(Call<ResponseModel<ResponseSendMoney>> call, Response<ResponseModel<ResponseSendMoney>> response) {
        if (response.isSuccessful()) {
            ResponseModel<ResponseSendMoney> model = response.body();
            RequestTargetAdapter handler = (RequestTargetAdapter) this.presenter;
            // The body is published unchecked, so a 2xx with a null body looks the same as a
            // failure.
            handler.viewModel.verifyResult.setValue(model);
            handler.viewModel.progressState.setValue(View.GONE);
        } else {
            new Throwable(response.message());
            RequestTargetAdapter handler = (RequestTargetAdapter) this.presenter;
            handler.viewModel.verifyResult.setValue(null);
            handler.viewModel.progressState.setValue(View.GONE);
        }

    }
}
