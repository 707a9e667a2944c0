package oc;

import com.bravevex.SendMoney.UpiPayAmount.model.ResponseSendMoney;
import com.bravevex.commonmodel.ResponseModel;

import repository.SendMoneyRepository;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback for a redemption-status request. The callback it is given declares no methods,
 * so the reply is received and not passed on.
 */
public final class SendMoneyCallbackAdapter implements Callback<ResponseModel<ResponseSendMoney>> {
    public final SendMoneyRepository.SendMoneyCallback callback;

    public SendMoneyCallbackAdapter(SendMoneyRepository.SendMoneyCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<ResponseModel<ResponseSendMoney>> call, Response<ResponseModel<ResponseSendMoney>> response) {
    }

    @Override
    public void onFailure(Call<ResponseModel<ResponseSendMoney>> call, Throwable t) {
    }
}
