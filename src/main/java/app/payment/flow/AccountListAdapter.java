/*
 * Routes a send-money reply into the live data of a PayeePaymentFlow; both callbacks hide the
 * loader before posting anything.
 */
package app.payment.flow;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.bravevex.SendMoney.UpiPayAmount.model.ResponseSendMoney;
import com.bravevex.commonmodel.ResponseModel;
import com.bravevex.utils.ApiHandle;

import api.callbacks.PaymentApi;

/**
 * Hands the send-money reply to the pay flow: a completed payment to sendMoneyResult, a gateway
 * error code to resultCode, a server message or a failure to statusMessage.
 */
public final class AccountListAdapter implements PaymentApi.SendMoneyHandler {
    public final PayeePaymentFlow flow;
    public final FragmentActivity activity;

    public AccountListAdapter(PayeePaymentFlow flow, FragmentActivity activity) {
        this.flow = flow;
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseModel<ResponseSendMoney> responseModel) {
        flow.progressVisibility.setValue(View.GONE);
        // Success needs the response code YPNXT000, with case ignored, and a body; a null reply or
        // any other code falls through to statusMessage, which prefers the server's message over
        // API_FAILURE.
        if (responseModel != null && "YPNXT000".equalsIgnoreCase(responseModel.getResponseCode()) && responseModel.getResponseBody() != null) {
            ResponseSendMoney body = responseModel.getResponseBody();
            String code = body.getGatewayResponseCode();
            // A gateway code is posted only if it is present, is not "00", and the status is not
            // "success": code "U30" with status "FAILURE" sets resultCode, while "00" sets
            // nothing. Either way, the body is posted afterwards.
            if (code != null && !code.equals("00") && !"success".equalsIgnoreCase(body.getGatewayResponseStatus())) {
                flow.resultCode.setValue(code);
            }
            flow.sendMoneyResult.setValue(body);
        } else {
            flow.statusMessage.setValue(responseModel != null && responseModel.getResponseMessage() != null
                    ? responseModel.getResponseMessage() : ApiHandle.API_FAILURE.toString());
        }
    }

    @Override
    public void onError(Throwable throwable) {
        flow.progressVisibility.setValue(View.GONE);
        flow.statusMessage.setValue(ApiHandle.API_FAILURE.toString());
    }
}
