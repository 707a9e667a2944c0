/*
 * Publishes the server reply to a scanned-mandate create request on the ScanResultAmountFragment.
 * Progress is hidden first on every path. Response code "YPNXT000" puts the body into
 * sendMoneyResult; any other code sets errorMessage to the server message, or to the generic
 * string when there is none; a network error sets the generic string.
 */
package app.payment.flow;

import android.view.View;

import com.yesbank.yespaynext.R;
import com.bravevex.SendMoney.UpiPayAmount.model.ResponseSendMoney;
import com.bravevex.commonmodel.ResponseModel;

import androidx.fragment.app.FragmentActivity;

import api.ActionHandler;

public final class MandateResponseCallback implements ActionHandler.ResponseListener {
    public final ScanResultAmountFragment fragment;
    public final FragmentActivity activity;

    public MandateResponseCallback(ScanResultAmountFragment fragment, FragmentActivity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseModel<ResponseSendMoney> responseModel) {
        fragment.progressVisibility.setValue(View.GONE);
        if (responseModel.getResponseCode().equals("YPNXT000")) {
            fragment.sendMoneyResult.setValue(responseModel.getResponseBody());
        } else {
            String errorMsg = responseModel.getResponseMessage() != null ? responseModel.getResponseMessage() : activity.getString(R.string.something_went_wrong_msg);

            fragment.errorMessage.setValue(errorMsg);
        }
    }

    @Override
    public void onError(Throwable throwable) {
        fragment.progressVisibility.setValue(View.GONE);
        fragment.errorMessage.setValue((activity.getString(R.string.something_went_wrong_msg)));
    }
}
