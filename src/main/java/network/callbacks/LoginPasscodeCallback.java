/*
 * Adapts a Retrofit reply for the login passcode request to the two-method LoginPasscodeListener.
 * An HTTP 2xx reply goes to onSuccess with the body as Retrofit parsed it. Any other status, or a
 * transport failure, goes to onError with no details.
 */
package network.callbacks;

import com.bravevex.LoginFlow.passcode.model.ResponseLoginPasscode;
import com.bravevex.commonmodel.ResponseModel;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Routes a login passcode reply to the listener.
 */
public final class LoginPasscodeCallback implements retrofit2.Callback<ResponseModel<ResponseLoginPasscode>> {
    public final CallbackListeners.LoginPasscodeListener listener;

    public LoginPasscodeCallback(CallbackListeners.LoginPasscodeListener listener) {
        this.listener = listener;
    }
    @Override
    public final void onFailure(Call<ResponseModel<ResponseLoginPasscode>> call, Throwable t) {
        listener.onError();
    }
    @Override
    public final void onResponse(Call<ResponseModel<ResponseLoginPasscode>> call, Response<ResponseModel<ResponseLoginPasscode>> response) {
        // No response code is checked here, so the listener must check it itself; body() is null
        // for an empty 2xx reply.
        if(response.isSuccessful()) listener.onSuccess(response.body());
        else {
            new Throwable(response.message());
            listener.onError();
        }
    }
}
