/*
 * Retrofit callback for a bill payment call that reports through the view model of a
 * BillErrorHandler. Transport failures and non-2xx statuses go to the handler's onError. A 2xx
 * response is judged by its body: a null body or any code other than BP00 sets errorMessage, while
 * BP00 with a body sets billResult. Every 2xx path hides progress with View.INVISIBLE.
 */
package app.network.callback;

import android.view.View;

import androidx.camera.camera2.internal.UiHelpers;

import com.yesbank.yespaynext.R;
import com.bravevex.SendMoney.UpiPayAmount.model.ResponseSendMoney;
import com.bravevex.commonmodel.ResponseModel;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import viewmodel.BillErrorHandler;

public final class BillPayCallback implements Callback<ResponseModel<ResponseSendMoney>> {

    /**
     * Typed as the BillPayTarget marker but set only from a BillErrorHandler in the constructor,
     * which keeps the casts below valid.
     */
    public final app.network.callback.CallbackTargets.BillPayTarget presenter;
    public BillPayCallback(BillErrorHandler presenter) {
        this.presenter = presenter;
    }

    /**
     * Transport or processing failures take the handler's own error path, and no view model field
     * is touched here.
     */
    @Override
    public void onFailure(Call<ResponseModel<ResponseSendMoney>> call, Throwable t) {
        ((BillErrorHandler) this.presenter).onError();
    }

    @Override
    public void onResponse(Call<ResponseModel<ResponseSendMoney>> call,
        Response<ResponseModel<ResponseSendMoney>> response) {
        response.toString();
        if (response.isSuccessful()) {
            response.toString();
            ResponseModel<ResponseSendMoney> responseSendMoneyResponseModel = response.body();
            BillErrorHandler handler = (BillErrorHandler) this.presenter;
            Objects.toString(responseSendMoneyResponseModel);
            // A 2xx response with a null body reports the generic message and hides progress, then
            // returns early so the code check below never runs on null.
            if (responseSendMoneyResponseModel == null) {
                handler.viewModel.errorMessage.setValue(handler.context.getResources().getString(R.string.something_went_wrong_msg));
                handler.viewModel.progressState.setValue(View.INVISIBLE);
                return;
            }
            // Only response code BP00, compared ignoring case, counts as success. It also needs a
            // non-null body to reach billResult.
            if ("BP00".equalsIgnoreCase(responseSendMoneyResponseModel.getResponseCode())) {
                if (responseSendMoneyResponseModel.getResponseBody() != null) {
                    responseSendMoneyResponseModel.getResponseCode();
                    handler.viewModel.billResult.setValue(responseSendMoneyResponseModel.getResponseBody());
                } else {
                    responseSendMoneyResponseModel.getResponseCode();
                    // BP00 without a body goes to UiHelpers.setString with the generic something_went_wrong_msg
                    // and errorMessage.
                    UiHelpers.setString(handler.context, R.string.something_went_wrong_msg, handler.viewModel.errorMessage);
                }
            } else {
                responseSendMoneyResponseModel.getResponseCode();
                // Any code other than BP00 shows the server's responseMessage when it is present;
                // for example, a non-BP00 code with a null message shows the generic
                // something_went_wrong_msg text instead.
                handler.viewModel.errorMessage.setValue(responseSendMoneyResponseModel.getResponseMessage()!= null ? responseSendMoneyResponseModel.getResponseMessage() : handler.context.getResources().getString(R.string.something_went_wrong_msg));
            }
            // Reached for every 2xx outcome with a body, so progress is hidden whether a result
            // or an error was set.
            handler.viewModel.progressState.setValue(View.INVISIBLE);
        } else {
            response.toString();
            new Throwable(response.message());
            ((BillErrorHandler) this.presenter).onError();
        }
    }
}
