/*
 * Retrofit callback that hands a bank transfer's string result to a BankTransferHolder's view
 * model. With response code YPNXT000 (case ignored), the body becomes bankTransferResponse;
 * otherwise the server message becomes errorMessage. loaderVisibility is then set to 4, the value
 * of View.INVISIBLE. Non-2xx responses and call failures go to the holder's onError.
 */
package app.payment.callback;

import com.bravevex.commonmodel.ResponseModel;

import hc.BankTransferHolder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class BankResponseCallback implements Callback<ResponseModel<String>> {

    /**
     * Holds only the BankTransferHolder given to the constructor, so every cast succeeds.
     */
    public final CallbackTargets.ModelTarget target;

    public BankResponseCallback(BankTransferHolder bankTransferHolder) {
        this.target = bankTransferHolder;
    }

    @Override
    public void onResponse(Call<ResponseModel<String>> call, Response<ResponseModel<String>> response) {
        if (response.isSuccessful()) {
            ResponseModel<String> model = response.body();
            BankTransferHolder holder = (BankTransferHolder) target;
            if (model.getResponseCode().equalsIgnoreCase("YPNXT000")) {
                holder.viewModel.bankTransferResponse.setValue(model.getResponseBody());
            } else {
                holder.viewModel.errorMessage.setValue(model.getResponseMessage());
            }
            holder.viewModel.loaderVisibility.setValue(4);
        } else {
            new Throwable(response.message());
            ((BankTransferHolder) target).onError();
        }
    }

    @Override
    public void onFailure(Call<ResponseModel<String>> call, Throwable e) {
        ((BankTransferHolder) target).onError();
    }
}
