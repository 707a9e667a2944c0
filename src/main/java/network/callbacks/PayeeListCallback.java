/*
 * Delivers the saved payee list reply to the handler's view model. In a 2xx reply, the success
 * code publishes the body list to payeeListLiveData, and any other code sets errorMessage from the
 * response message. loaderVisibility is set to 4 after both. A non-2xx status or a transport
 * failure calls onError.
 */
package network.callbacks;

import com.bravevex.SendMoney.payupi.model.ResponseSavePayee;
import com.bravevex.commonmodel.ResponseModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import profile.viewmodel.ClearErrorCallback;

/**
 * Publishes the saved payee list. The constructor accepts only a ClearErrorCallback, so the casts of
 * the listener field always succeed.
 */
public final class PayeeListCallback implements Callback<ResponseModel<ArrayList<ResponseSavePayee>>> {

    public final CallbackListeners.ClearListener clearListener;

    public PayeeListCallback(ClearErrorCallback clearListener) {
        this.clearListener = clearListener;
    }

    @Override
    public final void onFailure(Call<ResponseModel<ArrayList<ResponseSavePayee>>> call, Throwable t) {
        ((ClearErrorCallback) clearListener).onError();
    }

    @Override
    public final void onResponse(Call<ResponseModel<ArrayList<ResponseSavePayee>>> call, Response<ResponseModel<ArrayList<ResponseSavePayee>>> response) {
        if(response.isSuccessful()) {
            ResponseModel<ArrayList<ResponseSavePayee>> model = response.body();
            ClearErrorCallback handler = (ClearErrorCallback) clearListener;
            // Relies on a non-null body and response code on every 2xx reply.
            if (model.getResponseCode().equalsIgnoreCase("YPNXT000")) {
                handler.viewModel.payeeListLiveData.setValue(model.getResponseBody());
            } else {
                handler.viewModel.errorMessage.setValue(model.getResponseMessage());
            }
            // Set last, so observers of the list or of the error message have already run when the
            // loader state changes.
            handler.viewModel.loaderVisibility.setValue(4);
        } else {
            new Throwable(response.message());
            ((ClearErrorCallback) clearListener).onError();
        }
    }
}
