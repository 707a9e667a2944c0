/*
 * Retrofit callback for a bill detail verification that reports through the view model of a
 * VerifyErrorHandler. Transport failures and non-2xx statuses call onError. A 2xx response ends
 * with progress INVISIBLE after setting either billResult or errorMessage. A null body has no
 * separate branch and falls in with any non-BP00 code.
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

import viewmodel.VerifyErrorHandler;

public final class BillPayDetailCallback implements Callback<ResponseModel<ResponseSendMoney>> {

    /**
     * Final and set only from a VerifyErrorHandler, so the casts in both methods hold.
     */
    public final app.network.callback.CallbackTargets.BillPayDetailTarget presenter;
    public BillPayDetailCallback(VerifyErrorHandler presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(Call<ResponseModel<ResponseSendMoney>> call, Throwable t) {
        ((VerifyErrorHandler) this.presenter).onError();
    }

    @Override
    public void onResponse(Call<ResponseModel<ResponseSendMoney>> call,
        Response<ResponseModel<ResponseSendMoney>> response) {
        if (response.isSuccessful()) {
            ResponseModel<ResponseSendMoney> responseSendMoneyResponseModel = response.body();
            VerifyErrorHandler handler = (VerifyErrorHandler) this.presenter;
            // The success branch needs both a non-null body and code BP00 with case ignored; the
            // null check comes first, so getResponseCode is never called on null.
            if (responseSendMoneyResponseModel != null && "BP00".equalsIgnoreCase(responseSendMoneyResponseModel.getResponseCode())) {
                if (responseSendMoneyResponseModel.getResponseBody() != null) {
                    handler.viewModel.billResult.setValue(responseSendMoneyResponseModel.getResponseBody());
                } else {
                    // BP00 without a body goes to UiHelpers.setString with something_went_wrong_msg and
                    // errorMessage.
                    UiHelpers.setString(handler.context, R.string.something_went_wrong_msg, handler.viewModel.errorMessage);
                }
            } else {
                // Reached for a null body or any other code; the null check short-circuits before
                // getResponseMessage, and without a message the generic string is shown.
                handler.viewModel.errorMessage.setValue(responseSendMoneyResponseModel != null && responseSendMoneyResponseModel.getResponseMessage()!= null ? responseSendMoneyResponseModel.getResponseMessage() : handler.context.getResources().getString(R.string.something_went_wrong_msg));
            }

            // Runs after either branch, so progress hides even when only an error was set.
            handler.viewModel.progressState.setValue(View.INVISIBLE);
        } else {
            new Throwable(response.message());
            ((VerifyErrorHandler) this.presenter).onError();
        }

    }
}
