/*
 * Passes the get-payee reply, a list of saved payees wrapped in ResponseModel, to
 * SearchPayeesCallback. Every failure arrives as a Throwable.
 */
package repository;

import com.bravevex.SendMoney.payupi.model.ResponseSavePayee;
import com.bravevex.commonmodel.ResponseModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Hands the get-payee reply on; HTTP errors and failures go to onFailure. */
public final class SearchPayeesResponseHandler implements Callback<ResponseModel<ArrayList<ResponseSavePayee>>> {
    public final PayeeRepository.SearchPayeesCallback callback;

    public SearchPayeesResponseHandler(PayeeRepository.SearchPayeesCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<ResponseModel<ArrayList<ResponseSavePayee>>> call, Response<ResponseModel<ArrayList<ResponseSavePayee>>> response) {
        // A 2xx reply whose list is empty still counts as success; only a missing body fails.
        if (response.isSuccessful() && response.body() != null) {
            callback.onSuccess(response.body());
        } else {
            // The status message becomes the Throwable's message, so a non-2xx reply reaches the
            // same onFailure as a transport error.
            callback.onFailure(new Throwable(response.message()));
        }
    }

    @Override
    public void onFailure(Call<ResponseModel<ArrayList<ResponseSavePayee>>> call, Throwable t) {
        callback.onFailure(t);
    }
}
