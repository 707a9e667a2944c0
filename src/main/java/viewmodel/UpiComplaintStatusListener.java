/*
 * Callback target for a UPI complaint status check: each outcome sets progressState to
 * View.INVISIBLE; onResult forwards the reply, unchecked, into upiPayResult, and onError posts a
 * fixed English message to errorMessage.
 */
package viewmodel;

import android.view.View;
import com.bravevex.commonmodel.ResponseModel;
import com.bravevex.SendMoney.UpiPayAmount.model.ResponseSendMoney;

/**
 * Puts a UPI complaint status into PaymentViewModel.upiPayResult.
 */
public final class UpiComplaintStatusListener {
    public final PaymentViewModel viewModel;

    public UpiComplaintStatusListener(PaymentViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public void onResult(ResponseModel<ResponseSendMoney> model) {
        viewModel.progressState.setValue(View.INVISIBLE);
        viewModel.upiPayResult.setValue(model);
    }

    public void onError() {
        viewModel.progressState.setValue(View.INVISIBLE);
        viewModel.errorMessage.setValue("Something went wrong");
    }
}
