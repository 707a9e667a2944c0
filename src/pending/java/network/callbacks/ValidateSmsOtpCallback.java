package network.callbacks;

import com.bravevex.commonmodel.ResponseModel;
import com.bravevex.profilesettings.model.ValidateSmsOtpResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import profile.viewmodel.ValidateSmsOtpHandler;

/**
 * Unlike the other profile callbacks, this one never calls onError. Every path, including a
 * transport failure, only sets loadingState. The casts hold because the constructor accepts only a
 * ValidateSmsOtpHandler.
 */
public final class ValidateSmsOtpCallback implements Callback<ResponseModel<ValidateSmsOtpResponse>> {

    public final CallbackListeners.PayeeListListener otpLimitListener;

    public ValidateSmsOtpCallback(ValidateSmsOtpHandler otpLimitListener) {
        this.otpLimitListener = otpLimitListener;
    }

    @Override
    public final void onFailure(Call<ResponseModel<ValidateSmsOtpResponse>> call, Throwable t) {
        ((ValidateSmsOtpHandler) otpLimitListener).viewModel.loadingState.setValue(4);
    }

    @Override
    public final void onResponse(Call<ResponseModel<ValidateSmsOtpResponse>> call, Response<ResponseModel<ValidateSmsOtpResponse>> response) {
        if(response.isSuccessful()) {
            ResponseModel<ValidateSmsOtpResponse> model = response.body();
            ValidateSmsOtpHandler handler = (ValidateSmsOtpHandler) otpLimitListener;
            // loadingState is set before the response is published, the reverse of the order used
            // by the other callbacks.
            handler.viewModel.loadingState.setValue(4);
            handler.viewModel.validateSmsOtpResponse.setValue(model);
        } else {
            new Throwable(response.message());
            ((ValidateSmsOtpHandler) otpLimitListener).viewModel.loadingState.setValue(4);
        }
    }
}
