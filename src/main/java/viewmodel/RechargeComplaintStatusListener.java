/*
 * Callback target for a recharge complaint status check: each outcome sets progressState to
 * View.INVISIBLE; onResult puts the whole reply into verifyResult without a code check, leaving
 * its reading to observers, and onError posts a fixed message.
 */
package viewmodel;

import android.view.View;
import com.bravevex.commonmodel.ResponseModel;
import com.bravevex.SendMoney.UpiPayAmount.model.ResponseSendMoney;

/**
 * Puts a recharge complaint status into PaymentViewModel.verifyResult.
 */
public final class RechargeComplaintStatusListener {
    public final PaymentViewModel viewModel;

    public RechargeComplaintStatusListener(PaymentViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public void onResult(ResponseModel<ResponseSendMoney> model) {
        viewModel.progressState.setValue(View.INVISIBLE);
        viewModel.verifyResult.setValue(model);
    }

    public void onError() {
        viewModel.progressState.setValue(View.INVISIBLE);
        viewModel.errorMessage.setValue("Something went wrong");
    }
}
