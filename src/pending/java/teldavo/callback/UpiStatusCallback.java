package teldavo.callback;

import com.bravevex.TeldaVo.model.UpiModel;
import com.bravevex.commonmodel.ResponseModel;

import app.upi.TeldaVoViewModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback for the status call. The listener must be a
 * TeldaVoViewModel.StatusHandler, since every branch casts to it.
 */
public final class UpiStatusCallback implements Callback<ResponseModel<UpiModel>> {
    public final UpiCallbackContracts.UpiStatusListener listener;

    public UpiStatusCallback(TeldaVoViewModel.StatusHandler callback) {
        this.listener = callback;
    }

    @Override
    public final void onFailure(Call<ResponseModel<UpiModel>> call, Throwable t) {
        UpiCallbackContracts.UpiStatusListener callback = this.listener;
        ((TeldaVoViewModel.StatusHandler) callback).outer.statusResponse.setValue(null);
        ((TeldaVoViewModel.StatusHandler) callback).outer.loadingState.setValue(4);
    }

    @Override
    public final void onResponse(Call<ResponseModel<UpiModel>> call, Response<ResponseModel<UpiModel>> response) {
        // statusResponse gets the body only for a 2xx status, and that body may be null. A non-2xx
        // status publishes null. loadingState ends at 4 either way.
        if (response.isSuccessful()) {
            UpiCallbackContracts.UpiStatusListener callback = this.listener;
            ResponseModel<UpiModel> responseModel = response.body();
            ((TeldaVoViewModel.StatusHandler) callback).outer.statusResponse.setValue(responseModel);
            ((TeldaVoViewModel.StatusHandler) callback).outer.loadingState.setValue(4);
        } else {
            UpiCallbackContracts.UpiStatusListener callback = this.listener;
            Throwable exception = new Throwable(response.message());
            ((TeldaVoViewModel.StatusHandler) callback).outer.statusResponse.setValue(null);
            ((TeldaVoViewModel.StatusHandler) callback).outer.loadingState.setValue(4);
        }
    }
}
