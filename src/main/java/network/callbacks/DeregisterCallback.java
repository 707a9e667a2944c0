/*
 * Handles the deregister reply from Retrofit. A 2xx reply puts the entire ResponseModel into the
 * handler's deregisterLiveData without checking its response code, then sets loaderVisibility to
 * 4. A non-2xx reply or a transport failure calls the handler's onError instead.
 */
package network.callbacks;

import com.bravevex.commonmodel.ResponseModel;
import com.bravevex.profilesettings.model.DeregisterModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import profile.viewmodel.DeregisterResultErrorCallback;

/**
 * Forwards the whole deregister reply. The constructor accepts only a DeregisterResultErrorCallback, so the
 * casts of the listener field always succeed.
 */
public final class DeregisterCallback implements Callback<ResponseModel<DeregisterModel>> {

    public final CallbackListeners.DeregisterResultListener deregisterResultListener;

    public DeregisterCallback(DeregisterResultErrorCallback deregisterResultListener) {
        this.deregisterResultListener = deregisterResultListener;
    }

    @Override
    public final void onFailure(Call<ResponseModel<DeregisterModel>> call, Throwable t) {
        ((DeregisterResultErrorCallback) deregisterResultListener).onError();
    }

    @Override
    public final void onResponse(Call<ResponseModel<DeregisterModel>> call, Response<ResponseModel<DeregisterModel>> response) {
        // Retrofit's isSuccessful is true only for HTTP 200 to 299, so a 404 or 500 goes to the
        // else branch.
        if(response.isSuccessful()) {
            ResponseModel<DeregisterModel> model = response.body();
            DeregisterResultErrorCallback handler = (DeregisterResultErrorCallback) deregisterResultListener;
            // LiveData.setValue notifies active observers at once and must run on the main thread,
            // so this callback must be delivered there.
            handler.viewModel.deregisterLiveData.setValue(model);
            handler.viewModel.loaderVisibility.setValue(4);
        } else {
            new Throwable(response.message());
            ((DeregisterResultErrorCallback) deregisterResultListener).onError();
        }
    }
}
