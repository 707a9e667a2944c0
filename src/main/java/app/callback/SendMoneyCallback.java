/*
 * Handles the reply to a single send money request through the SendMoneyHandler held in listener.
 * With code YPNXT000 in any case, a body goes to singleHistory and a missing one sends the server
 * message to errorMessage. Any other code sends the server message, or something_went_wrong_msg
 * when that message is null. Non-2xx replies, failures and exceptions thrown while handling call
 * handler.onError().
 */
package app.callback;

import transactionhistory.SendMoneyHandler;

import com.yesbank.yespaynext.R;
import com.bravevex.SendMoney.UpiPayAmount.model.ResponseSendMoney;
import com.bravevex.commonmodel.ResponseModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class SendMoneyCallback implements Callback<ResponseModel<ResponseSendMoney>> {
    public final CallbackContracts.SendMoneyListener listener;

    public SendMoneyCallback(SendMoneyHandler listener) {
        this.listener = listener;
    }

    @Override
    public final void onResponse(Call<ResponseModel<ResponseSendMoney>> call, Response<ResponseModel<ResponseSendMoney>> response) {
        if (response.isSuccessful()) {
            ResponseModel<ResponseSendMoney> model = response.body();
            SendMoneyHandler handler = (SendMoneyHandler) listener;
            // A null body or null response code throws inside this block. The catch turns that
            // into onError(), and progressVisibility is then left unchanged.
            try {
                if (model.getResponseCode().equalsIgnoreCase("YPNXT000")) {
                    if (model.getResponseBody() != null) {
                        handler.viewModel.singleHistory.setValue(model);
                    } else {
                        handler.viewModel.errorMessage.setValue(model.getResponseMessage());
                    }
                } else {
                    handler.viewModel.errorMessage.setValue(model.getResponseMessage() != null ? model.getResponseMessage()
                            : handler.context.getResources().getString(R.string.something_went_wrong_msg));
                }
                // Set to 4 only after one of the three branches completes without throwing; the
                // two list callbacks use 8 at this step.
                handler.viewModel.progressVisibility.setValue(4);
            } catch (Exception e) {
                e.getMessage();
                handler.onError();
            }
        } else {
            new Throwable(response.message());
            ((SendMoneyHandler) listener).onError();
        }
    }

    @Override
    public final void onFailure(Call<ResponseModel<ResponseSendMoney>> call, Throwable t) {
        ((SendMoneyHandler) listener).onError();
    }
}
