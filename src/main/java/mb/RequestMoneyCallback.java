/*
 * Receives the reply of a request-money call and writes the outcome into values held by the
 * listener's owner. Progress is hidden first on both the response path and the failure path.
 */
package mb;

import android.view.View;

import com.bravevex.SendMoney.UpiPayAmount.model.ResponseSendMoney;
import com.bravevex.commonmodel.ResponseModel;
import com.bravevex.utils.ApiHandle;

import app.payment.flow.RequestMoneyListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Hands the request-money reply to the amount screen: the created request to sendMoneyResult,
 * marking the flow "done"; a server message or a failure to statusMessage.
 */
public final class RequestMoneyCallback implements Callback<ResponseModel<ResponseSendMoney>> {
    public final RequestMoneyListener listener;

    public RequestMoneyCallback(RequestMoneyListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(Call<ResponseModel<ResponseSendMoney>> call, Response<ResponseModel<ResponseSendMoney>> response) {
        ResponseModel<ResponseSendMoney> body = response.body();
        listener.owner.progressVisibility.setValue(View.GONE);
        // Success needs all three conditions: an HTTP success status, a parsed body, and a
        // response code equal to the literal ignoring case. For example, a 200 carrying any other
        // code goes to the else branch.
        if (response.isSuccessful() && body != null && "YPNXT000".equalsIgnoreCase(body.getResponseCode())) {
            listener.owner.actionState.setValue("done");
            listener.owner.sendMoneyResult.setValue(body.getResponseBody());
        } else {
            // Prefers the server's own message. A missing body or a missing message falls back to
            // the generic API failure text.
            listener.owner.statusMessage.setValue(body != null && body.getResponseMessage() != null ? body.getResponseMessage() : ApiHandle.API_FAILURE.toString());
        }
    }

    @Override
    public void onFailure(Call<ResponseModel<ResponseSendMoney>> call, Throwable t) {
        listener.owner.progressVisibility.setValue(View.GONE);
        listener.owner.statusMessage.setValue(ApiHandle.API_FAILURE.toString());
    }
}
