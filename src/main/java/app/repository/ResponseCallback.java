/*
 * Routes a mandate-history reply to one of three outcomes on the handler's view model: the list,
 * the server's message, or the handler's own error path. The progress view is hidden before any
 * branch, so every reply reaching onResponse clears it. A network failure goes straight to
 * handler.onError.
 */
package app.repository;

import android.view.View;

import com.bravevex.SendMoney.UpiPayAmount.model.ResponseSendMoney;
import com.bravevex.commonmodel.ResponseModel;

import java.util.ArrayList;

import app.filter.MandateHistoryCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Posts a mandate's transaction history into the view model's mandateListResult.
 */
public final class ResponseCallback implements Callback<ResponseModel<ArrayList<ResponseSendMoney>>> {
    public final MandateHistoryCallback handler;

    public ResponseCallback(MandateHistoryCallback handler) {
        this.handler = handler;
    }

    @Override
    public void onResponse(Call<ResponseModel<ArrayList<ResponseSendMoney>>> call, Response<ResponseModel<ArrayList<ResponseSendMoney>>> response) {
        ResponseModel<ArrayList<ResponseSendMoney>> body = response.body();
        handler.viewModel.progressVisibility.setValue(View.GONE);
        // The list is posted only when all four checks pass: a successful HTTP status, a body,
        // code YPNXT000 (case ignored) and a non-null list. If a body exists but a check fails,
        // its message is shown; with no body, onError runs.
        if (response.isSuccessful() && body != null && "YPNXT000".equalsIgnoreCase(body.getResponseCode()) && body.getResponseBody() != null) {
            handler.viewModel.mandateListResult.setValue(body);
        } else if (body != null) {
            handler.viewModel.errorLiveData.setValue(body.getResponseMessage());
        } else {
            handler.onError();
        }
    }

    @Override
    public void onFailure(Call<ResponseModel<ArrayList<ResponseSendMoney>>> call, Throwable t) {
        handler.onError();
    }
}
