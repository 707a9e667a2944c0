/*
 * Callback target for the complaint-reasons request: each outcome sets progressState to
 * View.INVISIBLE; onResult forwards the reply list as is, and onError posts a fixed English string
 * to errorMessage instead of a resource string.
 */
package viewmodel;

import android.view.View;
import com.bravevex.commonmodel.ResponseModel;
import com.bravevex.HelpAndSupport.model.ComplainModel;

import java.util.ArrayList;

/**
 * Puts the complaint reasons into PaymentViewModel.complainListResult.
 */
public final class ReasonsResultHandler {
    public final PaymentViewModel viewModel;

    public ReasonsResultHandler(PaymentViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public void onResult(ResponseModel<ArrayList<ComplainModel>> model) {
        viewModel.progressState.setValue(View.INVISIBLE);
        viewModel.complainListResult.setValue(model);
    }

    public void onError() {
        viewModel.progressState.setValue(View.INVISIBLE);
        viewModel.errorMessage.setValue("Something went wrong");
    }
}
