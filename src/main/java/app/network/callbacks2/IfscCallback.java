/*
 * Retrofit callback that puts an IFSC list response into the view model held by
 * PayeeListListenerImpl, then sets its loading state. A 2xx response stores the body as it is,
 * possibly null. A failed call or a non-2xx status stores null instead.
 */
package app.network.callbacks2;

import android.view.View;
import com.bravevex.SendMoney.BankMoneyTransfer.model.ResponseIfsc;
import com.bravevex.commonmodel.ResponseModel;

import app.sendmoney.viewmodel.PayeeListListenerImpl;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class IfscCallback implements Callback<ResponseModel<ArrayList<ResponseIfsc>>> {
    /**
     * Declared as IfscSink, but every use casts it back to PayeeListListenerImpl. Only the
     * constructor's parameter type keeps those casts valid.
     */
    public final CallbackContracts.IfscSink target;

    public IfscCallback(PayeeListListenerImpl target) {
        this.target = target;
    }

    @Override
    public void onFailure(Call<ResponseModel<ArrayList<ResponseIfsc>>> call, Throwable t) {
        PayeeListListenerImpl listener = (PayeeListListenerImpl) target;
        // ifscLiveData is set before loadingState so that anything reacting to loadingState 4
        // already sees the new response.
        listener.viewModel.ifscLiveData.setValue(null);
        // View.INVISIBLE is 4, the same value onResponse sets, so every outcome ends with loading
        // state 4.
        listener.viewModel.loadingState.setValue(View.INVISIBLE);
    }

    @Override
    public void onResponse(Call<ResponseModel<ArrayList<ResponseIfsc>>> call,
            Response<ResponseModel<ArrayList<ResponseIfsc>>> response) {
        // One boxed value is used by both branches below.
        Integer loaderState = 4;
        // Only 2xx responses store the body. Other statuses store null and keep the message only
        // inside an unthrown Throwable.
        if (response.isSuccessful()) {
            ResponseModel<ArrayList<ResponseIfsc>> model = response.body();
            PayeeListListenerImpl listener = (PayeeListListenerImpl) target;
            listener.viewModel.ifscLiveData.setValue(model);
            listener.viewModel.loadingState.setValue(loaderState);
        } else {
            new Throwable(response.message());
            PayeeListListenerImpl listener = (PayeeListListenerImpl) target;
            listener.viewModel.ifscLiveData.setValue(null);
            listener.viewModel.loadingState.setValue(loaderState);
        }
    }
}
