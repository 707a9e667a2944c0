package api.callbacks;

import com.bravevex.Billpayments.ElectricityBills.model.BillersListResponse;
import com.bravevex.commonmodel.ResponseModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import payments.BillPaymentViewModel.BillersListPresenter;

/**
 * Sends the billers list to the presenter's view model. The handler is only ever set from a
 * BillersListPresenter, so the casts cannot fail.
 */
public final class BillersCallback implements Callback<ResponseModel<ArrayList<BillersListResponse>>> {

    public final PaymentApi.ElectricityBillersHandler handler;

    public BillersCallback(BillersListPresenter presenter) {
        this.handler = presenter;
    }

    @Override
    public final void onFailure(Call<ResponseModel<ArrayList<BillersListResponse>>> call, Throwable th) {
        ((BillersListPresenter) this.handler).onError();
    }

    @Override
    public final void onResponse(Call<ResponseModel<ArrayList<BillersListResponse>>> call, Response<ResponseModel<ArrayList<BillersListResponse>>> response) {
        if (response.isSuccessful()) {
            BillersListPresenter presenter = (BillersListPresenter) this.handler;
            ResponseModel<ArrayList<BillersListResponse>> responseModel = response.body();
            // A null body is treated as failure and its message goes to errorMessage.
            if (responseModel.getResponseBody() != null) {
                presenter.viewModel.billersResponse.setValue(responseModel);
            } else {
                presenter.viewModel.errorMessage.setValue(responseModel.getResponseMessage());
            }
            // Runs for both the list and the error path.
            presenter.viewModel.loaderVisibility.setValue(4);
            return;
        }
        // Non-2xx responses call onError without reading the body.
        BillersListPresenter presenter2 = (BillersListPresenter) this.handler;
        new Throwable(response.message());
        presenter2.onError();
    }
}
