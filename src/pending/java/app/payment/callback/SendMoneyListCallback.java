/*
 * Delivers a list of ResponseSendMoney entries to a SendMoneyHolder's view model as sendMoneyList
 * when the response code equals YPNXT000 exactly; other codes publish the server message. A
 * non-2xx status or a missing body publishes the HTTP status message, and a transport failure
 * publishes the exception's localized message. Every path ends with loaderVisibility set to 8, the
 * value of View.GONE.
 */
package app.payment.callback;

import com.bravevex.SendMoney.UpiPayAmount.model.ResponseSendMoney;
import com.bravevex.commonmodel.ResponseModel;

import hc.SendMoneyHolder;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class SendMoneyListCallback implements Callback<ResponseModel<ArrayList<ResponseSendMoney>>> {

    public final CallbackTargets.SendMoneyTarget target;

    public SendMoneyListCallback(SendMoneyHolder sendMoneyHolder) {
        this.target = sendMoneyHolder;
    }

    @Override
    public void onResponse(Call<ResponseModel<ArrayList<ResponseSendMoney>>> call, Response<ResponseModel<ArrayList<ResponseSendMoney>>> response) {
        // Checking the body here keeps an empty 2xx response out of the branch that reads model
        // fields; it is handled like an HTTP error.
        if (response.isSuccessful() && response.body() != null) {
            ResponseModel<ArrayList<ResponseSendMoney>> model = response.body();
            SendMoneyHolder holder = (SendMoneyHolder) target;
            String responseCode = model.getResponseCode();
            String responseMessage = model.getResponseMessage();
            // The comparison is case-sensitive, so a lower-case code is treated as an error.
            if (responseCode.equals("YPNXT000")) {
                holder.viewModel.sendMoneyList.setValue(model.getResponseBody());
            } else {
                holder.viewModel.errorMessage.setValue(responseMessage);
            }
            holder.viewModel.loaderVisibility.setValue(8);
        } else {
            Throwable e = new Throwable(response.message());
            SendMoneyHolder holder = (SendMoneyHolder) target;
            holder.viewModel.errorMessage.setValue(e.getLocalizedMessage());
            holder.viewModel.loaderVisibility.setValue(8);
        }
    }

    @Override
    public void onFailure(Call<ResponseModel<ArrayList<ResponseSendMoney>>> call, Throwable e) {
        SendMoneyHolder holder = (SendMoneyHolder) target;
        holder.viewModel.errorMessage.setValue(e.getLocalizedMessage());
        holder.viewModel.loaderVisibility.setValue(8);
    }
}
