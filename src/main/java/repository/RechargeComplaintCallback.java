/*
 * Bridges the recharge complaint Retrofit call to RechargeComplaintHandler, passing the full
 * ResponseModel on success and no detail at all on error.
 */
package repository;

import com.bravevex.commonmodel.ResponseModel;
import com.bravevex.SendMoney.UpiPayAmount.model.ResponseSendMoney;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import viewmodel.RechargeComplaintHandler;

/** Hands a recharge complaint reply to RechargeComplaintHandler; HTTP errors and failures go to its onError. */
public final class RechargeComplaintCallback implements Callback<ResponseModel<ResponseSendMoney>> {
    public final RechargeComplaintHandler handler;

    public RechargeComplaintCallback(RechargeComplaintHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onResponse(Call<ResponseModel<ResponseSendMoney>> call, Response<ResponseModel<ResponseSendMoney>> response) {
        // Transport failures, non-2xx statuses and empty 2xx bodies all end in the same onError,
        // so the handler cannot tell them apart.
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
