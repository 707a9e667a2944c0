/*
 * Handles the reply to a bank outage request through the PromoBannerCallback held in listener.
 * Every outcome sets the handler's loaderVisibility to 4. The account goes to bankOutageAccount
 * only for a 2xx reply whose response code equals ServerResponseCode.YPNXT000 as a string and
 * whose body is present.
 */
package app.callback;

import com.bravevex.OnBoardingFlow.homepage.model.BankOutageAccount;
import com.bravevex.commonmodel.ResponseModel;
import com.bravevex.network.ServerResponseCode;

import dorvozo.PromoBannerCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class BankOutageCallback implements Callback<ResponseModel<BankOutageAccount>> {
    /**
     * Typed as the listener interface but set only by the constructor from a PromoBannerCallback,
     * so each cast back to that type below succeeds.
     */
    public final CallbackContracts.BankOutageListener listener;

    public BankOutageCallback(PromoBannerCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void onResponse(Call<ResponseModel<BankOutageAccount>> call,
                           Response<ResponseModel<BankOutageAccount>> response) {
        if (response.isSuccessful()) {
            ResponseModel<BankOutageAccount> model = response.body();
            PromoBannerCallback handler = (PromoBannerCallback) listener;
            // Set on every 2xx, before the code check. Non-2xx responses and failures also hide
            // the loader.
            handler.viewModel.loaderVisibility.setValue(4);
            // equals is an exact, case-sensitive match, unlike the equalsIgnoreCase checks in the
            // send money callbacks. A matching code with a null body posts nothing, and only the
            // loader changes.
            if (model.getResponseCode().equals(ServerResponseCode.YPNXT000.toString())
                    && model.getResponseBody() != null) {
                handler.viewModel.bankOutageAccount.setValue(model.getResponseBody());
            }
        } else {
            new Throwable(response.message());
            ((PromoBannerCallback) listener).viewModel.loaderVisibility.setValue(4);
        }
    }

    @Override
    public final void onFailure(Call<ResponseModel<BankOutageAccount>> call, Throwable t) {
        // Failures only hide the loader.
        ((PromoBannerCallback) listener).viewModel.loaderVisibility.setValue(4);
    }
}
