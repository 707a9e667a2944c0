package teldavo.callback;

import com.bravevex.TeldaVo.model.UpiModel;
import com.bravevex.commonmodel.ResponseModel;

import app.upi.NotifyHandler;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback for the notify call. The listener must be a NotifyHandler, since every branch
 * casts to it.
 */
public final class UpiNotifyCallback implements Callback<ResponseModel<UpiModel>> {
    public final UpiCallbackContracts.UpiNotifyListener listener;

    public UpiNotifyCallback(NotifyHandler callback) {
        this.listener = callback;
    }

    @Override
    public final void onFailure(Call<ResponseModel<UpiModel>> call, Throwable t) {
        UpiCallbackContracts.UpiNotifyListener callback = this.listener;
        ((NotifyHandler) callback).viewModel.notifyResponse.setValue(null);
        ((NotifyHandler) callback).viewModel.loadingState.setValue(4);
    }

    @Override
    public final void onResponse(Call<ResponseModel<UpiModel>> call, Response<ResponseModel<UpiModel>> response) {
        // notifyResponse gets the body only for a 2xx status, and that body may be null. A non-2xx
        // status publishes null. loadingState always ends at 4.
        if (response.isSuccessful()) {
            UpiCallbackContracts.UpiNotifyListener callback = this.listener;
            ResponseModel<UpiModel> responseModel = response.body();
            ((NotifyHandler) callback).viewModel.notifyResponse.setValue(responseModel);
            ((NotifyHandler) callback).viewModel.loadingState.setValue(4);
        } else {
            UpiCallbackContracts.UpiNotifyListener callback = this.listener;
            Throwable exception = new Throwable(response.message());
            ((NotifyHandler) callback).viewModel.notifyResponse.setValue(null);
            ((NotifyHandler) callback).viewModel.loadingState.setValue(4);
        }
    }
}
