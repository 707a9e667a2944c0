/*
 * Retrofit callback that writes help and support results straight into a PaymentViewModel it
 * holds, with no handler or error callback in between. Progress is hidden with View.GONE, which
 * also frees its layout space, in every outcome.
 */
package app.network.callback;

import android.view.View;

import viewmodel.PaymentViewModel;

import com.bravevex.HelpAndSupport.model.HelpSupportResponse;
import com.bravevex.commonmodel.ResponseModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class HelpSupportCallback implements Callback<ResponseModel<HelpSupportResponse>> {

    /**
     * Final, so every callback reports to the view model given at construction.
     */
    public final PaymentViewModel viewModel;

    public HelpSupportCallback(PaymentViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * A transport failure and a non-2xx response both set progress to View.GONE and
     * helpSupportResult to null, in that order.
     */
    @Override
    public void onFailure(Call<ResponseModel<HelpSupportResponse>> call, Throwable t) {
        viewModel.progressState.setValue(View.GONE);
        viewModel.helpSupportResult.setValue(null);
    }

    @Override
    public void onResponse(Call<ResponseModel<HelpSupportResponse>> call, Response<ResponseModel<HelpSupportResponse>> response) {
        if (response.isSuccessful()) {
            ResponseModel<HelpSupportResponse> model = response.body();
            // A 2xx body goes out unchecked, even when it is null or carries an error code; here
            // the result is set before progress, the reverse of the failure paths.
            viewModel.helpSupportResult.setValue(model);
            viewModel.progressState.setValue(View.GONE);
        } else {
            new Throwable(response.message());
            viewModel.progressState.setValue(View.GONE);
            viewModel.helpSupportResult.setValue(null);
        }

    }
}
