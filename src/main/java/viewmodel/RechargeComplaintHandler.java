/*
 * Callback target for raising a recharge complaint: progressState goes to View.INVISIBLE on every
 * outcome, then a successful reply hands only its body to payeeResult, and anything else goes to
 * errorMessage.
 */
package viewmodel;

import android.view.View;
import android.content.Context;

import com.yesbank.yespaynext.R;
import com.bravevex.commonmodel.ResponseModel;
import com.bravevex.SendMoney.UpiPayAmount.model.ResponseSendMoney;

/**
 * Puts a raised recharge complaint into PaymentViewModel.payeeResult.
 */
public final class RechargeComplaintHandler {
    public final PaymentViewModel viewModel;
    public final Context context;

    public RechargeComplaintHandler(PaymentViewModel viewModel, Context context) {
        this.viewModel = viewModel;
        this.context = context;
    }

    public void onResult(ResponseModel<ResponseSendMoney> model) {
        viewModel.progressState.setValue(View.INVISIBLE);
        // Success (YPNXT000 or BP000) passes the complaint on; any other code shows the message.
        if (model.getResponseBody() != null && ("YPNXT000".equalsIgnoreCase(model.getResponseCode()) || "BP000".equalsIgnoreCase(model.getResponseCode()))) {
            viewModel.payeeResult.setValue(model.getResponseBody());
        } else {
            // Also reached when a success code comes with a null body; codes match
            // case-insensitively, so "bp000" passes as well.
            viewModel.errorMessage.setValue(model.getResponseMessage());
        }
    }

    public void onError() {
        viewModel.progressState.setValue(View.INVISIBLE);
        // A transport failure posts the localized generic message rather than anything from the
        // server.
        viewModel.errorMessage.setValue(context.getString(R.string.something_went_wrong_msg));
    }
}
