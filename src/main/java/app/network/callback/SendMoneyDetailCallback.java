/*
 * Retrofit callback that passes a send-money detail response to the view model of a
 * SendErrorHandler as sendMoneyResult, leaving all failure handling to the handler's onError.
 */
package app.network.callback;

import android.view.View;

import com.bravevex.SendMoney.UpiPayAmount.model.ResponseSendMoney;
import com.bravevex.commonmodel.ResponseModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import viewmodel.SendErrorHandler;

public final class SendMoneyDetailCallback implements Callback<ResponseModel<ResponseSendMoney>> {

    /**
     * Typed as SendErrorHandler itself and final, so the casts below never change the type.
     */
    public final SendErrorHandler presenter;
    public SendMoneyDetailCallback(SendErrorHandler presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call<ResponseModel<ResponseSendMoney>> call, Response<ResponseModel<ResponseSendMoney>> response) {
        // On 2xx the body goes to sendMoneyResult unchecked and progress becomes INVISIBLE.
        // Other statuses share onError with transport failures.
        if (response.isSuccessful()) {
            ResponseModel<ResponseSendMoney> model = response.body();
            SendErrorHandler handler = (SendErrorHandler) this.presenter;
            // The whole ResponseModel, not just its body, is published, so response code checks
            // fall to observers.
            handler.viewModel.sendMoneyResult.setValue(model);
            handler.viewModel.progressState.setValue(View.INVISIBLE);
        } else {
            new Throwable(response.message());
            ((SendErrorHandler) this.presenter).onError();
        }

    }

    /**
     * Transport failures and non-2xx responses end in the same onError call, so they cannot be
     * told apart downstream.
     */
    @Override
    public void onFailure(Call<ResponseModel<ResponseSendMoney>> call, Throwable t) {
        ((SendErrorHandler) this.presenter).onError();
    }
}
