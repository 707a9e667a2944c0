/*
 * Publishes a ResponseModel<ResponseInterActive> reply into a CardVerifyViewModel. A successful
 * HTTP reply goes to errorMessage when the status is ERROR and to interActiveResult otherwise,
 * then hides the loader with View.GONE. An HTTP error or transport failure hides it with
 * View.INVISIBLE and posts a message to errorMessage.
 */
package app.bank.callbacks;

import android.view.View;

import com.bravevex.LoginFlow.myaccounts.model.ResponseInterActive;
import com.bravevex.commonmodel.ResponseModel;

import app.accountlink.callbacks.CardVerifyViewModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class InteractiveResponseCallback implements Callback<ResponseModel<ResponseInterActive>> {
    public final CardVerifyViewModel viewModel;

    public InteractiveResponseCallback(CardVerifyViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onResponse(Call<ResponseModel<ResponseInterActive>> call, Response<ResponseModel<ResponseInterActive>> response) {
        if (response.isSuccessful()) {
            ResponseModel<ResponseInterActive> model = response.body();
            try {
                // Read before the status check, so a null body throws here and lands in the catch,
                // which still hides the loader.
                String responseMessage = model.getResponseMessage();
                // A null status throws here. The catch still passes 8 for the loader and sends
                // the exception message as errorMessage.
                if (model.getResponseStatus().equals("ERROR")) {
                    viewModel.errorMessage.setValue(responseMessage);
                } else {
                    viewModel.interActiveResult.setValue(model.getResponseBody());
                }
                viewModel.progressVisibility.setValue(View.GONE);
            } catch (Exception e) {
                viewModel.errorMessage.setValue(e.getLocalizedMessage());
                viewModel.progressVisibility.setValue(View.GONE);
            }
        } else {
            // Wraps the HTTP reason phrase so errorMessage receives it through
            // getLocalizedMessage.
            Throwable e = new Throwable(response.message());
            viewModel.progressVisibility.setValue(View.INVISIBLE);
            viewModel.errorMessage.setValue(e.getLocalizedMessage());
        }
    }

    @Override
    public void onFailure(Call<ResponseModel<ResponseInterActive>> call, Throwable t) {
        viewModel.progressVisibility.setValue(View.INVISIBLE);
        viewModel.errorMessage.setValue(t.getLocalizedMessage());
    }
}
