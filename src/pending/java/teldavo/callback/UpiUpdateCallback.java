package teldavo.callback;

import com.bravevex.TeldaVo.model.UpiModel;
import com.bravevex.commonmodel.ResponseModel;

import app.upi.TeldaVoViewModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback for the UPI update call. The listener must be a
 * TeldaVoViewModel.UpdateHandler, since every branch casts to it.
 */
public final class UpiUpdateCallback implements Callback<ResponseModel<UpiModel>> {
    public final UpiCallbackContracts.UpiUpdateListener listener;

    public UpiUpdateCallback(TeldaVoViewModel.UpdateHandler callback) {
        this.listener = callback;
    }

    @Override
    public final void onFailure(Call<ResponseModel<UpiModel>> call, Throwable t) {
        UpiCallbackContracts.UpiUpdateListener callback = this.listener;
        ((TeldaVoViewModel.UpdateHandler) callback).outer.updateResponse.setValue(null);
        ((TeldaVoViewModel.UpdateHandler) callback).outer.loadingState.setValue(4);
    }

    @Override
    public final void onResponse(Call<ResponseModel<UpiModel>> call, Response<ResponseModel<UpiModel>> response) {
        // updateResponse gets the body only for a 2xx status, and that body may be null. A non-2xx
        // status publishes null. loadingState ends at 4 either way.
        if (response.isSuccessful()) {
            UpiCallbackContracts.UpiUpdateListener callback = this.listener;
            ResponseModel<UpiModel> responseModel = response.body();
            ((TeldaVoViewModel.UpdateHandler) callback).outer.updateResponse.setValue(responseModel);
            ((TeldaVoViewModel.UpdateHandler) callback).outer.loadingState.setValue(4);
        } else {
            UpiCallbackContracts.UpiUpdateListener callback = this.listener;
            Throwable exception = new Throwable(response.message());
            ((TeldaVoViewModel.UpdateHandler) callback).outer.updateResponse.setValue(null);
            ((TeldaVoViewModel.UpdateHandler) callback).outer.loadingState.setValue(4);
        }
    }
}
