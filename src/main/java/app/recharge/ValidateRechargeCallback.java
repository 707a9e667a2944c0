/*
 * Handles a failed recharge validation by publishing a substitute result to the view model and
 * ending the loading state.
 */
package app.recharge;

import callbacks.ResponseListeners;

import com.bravevex.MobileRecharge.model.ValidateRechargeResponse;
import com.bravevex.commonmodel.ResponseModel;
import com.bravevex.network.ServerResponseCode;

// Callback for validate recharge
public final class ValidateRechargeCallback implements ResponseListeners.RechargeValidationListener {
    public final RechargeViewModel viewModel;

    public ValidateRechargeCallback(RechargeViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onError() {
        ResponseModel<ValidateRechargeResponse> result = new ResponseModel<>();
        // The result carries only the code BP000, and its other fields keep their defaults, so
        // observers must judge the outcome by the code.
        result.setResponseCode(ServerResponseCode.BP000.toString());
        this.viewModel.validateResult.setValue(result);
        this.viewModel.loadingState.setValue(4);
    }
}
