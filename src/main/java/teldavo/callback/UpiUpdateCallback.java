/*
 * Writes the update reply into UpiViewModel's verifyResult. A successful response's body is
 * stored. A network failure or non-2xx status stores null. Each path then sets progressState to
 * INVISIBLE, after verifyResult, so an observer of the spinner finds the result ready. setValue
 * relies on Retrofit running enqueue callbacks on the main thread.
 */
package teldavo.callback;

import android.view.View;

import com.bravevex.TeldaVo.model.UpiModel;
import com.bravevex.commonmodel.ResponseModel;

import app.upi.UpiViewModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback for the UPI update call. The listener must be a
 * UpiViewModel.UpdateHandler, since every branch casts to it.
 */
public final class UpiUpdateCallback implements Callback<ResponseModel<UpiModel>> {
    /**
     * The field is typed as the interface, but the constructor only accepts an UpdateHandler,
     * which keeps every cast below valid.
     */
    public final UpiCallbackContracts.UpiUpdateListener listener;

    public UpiUpdateCallback(UpiViewModel.UpdateHandler callback) {
        this.listener = callback;
    }

    @Override
    public final void onFailure(Call<ResponseModel<UpiModel>> call, Throwable t) {
        UpiCallbackContracts.UpiUpdateListener callback = this.listener;
        ((UpiViewModel.UpdateHandler) callback).outer.verifyResult.setValue(null);
        ((UpiViewModel.UpdateHandler) callback).outer.progressState.setValue(View.INVISIBLE);
    }

    @Override
    public final void onResponse(Call<ResponseModel<UpiModel>> call, Response<ResponseModel<UpiModel>> response) {
        if (response.isSuccessful()) {
            UpiCallbackContracts.UpiUpdateListener callback = this.listener;
            // This can be null for a successful reply with no content. verifyResult then reads
            // null, as after a failure.
            ResponseModel<UpiModel> responseModel = response.body();
            ((UpiViewModel.UpdateHandler) callback).outer.verifyResult.setValue(responseModel);
            ((UpiViewModel.UpdateHandler) callback).outer.progressState.setValue(View.INVISIBLE);
        } else {
            UpiCallbackContracts.UpiUpdateListener callback = this.listener;
            Throwable exception = new Throwable(response.message());
            ((UpiViewModel.UpdateHandler) callback).outer.verifyResult.setValue(null);
            ((UpiViewModel.UpdateHandler) callback).outer.progressState.setValue(View.INVISIBLE);
        }
    }
}
