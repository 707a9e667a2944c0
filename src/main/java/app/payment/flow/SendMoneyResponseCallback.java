/*
 * Receives the server's reply to the mandate approval that MandateApproveCallback2 sends and
 * reports it back to the CollectRequestAmountFragment. Both outcomes first hide the progress
 * indicator that was shown before the call. A success code publishes the response body to
 * sendMoneyResult. Any other code, or a network failure, sets errorMessage instead.
 */
package app.payment.flow;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.yesbank.yespaynext.R;
import com.bravevex.SendMoney.UpiPayAmount.model.ResponseSendMoney;
import com.bravevex.commonmodel.ResponseModel;
import com.bravevex.utils.ConstantMethods;

public final class SendMoneyResponseCallback implements api.ActionHandler.ResultCallback {
    public final FragmentActivity activity;
    public final CollectRequestAmountFragment fragment;

    public SendMoneyResponseCallback(CollectRequestAmountFragment collectRequestAmountFragment, FragmentActivity fragmentActivity) {
        this.fragment = collectRequestAmountFragment;
        this.activity = fragmentActivity;
    }

    @Override // api.ActionHandler.ResultCallback
    public final void onSuccess(ResponseModel<ResponseSendMoney> responseModel) {
        this.fragment.progressVisibility.setValue(View.GONE);
        if (responseModel.getResponseCode().equals("YPNXT000")) {
            // The sound plays only for mandate collect requests whose gateway status is "success"
            // in any letter case; the result is published either way.
            if (this.fragment.collectRequest.getNotificationType().equals("mandate_collect_request") && responseModel.getResponseBody().getGatewayResponseStatus() != null && responseModel.getResponseBody().getGatewayResponseStatus().equalsIgnoreCase("success")) {
                ConstantMethods.playSound(this.activity, "onesec");
            }
            this.fragment.sendMoneyResult.setValue(responseModel.getResponseBody());
            return;
        }
        // The server's message is used when present, and the generic text when it is null.
        this.fragment.errorMessage.setValue(responseModel.getResponseMessage() != null ? responseModel.getResponseMessage() : this.activity.getString(R.string.something_went_wrong_msg));
    }

    @Override // api.ActionHandler.ResultCallback
    public final void onFailure(Throwable throwable) {
        this.fragment.progressVisibility.setValue(View.GONE);
        this.fragment.errorMessage.setValue(this.activity.getString(R.string.something_went_wrong_msg));
    }
}
