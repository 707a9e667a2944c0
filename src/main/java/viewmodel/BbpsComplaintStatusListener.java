/*
 * Writes a complaint status reply into PaymentViewModel, hiding the loader first on both paths.
 */
package viewmodel;

import android.view.View;
import com.bravevex.commonmodel.ResponseModel;
import com.bravevex.SendMoney.UpiPayAmount.model.ResponseSendMoney;

/**
 * Puts a BBPS complaint status into PaymentViewModel.statusResult.
 */
public final class BbpsComplaintStatusListener {
    public final PaymentViewModel viewModel;

    public BbpsComplaintStatusListener(PaymentViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public void onResult(ResponseModel<ResponseSendMoney> model) {
        viewModel.progressState.setValue(View.INVISIBLE);
        // The whole model is posted without checking its code or body, so observers judge success.
        viewModel.statusResult.setValue(model);
    }

    public void onError() {
        viewModel.progressState.setValue(View.INVISIBLE);
        // A fixed English string, not the string resource.
        viewModel.errorMessage.setValue("Something went wrong");
    }
}
