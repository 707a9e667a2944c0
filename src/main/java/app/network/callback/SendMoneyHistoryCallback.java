/*
 * Retrofit callback that delivers a list of send-money records to the view model of a
 * ListErrorHandler as sendMoneyListResult. The whole ResponseModel wrapper is published, so its
 * response code and list are inspected by observers, not here.
 */
package app.network.callback;

import android.view.View;

import com.bravevex.SendMoney.UpiPayAmount.model.ResponseSendMoney;
import com.bravevex.commonmodel.ResponseModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import viewmodel.ListErrorHandler;

public final class SendMoneyHistoryCallback implements Callback<ResponseModel<ArrayList<ResponseSendMoney>>> {

    /**
     * Final and set only from a ListErrorHandler, so every cast here is to its own type.
     */
    public final ListErrorHandler presenter;
    public SendMoneyHistoryCallback(ListErrorHandler presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call<ResponseModel<ArrayList<ResponseSendMoney>>> call, Response<ResponseModel<ArrayList<ResponseSendMoney>>> response) {
        // On 2xx the body goes to sendMoneyListResult unchecked and progress becomes INVISIBLE. Any
        // other status shares onError with transport failures.
        if (response.isSuccessful()) {
            ResponseModel<ArrayList<ResponseSendMoney>> model = response.body();
            ListErrorHandler handler = (ListErrorHandler) this.presenter;
            // The model, or the list inside it, may be null, and no check happens before
            // publishing.
            handler.viewModel.sendMoneyListResult.setValue(model);
            handler.viewModel.progressState.setValue(View.INVISIBLE);
        } else {
            new Throwable(response.message());
            ((ListErrorHandler) this.presenter).onError();
        }

    }

    /**
     * No progress change on this path; only the handler's onError runs.
     */
    @Override
    public void onFailure(Call<ResponseModel<ArrayList<ResponseSendMoney>>> call, Throwable t) {
        ((ListErrorHandler) this.presenter).onError();
    }
}
