/*
 * Delivers the SMS OTP validation reply. A 2xx reply sets loaderVisibility to 4 and then publishes
 * the whole ResponseModel, unchecked, to otpValidateLiveData. A non-2xx status or a transport
 * failure only sets loaderVisibility to 4, so observers see no result for them.
 */
package network.callbacks;

import com.bravevex.commonmodel.ResponseModel;
import com.bravevex.profilesettings.model.ValidateSmsOtpResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import profile.viewmodel.PayeeListNoOpCallback;

/**
 * Unlike the other profile callbacks, this one never calls onError. Every path, including a
 * transport failure, only sets loadingState. The casts hold because the constructor accepts only a
 * PayeeListNoOpCallback.
 */
public final class ValidateSmsOtpCallback implements Callback<ResponseModel<ValidateSmsOtpResponse>> {

    public final CallbackListeners.PayeeListListener otpLimitListener;

    public ValidateSmsOtpCallback(PayeeListNoOpCallback otpLimitListener) {
        this.otpLimitListener = otpLimitListener;
    }

    /**
     * The Throwable is dropped; only the loader state changes.
     */
    @Override
    public final void onFailure(Call<ResponseModel<ValidateSmsOtpResponse>> call, Throwable t) {
        ((PayeeListNoOpCallback) otpLimitListener).viewModel.loaderVisibility.setValue(4);
    }

    @Override
    public final void onResponse(Call<ResponseModel<ValidateSmsOtpResponse>> call, Response<ResponseModel<ValidateSmsOtpResponse>> response) {
        if(response.isSuccessful()) {
            ResponseModel<ValidateSmsOtpResponse> model = response.body();
            PayeeListNoOpCallback handler = (PayeeListNoOpCallback) otpLimitListener;
            // Set before the result, the reverse of the other callbacks here, so loader observers
            // run before otpValidateLiveData observers.
            handler.viewModel.loaderVisibility.setValue(4);
            // The model may be null for an empty 2xx reply and is not checked for a success code.
            handler.viewModel.otpValidateLiveData.setValue(model);
        } else {
            new Throwable(response.message());
            ((PayeeListNoOpCallback) otpLimitListener).viewModel.loaderVisibility.setValue(4);
        }
    }
}
