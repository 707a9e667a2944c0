/*
 * Bridges the recharge complaint-status Retrofit call to RechargeComplaintStatusListener, keeping
 * it in a public field and passing it either the body or a detail-free onError.
 */
package repository;

import com.bravevex.commonmodel.ResponseModel;
import com.bravevex.SendMoney.UpiPayAmount.model.ResponseSendMoney;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import viewmodel.RechargeComplaintStatusListener;

/** Hands a recharge complaint-status reply to RechargeComplaintStatusListener; HTTP errors and failures go to its onError. */
public final class RechargeComplaintStatusCallback implements Callback<ResponseModel<ResponseSendMoney>> {
    public final RechargeComplaintStatusListener handler;

    public RechargeComplaintStatusCallback(RechargeComplaintStatusListener handler) {
        this.handler = handler;
    }

    @Override
    public void onResponse(Call<ResponseModel<ResponseSendMoney>> call, Response<ResponseModel<ResponseSendMoney>> response) {
        // Success needs both a 2xx status and a body; the body's own response code is left for the
        // listener to interpret.
        if (response.isSuccessful() && response.body() != null) {
            handler.onResult(response.body());
        } else {
            handler.onError();
        }
    }

    @Override
    public void onFailure(Call<ResponseModel<ResponseSendMoney>> call, Throwable t) {
        handler.onError();
    }
}
