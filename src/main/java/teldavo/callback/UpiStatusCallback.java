/*
 * Writes the status reply into UpiViewModel. A successful response's body goes to statusResult. A
 * transport failure or non-2xx status writes null instead. Every path then sets progressState to
 * INVISIBLE, after statusResult, so the new result is in place when the spinner hides. setValue
 * depends on Retrofit delivering enqueue callbacks on the main thread.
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
 * Retrofit callback for the status call. The listener must be a
 * UpiViewModel.StatusHandler, since every branch casts to it.
 */
public final class UpiStatusCallback implements Callback<ResponseModel<UpiModel>> {
    /**
     * The field uses the interface type, but the constructor only stores a StatusHandler, which
     * keeps the casts valid.
     */
    public final UpiCallbackContracts.UpiStatusListener listener;

    public UpiStatusCallback(UpiViewModel.StatusHandler callback) {
        this.listener = callback;
    }

    @Override
    public final void onFailure(Call<ResponseModel<UpiModel>> call, Throwable t) {
        UpiCallbackContracts.UpiStatusListener callback = this.listener;
        ((UpiViewModel.StatusHandler) callback).outer.statusResult.setValue(null);
        ((UpiViewModel.StatusHandler) callback).outer.progressState.setValue(View.INVISIBLE);
    }

    @Override
    public final void onResponse(Call<ResponseModel<UpiModel>> call, Response<ResponseModel<UpiModel>> response) {
        if (response.isSuccessful()) {
            UpiCallbackContracts.UpiStatusListener callback = this.listener;
            // This may be null for a successful reply with no content. statusResult then reads
            // null, the same as on failure.
            ResponseModel<UpiModel> responseModel = response.body();
            ((UpiViewModel.StatusHandler) callback).outer.statusResult.setValue(responseModel);
            ((UpiViewModel.StatusHandler) callback).outer.progressState.setValue(View.INVISIBLE);
        } else {
            UpiCallbackContracts.UpiStatusListener callback = this.listener;
            Throwable exception = new Throwable(response.message());
            ((UpiViewModel.StatusHandler) callback).outer.statusResult.setValue(null);
            ((UpiViewModel.StatusHandler) callback).outer.progressState.setValue(View.INVISIBLE);
        }
    }
}
