/*
 * Completes a string-bodied request without reporting anything back. A 2xx reply reads the body
 * and drops it, and other statuses only construct a Throwable. A transport failure does nothing,
 * so neither a listener method nor a view model is reached.
 */
package network.callbacks;

import com.bravevex.commonmodel.ResponseModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import profile.viewmodel.EmptyCallback;

public final class NoOpStringCallback implements Callback<ResponseModel<String>> {

    public final CallbackListeners.ProfileOtpListener profileOtpListener;

    public NoOpStringCallback(EmptyCallback profileOtpListener) {
        this.profileOtpListener = profileOtpListener;
    }

    @Override
    public final void onFailure(Call<ResponseModel<String>> call, Throwable t) {
        // the result is ignored
    }

    @Override
    public final void onResponse(Call<ResponseModel<String>> call, Response<ResponseModel<String>> response) {
        if(response.isSuccessful())
            response.body();
        else
            new Throwable(response.message());
    }
}
