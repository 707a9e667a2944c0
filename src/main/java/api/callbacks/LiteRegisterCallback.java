/*
 * Relays a lite-registration reply to the LiteRegisterHandler given by
 * PaymentApi.registerLiteFromFragment. The body of a 2xx reply goes to onSuccess unexamined, and a
 * transport failure passes its own Throwable on.
 */
package api.callbacks;

import com.bravevex.commonmodel.ResponseModel;
import com.bravevex.dorvoZo.model.ResponseLiteRegister;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class LiteRegisterCallback implements Callback<ResponseModel<ResponseLiteRegister>> {

    public final PaymentApi.LiteRegisterHandler handler;

    public LiteRegisterCallback(PaymentApi.LiteRegisterHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onFailure(Call<ResponseModel<ResponseLiteRegister>> call, Throwable th) {
        this.handler.onError(th);
    }

    @Override
    public final void onResponse(Call<ResponseModel<ResponseLiteRegister>> call, Response<ResponseModel<ResponseLiteRegister>> response) {
        if (response.isSuccessful()) {
            this.handler.onSuccess(response.body());
        } else {
            // A non-2xx reply becomes a new Throwable holding only the HTTP status message; the
            // error body is not read.
            this.handler.onError(new Throwable(response.message()));
        }
    }
}
