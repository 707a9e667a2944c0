/*
 * Writes the UPI fetch reply into UpiViewModel state. The body of a successful response goes to
 * saveResult. A network failure or unsuccessful status writes null instead. Every path then sets
 * progressState to INVISIBLE. The calls use setValue, which relies on Retrofit delivering enqueue
 * callbacks on the Android main thread.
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
 * Retrofit callback for the UPI fetch call. The listener must be a
 * UpiViewModel.FetchHandler, since every branch casts to it.
 */
public final class UpiFetchCallback implements Callback<ResponseModel<UpiModel>> {
    /**
     * The field is typed as the interface, but the constructor only accepts a FetchHandler, which
     * is what keeps the casts below valid.
     */
    public final UpiCallbackContracts.UpiDefaultListener listener;

    public UpiFetchCallback(UpiViewModel.FetchHandler callback) {
        this.listener = callback;
    }

    @Override
    public final void onFailure(Call<ResponseModel<UpiModel>> call, Throwable t) {
        UpiCallbackContracts.UpiDefaultListener callback = this.listener;
        ((UpiViewModel.FetchHandler) callback).outer.saveResult.setValue(null);
        ((UpiViewModel.FetchHandler) callback).outer.progressState.setValue(View.INVISIBLE);
    }

    @Override
    public final void onResponse(Call<ResponseModel<UpiModel>> call, Response<ResponseModel<UpiModel>> response) {
        // saveResult is set before progressState, so an observer reacting to the spinner hiding
        // already finds the new result.
        if (response.isSuccessful()) {
            UpiCallbackContracts.UpiDefaultListener callback = this.listener;
            // This body can be null for a successful reply with no content, so observers see null
            // here too. They can't tell it from a failed call.
            ResponseModel<UpiModel> responseModel = response.body();
            ((UpiViewModel.FetchHandler) callback).outer.saveResult.setValue(responseModel);
            ((UpiViewModel.FetchHandler) callback).outer.progressState.setValue(View.INVISIBLE);
        } else {
            UpiCallbackContracts.UpiDefaultListener callback = this.listener;
            Throwable exception = new Throwable(response.message());
            ((UpiViewModel.FetchHandler) callback).outer.saveResult.setValue(null);
            ((UpiViewModel.FetchHandler) callback).outer.progressState.setValue(View.INVISIBLE);
        }
    }
}
