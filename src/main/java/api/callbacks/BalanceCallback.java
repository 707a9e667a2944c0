/*
 * Receives the asynchronous reply of a balance check and writes it into the LiveData of the
 * CardVerifyViewModel it was built with, which is its only state. Each path hides the progress
 * indicator: INVISIBLE for transport or HTTP failures, and GONE once a 2xx reply was handled.
 */
package api.callbacks;

import android.view.View;
import app.accountlink.callbacks.CardVerifyViewModel;
import com.bravevex.LoginFlow.myaccounts.model.ResponseChkBal;
import com.bravevex.commonmodel.ResponseModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Routes balance-check results into the owning CardVerifyViewModel's progressVisibility,
 * errorMessage and balanceResult.
 */
public final class BalanceCallback implements Callback<ResponseModel<ResponseChkBal>> {
    public final CardVerifyViewModel viewModel;

    public BalanceCallback(CardVerifyViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onFailure(Call<ResponseModel<ResponseChkBal>> call, Throwable th) {
        viewModel.progressVisibility.setValue(View.INVISIBLE);
        viewModel.errorMessage.setValue(th.getLocalizedMessage());
    }

    @Override
    public final void onResponse(Call<ResponseModel<ResponseChkBal>> call, Response<ResponseModel<ResponseChkBal>> response) {
        if (response.isSuccessful()) {
            ResponseModel<ResponseChkBal> model = response.body();
                try {
                String responseMessage = model.getResponseMessage();
                // Only a status equal to "ERROR" (case-sensitive) posts the server message. Any
                // other status publishes the body as the balance result.
                if (model.getResponseStatus().equals("ERROR")) {
                    viewModel.errorMessage.setValue(responseMessage);
                } else {
                    viewModel.balanceResult.setValue(model.getResponseBody());
                }
                viewModel.progressVisibility.setValue(View.GONE);
            } catch (Exception e) {
                viewModel.progressVisibility.setValue(View.GONE);
            }
        } else {
            // For non-2xx replies, the HTTP reason phrase reaches errorMessage through the
            // Throwable's localized message.
            Throwable error = new Throwable(response.message());
                viewModel.progressVisibility.setValue(View.INVISIBLE);
            viewModel.errorMessage.setValue(error.getLocalizedMessage());
        }
    }
}
