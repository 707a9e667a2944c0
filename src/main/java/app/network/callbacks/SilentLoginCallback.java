/*
 * Consumes a Retrofit login call without reporting anything: neither a failure nor a response
 * reaches the stored listener or any view model, so a caller gets no result from this callback.
 * The constructor takes an EmptyLoginListener but keeps it only under the marker type.
 */
package app.network.callbacks;

import com.bravevex.OnBoardingFlow.registration.model.ResponseBodyLogin;
import com.bravevex.commonmodel.ResponseModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import registration.viewmodel.EmptyLoginListener;

public final class SilentLoginCallback implements Callback<ResponseModel<ResponseBodyLogin>> {

    public final CallbackContracts.ActionListener delegate;

    public SilentLoginCallback(EmptyLoginListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onFailure(Call<ResponseModel<ResponseBodyLogin>> call, Throwable t) {
        // The listener takes no action on failure.
    }

    @Override
    public void onResponse(Call<ResponseModel<ResponseBodyLogin>> call,
                           Response<ResponseModel<ResponseBodyLogin>> response) {
        // A 2xx status only reads the body; nothing is passed on.
        if (response.isSuccessful()) {
            ResponseModel<ResponseBodyLogin> model = response.body();
        } else {
            Throwable error = new Throwable(response.message());
        }
    }
}
