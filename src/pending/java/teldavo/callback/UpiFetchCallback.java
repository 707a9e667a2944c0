package teldavo.callback;

import com.bravevex.TeldaVo.model.UpiModel;
import com.bravevex.commonmodel.ResponseModel;

import app.upi.TeldaVoViewModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback for the UPI fetch call. The listener must be a
 * TeldaVoViewModel.FetchHandler, since every branch casts to it.
 */
public final class UpiFetchCallback implements Callback<ResponseModel<UpiModel>> {
    public final UpiCallbackContracts.UpiDefaultListener listener;

    public UpiFetchCallback(TeldaVoViewModel.FetchHandler callback) {
        this.listener = callback;
    }

    @Override
    public final void onFailure(Call<ResponseModel<UpiModel>> call, Throwable t) {
        UpiCallbackContracts.UpiDefaultListener callback = this.listener;
        ((TeldaVoViewModel.FetchHandler) callback).outer.fetchResponse.setValue(null);
        ((TeldaVoViewModel.FetchHandler) callback).outer.loadingState.setValue(4);
    }

    @Override
    public final void onResponse(Call<ResponseModel<UpiModel>> call, Response<ResponseModel<UpiModel>> response) {
        // fetchResponse gets the body only for a 2xx status, and that body may be null. A non-2xx
        // status publishes null. loadingState ends at 4 either way.
        if (response.isSuccessful()) {
            UpiCallbackContracts.UpiDefaultListener callback = this.listener;
            ResponseModel<UpiModel> responseModel = response.body();
            ((TeldaVoViewModel.FetchHandler) callback).outer.fetchResponse.setValue(responseModel);
            ((TeldaVoViewModel.FetchHandler) callback).outer.loadingState.setValue(4);
        } else {
            UpiCallbackContracts.UpiDefaultListener callback = this.listener;
            Throwable exception = new Throwable(response.message());
            ((TeldaVoViewModel.FetchHandler) callback).outer.fetchResponse.setValue(null);
            ((TeldaVoViewModel.FetchHandler) callback).outer.loadingState.setValue(4);
        }
    }
}
