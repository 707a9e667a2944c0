/*
 * Retrofit callback that checks a send-money result and reports through the view model of a
 * ComplainErrorHandler. A 2xx response counts as success only with code YPNXT000, case ignored,
 * and a body, which then goes to sendMoneyData. Other 2xx outcomes set errorMessage. Transport
 * failures and non-2xx statuses go to onError instead.
 */
package app.network.callback;

import android.view.View;

import androidx.camera.camera2.internal.UiHelpers;

import com.yesbank.yespaynext.R;
import com.bravevex.SendMoney.UpiPayAmount.model.ResponseSendMoney;
import com.bravevex.commonmodel.ResponseModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import viewmodel.ComplainErrorHandler;

public final class SendMoneyResultCallback implements Callback<ResponseModel<ResponseSendMoney>> {

    /**
     * Final and set only from a ComplainErrorHandler, which keeps the casts valid.
     */
    public final app.network.callback.CallbackTargets.SendMoneyResultTarget presenter;
    public SendMoneyResultCallback(ComplainErrorHandler presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call<ResponseModel<ResponseSendMoney>> call, Response<ResponseModel<ResponseSendMoney>> response) {
        if (response.isSuccessful()) {

            ResponseModel<ResponseSendMoney> responseSendMoneyResponseModel = response.body();
            ComplainErrorHandler handler = (ComplainErrorHandler) this.presenter;
            // The null check runs first, so getResponseCode is never called on a null body, and a
            // null body falls to the else branch.
            if (responseSendMoneyResponseModel != null && "YPNXT000".equalsIgnoreCase(responseSendMoneyResponseModel.getResponseCode())) {
                if (responseSendMoneyResponseModel.getResponseBody() != null) {
                    handler.viewModel.sendMoneyData.setValue(responseSendMoneyResponseModel.getResponseBody());
                } else {
                    // A success code with no body goes to UiHelpers.setString with something_went_wrong_msg and
                    // errorMessage.
                    UiHelpers.setString(handler.context, R.string.something_went_wrong_msg, handler.viewModel.errorMessage);
                }
            } else {
                // For example, a body with another code and a null message, or no body at all,
                // shows the generic something_went_wrong_msg string.
                handler.viewModel.errorMessage.setValue(responseSendMoneyResponseModel != null && responseSendMoneyResponseModel.getResponseMessage()!= null ? responseSendMoneyResponseModel.getResponseMessage() : handler.context.getResources().getString(R.string.something_went_wrong_msg));
            }

            // Runs after any 2xx branch, so progress is hidden whether data or an error was set.
            handler.viewModel.progressState.setValue(View.INVISIBLE);
        } else {
            new Throwable(response.message());
            ((ComplainErrorHandler) this.presenter).onError();
        }

    }

    /**
     * Failures skip the YPNXT000 check entirely and leave sendMoneyData unchanged.
     */
    @Override
    public void onFailure(Call<ResponseModel<ResponseSendMoney>> call, Throwable t) {
        ((ComplainErrorHandler) this.presenter).onError();
    }
}
