/*
 * Handles the reply to a send money history request, whose body is a list, through the
 * SendMoneyHistoryHandler held in listener. With code YPNXT000 in any case, a non-null list goes
 * to historyList and a null one sends the server message to errorMessage. Any other code sends the
 * server message, falling back to something_went_wrong_msg when it is null. progressVisibility
 * becomes 8 after these branches. Non-2xx replies, failures and thrown exceptions go to
 * handler.onError().
 */
package app.callback;

import transactionhistory.SendMoneyHistoryHandler;

import com.yesbank.yespaynext.R;
import com.bravevex.SendMoney.UpiPayAmount.model.ResponseSendMoney;
import com.bravevex.commonmodel.ResponseModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class SendMoneyHistoryCallback implements Callback<ResponseModel<ArrayList<ResponseSendMoney>>> {
    public final CallbackContracts.SendMoneyHistoryListener listener;

    public SendMoneyHistoryCallback(SendMoneyHistoryHandler listener) {
        this.listener = listener;
    }

    @Override
    public final void onResponse(Call<ResponseModel<ArrayList<ResponseSendMoney>>> call,
                           Response<ResponseModel<ArrayList<ResponseSendMoney>>> response) {
        if (response.isSuccessful()) {
            ResponseModel<ArrayList<ResponseSendMoney>> model = response.body();
            SendMoneyHistoryHandler handler = (SendMoneyHistoryHandler) listener;
            try {
                // equalsIgnoreCase lets a code of ypnxt000 count as success too. An empty list is
                // non-null, so it is posted to historyList rather than treated as an error.
                if (model.getResponseCode().equalsIgnoreCase("YPNXT000")) {
                    if (model.getResponseBody() != null) {
                        handler.viewModel.historyList.setValue(model);
                    } else {
                        handler.viewModel.errorMessage.setValue(model.getResponseMessage());
                    }
                } else {
                    // The fallback text is read through handler.context, so a null context here
                    // throws and the reply ends in onError().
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
            ((SendMoneyHistoryHandler) listener).onError();
        }
    }

    @Override
    public final void onFailure(Call<ResponseModel<ArrayList<ResponseSendMoney>>> call, Throwable t) {
        ((SendMoneyHistoryHandler) listener).onError();
    }
}
