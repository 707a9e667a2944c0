/*
 * Retrofit callback that puts a saved-payee list response into the view model held by
 * BankListListenerImpl, then sets its loading state. A 2xx response stores the body as it is,
 * possibly null. A failed call or a non-2xx status stores null instead.
 */
package app.network.callbacks2;

import android.view.View;
import com.bravevex.SendMoney.payupi.model.ResponseSavePayee;
import com.bravevex.commonmodel.ResponseModel;

import app.sendmoney.viewmodel.BankListListenerImpl;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class PayeeCallback implements Callback<ResponseModel<ArrayList<ResponseSavePayee>>> {
    /**
     * Declared as PayeeSink, but every use casts it back to BankListListenerImpl. Only the
     * constructor's parameter type keeps those casts valid.
     */
    public final CallbackContracts.PayeeSink target;

    public PayeeCallback(BankListListenerImpl target) {
        this.target = target;
    }

    @Override
    public void onFailure(Call<ResponseModel<ArrayList<ResponseSavePayee>>> call, Throwable t) {
        BankListListenerImpl listener = (BankListListenerImpl) target;
        // savePayeeLiveData is set before loadingState so that anything reacting to loadingState 4
        // already sees the new response.
        listener.viewModel.savePayeeLiveData.setValue(null);
        // View.INVISIBLE is 4, the same value onResponse sets, so every outcome ends with loading
        // state 4.
        listener.viewModel.loadingState.setValue(View.INVISIBLE);
    }

    @Override
    public void onResponse(Call<ResponseModel<ArrayList<ResponseSavePayee>>> call,
            Response<ResponseModel<ArrayList<ResponseSavePayee>>> response) {
        // One boxed value is used by both branches below.
        Integer loaderState = 4;
        // Only 2xx responses store the body. Other statuses store null and keep the message only
        // inside an unthrown Throwable.
        if (response.isSuccessful()) {
            ResponseModel<ArrayList<ResponseSavePayee>> model = response.body();
            BankListListenerImpl listener = (BankListListenerImpl) target;
            listener.viewModel.savePayeeLiveData.setValue(model);
            listener.viewModel.loadingState.setValue(loaderState);
        } else {
            new Throwable(response.message());
            BankListListenerImpl listener = (BankListListenerImpl) target;
            listener.viewModel.savePayeeLiveData.setValue(null);
            listener.viewModel.loadingState.setValue(loaderState);
        }
    }
}
