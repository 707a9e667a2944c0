/*
 * Publishes a string-bodied reply without looking at its response code. Any 2xx reply puts the
 * whole ResponseModel into stringResultLiveData, possibly null for an empty body, then sets
 * loaderVisibility to 4. A non-2xx status or a transport failure calls onError.
 */
package network.callbacks;

import com.bravevex.commonmodel.ResponseModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import profile.viewmodel.StringErrorCallback;

/**
 * Holds a StringErrorCallback, the only type the constructor accepts, so the casts below always
 * succeed.
 */
public final class StringResponseCallback implements Callback<ResponseModel<String>> {

    public final CallbackListeners.StringListener otpLimitListener;

    public StringResponseCallback(StringErrorCallback otpLimitListener) {
        this.otpLimitListener = otpLimitListener;
    }

    @Override
    public final void onFailure(Call<ResponseModel<String>> call, Throwable t) {
        ((StringErrorCallback) otpLimitListener).onError();
    }

    @Override
    public final void onResponse(Call<ResponseModel<String>> call, Response<ResponseModel<String>> response) {
        if(response.isSuccessful()) {
            ResponseModel<String> model = response.body();
            StringErrorCallback handler = (StringErrorCallback) otpLimitListener;
            // Error codes inside a 2xx reply arrive here too, so observers of stringResultLiveData
            // must check the code themselves.
            handler.viewModel.stringResultLiveData.setValue(model);
            handler.viewModel.loaderVisibility.setValue(4);
        } else {
            new Throwable(response.message());
            ((StringErrorCallback) otpLimitListener).onError();
        }
    }
}
