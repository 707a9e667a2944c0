/*
 * Turns the Retrofit result of a BBPS complaint-status call into BbpsComplaintStatusListener
 * events: onResult with a body, or onError.
 */
package repository;

import com.bravevex.commonmodel.ResponseModel;
import com.bravevex.SendMoney.UpiPayAmount.model.ResponseSendMoney;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import viewmodel.BbpsComplaintStatusListener;

/** Hands a BBPS complaint-status reply to BbpsComplaintStatusListener; HTTP errors and failures go to its onError. */
public final class BbpsComplaintStatusCallback implements Callback<ResponseModel<ResponseSendMoney>> {
    public final BbpsComplaintStatusListener handler;

    public BbpsComplaintStatusCallback(BbpsComplaintStatusListener handler) {
        this.handler = handler;
    }

    @Override
    public void onResponse(Call<ResponseModel<ResponseSendMoney>> call, Response<ResponseModel<ResponseSendMoney>> response) {
        // A 2xx code with a null body is treated as an error, so onResult is only given a non-null
        // body.
        if (response.isSuccessful() && response.body() != null) {
            handler.onResult(response.body());
        } else {
            handler.onError();
        }
    }

    @Override
    public void onFailure(Call<ResponseModel<ResponseSendMoney>> call, Throwable t) {
        // Transport and conversion errors end here; the Throwable is not passed on, so the handler
        // cannot tell them from an HTTP error.
        handler.onError();
    }
}
