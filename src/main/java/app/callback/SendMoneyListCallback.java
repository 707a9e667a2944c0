/*
 * Handles a list reply with the same branches as SendMoneyHistoryCallback, but through a
 * SendMoneyListHandler. A YPNXT000 code in any case with a body posts the model to historyList.
 * That code without a body, or any other code, posts a message to errorMessage, and
 * progressVisibility is then set to 8. Non-2xx replies, failures and any exception inside the try
 * call handler.onError() instead.
 */
package app.callback;

import transactionhistory.SendMoneyListHandler;

import com.yesbank.yespaynext.R;
import com.bravevex.SendMoney.UpiPayAmount.model.ResponseSendMoney;
import com.bravevex.commonmodel.ResponseModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Routes a send money list response to fields reached through the handler's viewModel.
 */
public final class SendMoneyListCallback implements Callback<ResponseModel<ArrayList<ResponseSendMoney>>> {
    public final CallbackContracts.SendMoneyListListener listener;

    public SendMoneyListCallback(SendMoneyListHandler listener) {
        this.listener = listener;
    }

    @Override
    public final void onResponse(Call<ResponseModel<ArrayList<ResponseSendMoney>>> call,
                           Response<ResponseModel<ArrayList<ResponseSendMoney>>> response) {
        if (response.isSuccessful()) {
            ResponseModel<ArrayList<ResponseSendMoney>> model = response.body();
            SendMoneyListHandler handler = (SendMoneyListHandler) listener;
            // If the model or its response code is null, the exception skips the
            // progressVisibility update and ends in onError().
            try {
                if (model.getResponseCode().equalsIgnoreCase("YPNXT000")) {
                    if (model.getResponseBody() != null) {
                        handler.viewModel.historyList.setValue(model);
                    } else {
                        handler.viewModel.errorMessage.setValue(model.getResponseMessage());
                    }
                } else {
                    // For a non-success code the server message is preferred. Only a null message
                    // falls back to something_went_wrong_msg; an empty message is posted as is, so
                    // errorMessage can receive an empty string.
                    handler.viewModel.errorMessage.setValue(model.getResponseMessage() != null ? model.getResponseMessage()
                            : handler.context.getResources().getString(R.string.something_went_wrong_msg));
                }
                handler.viewModel.progressVisibility.setValue(8);
            } catch (Exception e) {
                e.getMessage();
                handler.onError();
            }
        } else {
            new Throwable(response.message());
            ((SendMoneyListHandler) listener).onError();
        }
    }

    @Override
    public final void onFailure(Call<ResponseModel<ArrayList<ResponseSendMoney>>> call, Throwable t) {
        ((SendMoneyListHandler) listener).onError();
    }
}
