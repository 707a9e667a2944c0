/*
 * Handles a string-bodied reply. For a 2xx reply carrying the success code, the full ResponseModel
 * goes to stringResultLiveData, so observers can read its code and message as well as the body;
 * other codes set errorMessage. loaderVisibility is set to 4 afterwards. Non-2xx statuses and
 * transport failures call onError.
 */
package network.callbacks;

import com.bravevex.commonmodel.ResponseModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import profile.viewmodel.ProfileNameErrorCallback;

/**
 * Publishes the whole model, not just its body, when the code is YPNXT000. The constructor accepts
 * only a ProfileNameErrorCallback, so the casts always succeed.
 */
public final class StringMessageCallback implements Callback<ResponseModel<String>> {

    public final CallbackListeners.ProfileNameListener validateOtpListener;

    public StringMessageCallback(ProfileNameErrorCallback validateOtpListener) {
        this.validateOtpListener = validateOtpListener;
    }

    @Override
    public final void onFailure(Call<ResponseModel<String>> call, Throwable t) {
        ((ProfileNameErrorCallback) validateOtpListener).onError();
    }

    @Override
    public final void onResponse(Call<ResponseModel<String>> call, Response<ResponseModel<String>> response) {
        if(response.isSuccessful()) {
            ResponseModel<String> model = response.body();
            ProfileNameErrorCallback handler = (ProfileNameErrorCallback) validateOtpListener;
            // Relies on a non-null body; equalsIgnoreCase makes "ypnxt000" match as well.
            if (model.getResponseCode().equalsIgnoreCase("YPNXT000")) {
                handler.viewModel.stringResultLiveData.setValue(model);
            } else {
                handler.viewModel.errorMessage.setValue(model.getResponseMessage());
            }
            // Comes last, after the result or error observers have already run.
            handler.viewModel.loaderVisibility.setValue(4);
        } else {
            new Throwable(response.message());
            ((ProfileNameErrorCallback) validateOtpListener).onError();
        }
    }
}
