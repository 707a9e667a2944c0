/*
 * Retrofit callback that delivers a batch send-money response to the view model of a
 * UpiErrorHandler through upiPayResult. The handler's onError owns all failure reporting, and
 * nothing here writes upiPayResult on failure.
 */
package app.network.callback;

import android.view.View;

import com.bravevex.SendMoney.UpiPayAmount.model.ResponseSendMoney;
import com.bravevex.commonmodel.ResponseModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import viewmodel.UpiErrorHandler;

public final class SendMoneyBatchCallback implements Callback<ResponseModel<ResponseSendMoney>> {

    /**
     * Final and assigned only from a UpiErrorHandler, so the casts to UpiErrorHandler always hold.
     */
    public final app.network.callback.CallbackTargets.SendMoneyBatchTarget presenter;
    public SendMoneyBatchCallback(UpiErrorHandler presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call<ResponseModel<ResponseSendMoney>> call, Response<ResponseModel<ResponseSendMoney>> response) {
        // On 2xx the body goes to upiPayResult unchecked and progress becomes INVISIBLE. Other
        // statuses share onError with transport failures.
        if (response.isSuccessful()) {
            ResponseModel<ResponseSendMoney> model = response.body();
            UpiErrorHandler handler = (UpiErrorHandler) this.presenter;
            // A 2xx response with an empty body still sets upiPayResult, to null.
            handler.viewModel.upiPayResult.setValue(model);
            handler.viewModel.progressState.setValue(View.INVISIBLE);
        } else {
            new Throwable(response.message());
            ((UpiErrorHandler) this.presenter).onError();
        }

    }

    /**
     * This callback changes no progress state on failure; only onError runs.
     */
    @Override
    public void onFailure(Call<ResponseModel<ResponseSendMoney>> call, Throwable t) {
        ((UpiErrorHandler) this.presenter).onError();
    }
}
