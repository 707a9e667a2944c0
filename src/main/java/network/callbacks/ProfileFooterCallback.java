/*
 * Routes a ProfileSettingModel reply to the footer state of the handler's view model. For a 2xx
 * reply, the success code (matched ignoring case) publishes the body to profileFooterData, and any
 * other code sets errorMessage from the response message. loaderVisibility becomes 4 either way.
 * Non-2xx statuses and transport failures go to onError.
 */
package network.callbacks;

import com.bravevex.commonmodel.ResponseModel;
import com.bravevex.profilesettings.model.ProfileSettingModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import profile.viewmodel.ProfileFooterErrorCallback;

/**
 * Publishes footer data to the view model. The constructor accepts only a ProfileFooterErrorCallback, so
 * the casts of the listener field always succeed.
 */
public final class ProfileFooterCallback implements Callback<ResponseModel<ProfileSettingModel>> {

    public final CallbackListeners.ProfileFooterListener profileFooterListener;

    public ProfileFooterCallback(ProfileFooterErrorCallback profileFooterListener) {
        this.profileFooterListener = profileFooterListener;
    }

    /**
     * Covers I/O failures and conversion errors, which reach the handler through the same onError
     * as an HTTP error status.
     */
    @Override
    public final void onFailure(Call<ResponseModel<ProfileSettingModel>> call, Throwable t) {
        ((ProfileFooterErrorCallback) profileFooterListener).onError();
    }

    @Override
    public final void onResponse(Call<ResponseModel<ProfileSettingModel>> call, Response<ResponseModel<ProfileSettingModel>> response) {
        if(response.isSuccessful()) {
            // The body and its response code must be non-null here; an empty 2xx reply has a null
            // body.
            ResponseModel<ProfileSettingModel> model = response.body();
            ProfileFooterErrorCallback handler = (ProfileFooterErrorCallback) profileFooterListener;
            if (model.getResponseCode().equalsIgnoreCase("YPNXT000")) {
                handler.viewModel.profileFooterData.setValue(model.getResponseBody());
            } else {
                handler.viewModel.errorMessage.setValue(model.getResponseMessage());
            }
            handler.viewModel.loaderVisibility.setValue(4);
        } else {
            new Throwable(response.message());
            ((ProfileFooterErrorCallback) profileFooterListener).onError();
        }
    }
}
