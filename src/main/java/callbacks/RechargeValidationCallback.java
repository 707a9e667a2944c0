/*
 * Handles the result of a Retrofit recharge-validation request. A successful HTTP reply hides the
 * loader and posts the whole response model to validateResult, leaving the check of its code to
 * whoever observes it. Other replies and transport failures go to the callback's onError.
 */
package callbacks;

import android.view.View;

import com.bravevex.MobileRecharge.model.ValidateRechargeResponse;
import com.bravevex.commonmodel.ResponseModel;

import app.recharge.ValidateRechargeCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class RechargeValidationCallback implements Callback<ResponseModel<ValidateRechargeResponse>> {
    public final ResponseListeners.RechargeValidationListener target;

    public RechargeValidationCallback(
            ValidateRechargeCallback param
    ) { this.target = param; }

    @Override
    public final void onFailure(
            Call<ResponseModel<ValidateRechargeResponse>> call,
            Throwable t
    ) { ((ValidateRechargeCallback) this.target).onError(); }

    @Override
    public final void onResponse(
            Call<ResponseModel<ValidateRechargeResponse>> call,
            Response<ResponseModel<ValidateRechargeResponse>> response
    ) {
        if (response.isSuccessful()) {
            ResponseModel<ValidateRechargeResponse> model = response.body();
            ValidateRechargeCallback callback = (ValidateRechargeCallback) this.target;
            // The loader is hidden before the result is posted, so observers of validateResult see
            // it already off. The body is posted as is, null included.
            callback.viewModel.loadingState.setValue(View.INVISIBLE);
            callback.viewModel.validateResult.setValue(model);
        } else {
            new Throwable(response.message());
            ((ValidateRechargeCallback) this.target).onError();
        }
    }
}
