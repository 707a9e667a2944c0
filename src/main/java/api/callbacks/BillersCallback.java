/*
 * Chooses between result and error by whether the reply has a body, not by its response code.
 */
package api.callbacks;

import com.bravevex.Billpayments.ElectricityBills.model.BillersListResponse;
import com.bravevex.commonmodel.ResponseModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.payments.PaymentViewModel;

/**
 * Sends the billers list to the PaymentViewModel; failures go to the handler's onError.
 */
public final class BillersCallback implements Callback<ResponseModel<ArrayList<BillersListResponse>>> {

    public final PaymentViewModel viewModel;
    /**
     * Its onError receives no cause, so a non-2xx reply and a transport failure reach it the same
     * way.
     */
    public final PaymentApi.BillPayHandler handler;

    public BillersCallback(PaymentViewModel viewModel, PaymentApi.BillPayHandler handler) {
        this.viewModel = viewModel;
        this.handler = handler;
    }

    @Override
    public final void onFailure(Call<ResponseModel<ArrayList<BillersListResponse>>> call, Throwable th) {
        this.handler.onError();
    }

    @Override
    public final void onResponse(Call<ResponseModel<ArrayList<BillersListResponse>>> call, Response<ResponseModel<ArrayList<BillersListResponse>>> response) {
        if (response.isSuccessful()) {
            ResponseModel<ArrayList<BillersListResponse>> responseModel = response.body();
            // A non-null body publishes the whole ResponseModel, not just the list. A null body
            // posts the server message to errorMessage instead.
            if (responseModel.getResponseBody() != null) {
                viewModel.getBillersResponse().setValue(responseModel);
            } else {
                viewModel.getErrorMessage().setValue(responseModel.getResponseMessage());
            }
            // Set to 4 after either branch, but never on a transport failure or a non-2xx reply,
            // which go to handler.onError instead.
            viewModel.getErrorCode().setValue(4);
            return;
        }
        new Throwable(response.message());
        this.handler.onError();
    }
}
