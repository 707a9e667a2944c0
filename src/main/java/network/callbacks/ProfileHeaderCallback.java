/*
 * Routes a ProfileSettingModel reply to the header state of the handler's view model. In a 2xx
 * reply, the success code publishes the body to profileHeaderData, and other codes set
 * errorMessage from the response message. loaderVisibility is set to 4 in both cases. A non-2xx
 * status or a transport failure calls onError on the ProfileHeaderErrorCallback.
 */
package network.callbacks;

import com.bravevex.commonmodel.ResponseModel;
import com.bravevex.profilesettings.model.ProfileSettingModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import profile.viewmodel.ProfileHeaderErrorCallback;

/**
 * Publishes header data to the view model. The constructor accepts only a ProfileHeaderErrorCallback, so
 * the casts of the listener field always succeed.
 */
public final class ProfileHeaderCallback implements Callback<ResponseModel<ProfileSettingModel>> {

    public final CallbackListeners.ProfileHeaderListener profileHeaderListener;

    public ProfileHeaderCallback(ProfileHeaderErrorCallback profileHeaderListener) {
        this.profileHeaderListener = profileHeaderListener;
    }

    @Override
    public final void onFailure(Call<ResponseModel<ProfileSettingModel>> call, Throwable t) {
        ((ProfileHeaderErrorCallback) profileHeaderListener).onError();
    }

    @Override
    public final void onResponse(Call<ResponseModel<ProfileSettingModel>> call, Response<ResponseModel<ProfileSettingModel>> response) {
        if(response.isSuccessful()) {
            ResponseModel<ProfileSettingModel> model = response.body();
            ProfileHeaderErrorCallback handler = (ProfileHeaderErrorCallback) profileHeaderListener;
            // For example, a 200 reply with code "ypnxt000" still matches: it publishes the body,
            // then loaderVisibility is set to 4.
            if (model.getResponseCode().equalsIgnoreCase("YPNXT000")) {
                handler.viewModel.profileHeaderData.setValue(model.getResponseBody());
            } else {
                handler.viewModel.errorMessage.setValue(model.getResponseMessage());
            }
            // Comes after the data or error update, so those observers have run first.
            handler.viewModel.loaderVisibility.setValue(4);
        } else {
            new Throwable(response.message());
            ((ProfileHeaderErrorCallback) profileHeaderListener).onError();
        }
    }
}
