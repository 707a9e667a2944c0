/*
 * Passes the change-passcode reply to a LoginPasscodeListener with the same split as
 * LoginPasscodeCallback. A 2xx status reaches onSuccess with the parsed body, while a non-2xx
 * status or a transport failure reaches onError.
 */
package network.callbacks;

import com.bravevex.LoginFlow.passcode.model.ResponseLoginPasscode;
import com.bravevex.commonmodel.ResponseModel;

import retrofit2.Call;
import retrofit2.Response;


/**
 * Same flow as LoginPasscodeCallback, for the change-passcode request.
 */
public final class LoginPasscodeRetryCallback implements retrofit2.Callback<ResponseModel<ResponseLoginPasscode>> {
    public final CallbackListeners.LoginPasscodeListener listener;

    public LoginPasscodeRetryCallback(CallbackListeners.LoginPasscodeListener listener) {
        this.listener = listener;
    }
    /**
     * Retrofit calls onFailure for I/O errors and for bodies that fail to convert, so the listener
     * cannot tell these apart from an HTTP error.
     */
    @Override
    public final void onFailure(Call<ResponseModel<ResponseLoginPasscode>> call, Throwable t) {
        listener.onError();
    }
    @Override
    public final void onResponse(Call<ResponseModel<ResponseLoginPasscode>> call, Response<ResponseModel<ResponseLoginPasscode>> response) {
        if(response.isSuccessful()) listener.onSuccess(response.body());
        else {
            new Throwable(response.message());
            listener.onError();
        }
    }
}
