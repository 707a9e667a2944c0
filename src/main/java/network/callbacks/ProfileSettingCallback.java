/*
 * Routes a ProfileSettingModel reply to the update state of a ProfileSettingErrorCallback's view
 * model. Within a 2xx reply, the success code (in any letter case) publishes the body to
 * profileUpdateLiveData, and other codes set errorMessage; both are followed by loaderVisibility
 * set to 4. A non-2xx status or a transport failure calls onError.
 */
package network.callbacks;

import com.bravevex.commonmodel.ResponseModel;
import com.bravevex.profilesettings.model.ProfileSettingModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import profile.viewmodel.ProfileSettingErrorCallback;

public final class ProfileSettingCallback implements Callback<ResponseModel<ProfileSettingModel>> {

    /**
     * Typed as ProfileAddressListener but set only from a ProfileSettingErrorCallback, which is
     * why the casts below succeed.
     */
    public final CallbackListeners.ProfileAddressListener profileAddressListener;

    public ProfileSettingCallback(ProfileSettingErrorCallback profileAddressListener) {
        this.profileAddressListener = profileAddressListener;
    }

    @Override
    public final void onFailure(Call<ResponseModel<ProfileSettingModel>> call, Throwable t) {
        ((ProfileSettingErrorCallback) profileAddressListener).onError();
    }

    @Override
    public final void onResponse(Call<ResponseModel<ProfileSettingModel>> call, Response<ResponseModel<ProfileSettingModel>> response) {
        if(response.isSuccessful()) {
            // Relies on a non-null body and response code on every 2xx reply.
            ResponseModel<ProfileSettingModel> model = response.body();
            ProfileSettingErrorCallback handler = (ProfileSettingErrorCallback) profileAddressListener;
            if (model.getResponseCode().equalsIgnoreCase("YPNXT000")) {
                handler.viewModel.profileUpdateLiveData.setValue(model.getResponseBody());
            } else {
                handler.viewModel.errorMessage.setValue(model.getResponseMessage());
            }
            handler.viewModel.loaderVisibility.setValue(4);
        } else {
            new Throwable(response.message());
            ((ProfileSettingErrorCallback) profileAddressListener).onError();
        }
    }
}
