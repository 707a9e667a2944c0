/*
 * Turns the merchant reply into view-model updates. A 2xx reply is split on its response code: the
 * success code publishes the body to merchantLiveData, and any other code puts the response
 * message into errorMessage. Both paths then set loaderVisibility to 4. A non-2xx status or a
 * transport failure calls onError instead.
 */
package network.callbacks;

import com.bravevex.commonmodel.ResponseModel;
import com.bravevex.profilesettings.model.MerchantModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import profile.viewmodel.MerchantErrorCallback;

/**
 * Writes merchant results into the handler's view model. The constructor accepts only a
 * MerchantErrorCallback, so casting the listener field back always succeeds.
 */
public final class MerchantCallback implements Callback<ResponseModel<MerchantModel>> {

    public final CallbackListeners.MerchantListener merchantListener;

    public MerchantCallback(MerchantErrorCallback merchantListener) {
        this.merchantListener = merchantListener;
    }

    @Override
    public final void onFailure(Call<ResponseModel<MerchantModel>> call, Throwable t) {
        ((MerchantErrorCallback) merchantListener).onError();
    }

    @Override
    public final void onResponse(Call<ResponseModel<MerchantModel>> call, Response<ResponseModel<MerchantModel>> response) {
        if(response.isSuccessful()) {
            // Relies on a non-null body with a non-null response code. equalsIgnoreCase also
            // accepts a lowercase "ypnxt000".
            ResponseModel<MerchantModel> model = response.body();
            MerchantErrorCallback handler = (MerchantErrorCallback) merchantListener;
            // "YPNXT000" marks a successful response
            if (model.getResponseCode().equalsIgnoreCase("YPNXT000")) {
                handler.viewModel.merchantLiveData.setValue(model.getResponseBody());
            } else {
                handler.viewModel.errorMessage.setValue(model.getResponseMessage());
            }
            // Runs after either branch, so the loader state changes whether the reply held data or
            // an error code.
            handler.viewModel.loaderVisibility.setValue(4);
        } else {
            new Throwable(response.message());
            ((MerchantErrorCallback) merchantListener).onError();
        }
    }
}
