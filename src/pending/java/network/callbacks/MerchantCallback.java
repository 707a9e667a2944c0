package network.callbacks;

import com.bravevex.commonmodel.ResponseModel;
import com.bravevex.profilesettings.model.MerchantModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import profile.viewmodel.MerchantHandler;

/**
 * Writes merchant results into the handler's view model. The constructor accepts only a
 * MerchantHandler, so casting the listener field back always succeeds.
 */
public final class MerchantCallback implements Callback<ResponseModel<MerchantModel>> {

    public final CallbackListeners.MerchantListener merchantListener;

    public MerchantCallback(MerchantHandler merchantListener) {
        this.merchantListener = merchantListener;
    }

    @Override
    public final void onFailure(Call<ResponseModel<MerchantModel>> call, Throwable t) {
        ((MerchantHandler) merchantListener).onError();
    }

    @Override
    public final void onResponse(Call<ResponseModel<MerchantModel>> call, Response<ResponseModel<MerchantModel>> response) {
        // A 2xx reply still carries an application code. A non-2xx status goes to onError instead.
        if(response.isSuccessful()) {
            ResponseModel<MerchantModel> model = response.body();
            MerchantHandler handler = (MerchantHandler) merchantListener;
            // "YPNXT000" marks a successful response
            if (model.getResponseCode().equalsIgnoreCase("YPNXT000")) {
                handler.viewModel.merchantData.setValue(model.getResponseBody());
            } else {
                handler.viewModel.errorMessage.setValue(model.getResponseMessage());
            }
            // Reached on both code branches, so loadingState is set whether merchant data or an
            // error message was published.
            handler.viewModel.loadingState.setValue(4);
        } else {
            new Throwable(response.message());
            ((MerchantHandler) merchantListener).onError();
        }
    }
}
