/*
 * Relays a set-MPIN reply to an MpinVerifyCallback, held as a SetMpinHandler. The body of any 2xx
 * reply goes to onSuccess without its response code being checked. A non-2xx reply and a transport
 * failure both call onError with no cause, so the handler cannot tell them apart.
 */
package api.callbacks;

import com.bravevex.LoginFlow.myaccounts.model.ResponseSetMpin;
import com.bravevex.commonmodel.ResponseModel;

import app.accountlink.callbacks.MpinVerifyCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class SetMpinCallback implements Callback<ResponseModel<ResponseSetMpin>> {

    public final PaymentApi.SetMpinHandler handler;

    public SetMpinCallback(MpinVerifyCallback mpinVerifyCallback) {
        this.handler = mpinVerifyCallback;
    }

    @Override
    public final void onFailure(Call<ResponseModel<ResponseSetMpin>> call, Throwable th) {
        this.handler.onError();
    }

    @Override
    public final void onResponse(Call<ResponseModel<ResponseSetMpin>> call, Response<ResponseModel<ResponseSetMpin>> response) {
        if (response.isSuccessful()) {
            this.handler.onSuccess(response.body());
        } else {
            PaymentApi.SetMpinHandler setMpinHandler = this.handler;
            new Throwable(response.message());
            setMpinHandler.onError();
        }
    }
}
