/*
 * Adapts a Retrofit UPI call to a UpiResultListener. A successful HTTP response passes its body to
 * onSuccess. A transport failure or a non-2xx status both call onError, which carries no details.
 */
package teldavo.callback;

import com.bravevex.TeldaVo.model.UpiModel;
import com.bravevex.commonmodel.ResponseModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class SimpleUpiCallback implements Callback<ResponseModel<UpiModel>> {
    public final UpiCallbackContracts.UpiResultListener listener;

    public SimpleUpiCallback(UpiCallbackContracts.UpiResultListener callback) {
        this.listener = callback;
    }

    @Override
    public final void onFailure(Call<ResponseModel<UpiModel>> call, Throwable t) {
        this.listener.onError();
    }

    @Override
    public final void onResponse(Call<ResponseModel<UpiModel>> call, Response<ResponseModel<UpiModel>> response) {
        if (response.isSuccessful()) {
            // Retrofit may give a null body for a successful reply with no content, and onSuccess
            // receives that null.
            this.listener.onSuccess(response.body());
        } else {
            Throwable exception = new Throwable(response.message());
            this.listener.onError();
        }
    }
}
