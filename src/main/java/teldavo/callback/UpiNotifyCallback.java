/*
 * Writes the notify reply into the handler's view model. A successful response's body goes to
 * addResult. A transport failure or a non-2xx status writes null. Each path then hides
 * progressState, and does so after addResult, so an observer of the spinner finds the result
 * already set. setValue relies on Retrofit running enqueue callbacks on the main thread.
 */
package teldavo.callback;

import android.view.View;

import com.bravevex.TeldaVo.model.UpiModel;
import com.bravevex.commonmodel.ResponseModel;

import app.upi.UpiNotifyHandler;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback for the notify call. The listener must be a UpiNotifyHandler, since every branch
 * casts to it.
 */
public final class UpiNotifyCallback implements Callback<ResponseModel<UpiModel>> {
    /**
     * Declared as the interface, but the constructor only stores a UpiNotifyHandler, so each cast
     * below succeeds.
     */
    public final UpiCallbackContracts.UpiNotifyListener listener;

    public UpiNotifyCallback(UpiNotifyHandler callback) {
        this.listener = callback;
    }

    @Override
    public final void onFailure(Call<ResponseModel<UpiModel>> call, Throwable t) {
        UpiCallbackContracts.UpiNotifyListener callback = this.listener;
        ((UpiNotifyHandler) callback).viewModel.addResult.setValue(null);
        ((UpiNotifyHandler) callback).viewModel.progressState.setValue(View.INVISIBLE);
    }

    @Override
    public final void onResponse(Call<ResponseModel<UpiModel>> call, Response<ResponseModel<UpiModel>> response) {
        if (response.isSuccessful()) {
            UpiCallbackContracts.UpiNotifyListener callback = this.listener;
            // This may be null for a successful reply with no content. addResult then reads the
            // same as after a failure.
            ResponseModel<UpiModel> responseModel = response.body();
            ((UpiNotifyHandler) callback).viewModel.addResult.setValue(responseModel);
            ((UpiNotifyHandler) callback).viewModel.progressState.setValue(View.INVISIBLE);
        } else {
            UpiCallbackContracts.UpiNotifyListener callback = this.listener;
            Throwable exception = new Throwable(response.message());
            ((UpiNotifyHandler) callback).viewModel.addResult.setValue(null);
            ((UpiNotifyHandler) callback).viewModel.progressState.setValue(View.INVISIBLE);
        }
    }
}
