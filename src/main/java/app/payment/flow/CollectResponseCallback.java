/*
 * Receives the server reply to a collect approve request and publishes it to the
 * CollectRequestFragment. Response code "YPNXT000" puts the body into sendMoneyResult, and any
 * other code sets errorMessage. The progress indicator is hidden after success, after a failure
 * code and after a network error alike.
 */
package app.payment.flow;

import android.view.View;

import com.yesbank.yespaynext.R;
import com.bravevex.SendMoney.UpiPayAmount.model.ResponseSendMoney;
import com.bravevex.commonmodel.ResponseModel;
import com.bravevex.utils.ConstantMethods;

import androidx.fragment.app.FragmentActivity;

import api.ActionHandler;

public final class CollectResponseCallback implements ActionHandler.ResponseListener {
    public final CollectRequestFragment fragment;
    public final FragmentActivity activity;

    public CollectResponseCallback(CollectRequestFragment fragment, FragmentActivity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseModel<ResponseSendMoney> value) {
        if (value.getResponseCode().equals("YPNXT000")) {
            // The sound plays only when the gateway status is success, but the body is published
            // for every YPNXT000 reply, so failed gateway results also reach sendMoneyResult.
            if (value.getResponseBody().getGatewayResponseStatus() != null && value.getResponseBody().getGatewayResponseStatus().equalsIgnoreCase("success"))
                ConstantMethods.playSound(activity, "onesec");

            fragment.sendMoneyResult.setValue(value.getResponseBody());
        } else {
            // Falls back to the generic error string when the server gives no message.
            String errorMsg = value.getResponseMessage() != null ? value.getResponseMessage() : activity.getString(R.string.something_went_wrong_msg);

            String errorStatusCode = value.getResponseCode();
            String errorStatusDesc = value.getResponseMessage();

            fragment.errorMessage.setValue(errorMsg);
        }

        fragment.progressVisibility.setValue(View.GONE);
    }

    @Override
    public void onError(Throwable throwable) {
        fragment.errorMessage.setValue((activity.getString(R.string.something_went_wrong_msg)));
        fragment.progressVisibility.setValue(View.GONE);
    }
}
