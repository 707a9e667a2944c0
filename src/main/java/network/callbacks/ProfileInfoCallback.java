/*
 * Routes a ProfileSettingModel reply to the profile state of the handler's view model. For a 2xx
 * reply, the success code publishes the body to profileLiveData, and any other code sets
 * errorMessage from the response message. loaderVisibility is set to 4 after either. A non-2xx
 * status or a transport failure calls onError instead.
 */
package network.callbacks;

import com.bravevex.commonmodel.ResponseModel;
import com.bravevex.profilesettings.model.ProfileSettingModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import profile.viewmodel.ProfileInfoErrorCallback;

/**
 * Publishes profile info to the view model. The constructor accepts only a ProfileInfoErrorCallback, so
 * the casts of the listener field always succeed.
 */
public final class ProfileInfoCallback implements Callback<ResponseModel<ProfileSettingModel>> {

    public final CallbackListeners.ProfileInfoListener profileInfoListener;

    public ProfileInfoCallback(ProfileInfoErrorCallback profileInfoListener) {
        this.profileInfoListener = profileInfoListener;
    }

    @Override
    public final void onFailure(Call<ResponseModel<ProfileSettingModel>> call, Throwable t) {
        ((ProfileInfoErrorCallback) profileInfoListener).onError();
    }

    @Override
    public final void onResponse(Call<ResponseModel<ProfileSettingModel>> call, Response<ResponseModel<ProfileSettingModel>> response) {
        if(response.isSuccessful()) {
            // Relies on a non-null body with a non-null response code for every 2xx reply.
            ResponseModel<ProfileSettingModel> model = response.body();
            ProfileInfoErrorCallback handler = (ProfileInfoErrorCallback) profileInfoListener;
            if (model.getResponseCode().equalsIgnoreCase("YPNXT000")) {
                handler.viewModel.profileLiveData.setValue(model.getResponseBody());
            } else {
                handler.viewModel.errorMessage.setValue(model.getResponseMessage());
            }
            // Runs on both code branches, so the loader state changes even when only an error
            // message was set.
            handler.viewModel.loaderVisibility.setValue(4);
        } else {
            new Throwable(response.message());
            ((ProfileInfoErrorCallback) profileInfoListener).onError();
        }
    }
}
