/*
 * Passes a set-MPIN reply to an MpinSimpleCallback held as a SetMpinHandler. The body of any 2xx
 * reply reaches onSuccess unexamined. A non-2xx reply or a transport failure calls onError without
 * a cause, just as SetMpinCallback does apart from the handler type.
 */
package api.callbacks;

import com.bravevex.LoginFlow.myaccounts.model.ResponseSetMpin;
import com.bravevex.commonmodel.ResponseModel;

import app.accountlink.callbacks.MpinSimpleCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class SetMpinFallbackCallback implements Callback<ResponseModel<ResponseSetMpin>> {

    public final PaymentApi.SetMpinHandler handler;

    public SetMpinFallbackCallback(MpinSimpleCallback mpinSimpleCallback) {
        this.handler = mpinSimpleCallback;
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
