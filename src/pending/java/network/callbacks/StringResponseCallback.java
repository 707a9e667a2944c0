package network.callbacks;

import com.bravevex.commonmodel.ResponseModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import profile.viewmodel.StringResponseHandler;

/**
 * Holds a StringResponseHandler, the only type the constructor accepts, so the casts below always
 * succeed.
 */
public final class StringResponseCallback implements Callback<ResponseModel<String>> {

    public final CallbackListeners.OtpLimitListener otpLimitListener;

    public StringResponseCallback(StringResponseHandler otpLimitListener) {
        this.otpLimitListener = otpLimitListener;
    }

    @Override
    public final void onFailure(Call<ResponseModel<String>> call, Throwable t) {
        ((StringResponseHandler) otpLimitListener).onError();
    }

    @Override
    public final void onResponse(Call<ResponseModel<String>> call, Response<ResponseModel<String>> response) {
        if(response.isSuccessful()) {
            ResponseModel<String> model = response.body();
            StringResponseHandler handler = (StringResponseHandler) otpLimitListener;
            // Every 2xx body is forwarded whole. This callback does not read its response code.
            handler.viewModel.stringResponse.setValue(model);
            handler.viewModel.loadingState.setValue(4);
        } else {
            new Throwable(response.message());
            ((StringResponseHandler) otpLimitListener).onError();
        }
    }
}
