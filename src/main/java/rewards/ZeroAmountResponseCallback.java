package rewards;

import com.bravevex.SendMoney.UpiPayAmount.model.ResponseSendMoney;
import com.bravevex.commonmodel.ResponseModel;

import api.callbacks.PaymentApi;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Hands the reply of a payment made fully with reward coins to the same handler a normal payment
 * uses: a 2xx reply with its body, anything else as an error.
 */
public final class ZeroAmountResponseCallback implements Callback<ResponseModel<ResponseSendMoney>> {
    public final PaymentApi.SendMoneyHandler handler;

    public ZeroAmountResponseCallback(PaymentApi.SendMoneyHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onResponse(Call<ResponseModel<ResponseSendMoney>> call, Response<ResponseModel<ResponseSendMoney>> response) {
        if (response.isSuccessful()) {
            handler.onSuccess(response.body());
        } else {
            handler.onError(new Throwable(response.message()));
        }
    }

    @Override
    public void onFailure(Call<ResponseModel<ResponseSendMoney>> call, Throwable t) {
        handler.onError(t);
    }
}
