/*
 * Passes a token string to a TokenHolder's tokenResponse when the response code equals YPNXT000
 * (case ignored); otherwise the server message goes to errorMessage. loaderVisibility is then set
 * to 4, the value of View.INVISIBLE. A 2xx response without a body, any non-2xx status, and a
 * transport failure all call the holder's onError instead.
 */
package app.payment.callback;

import com.bravevex.commonmodel.ResponseModel;

import hc.TokenViewModel.TokenHolder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class TokenResponseCallback implements Callback<ResponseModel<String>> {

    /**
     * Always the TokenHolder from the constructor, so the casts below succeed.
     */
    public final CallbackTargets.TokenTarget target;

    public TokenResponseCallback(TokenHolder tokenHolder) {
        this.target = tokenHolder;
    }

    @Override
    public void onResponse(Call<ResponseModel<String>> call, Response<ResponseModel<String>> response) {
        if (response.isSuccessful() && response.body() != null) {
            ResponseModel<String> model = response.body();
            TokenHolder holder = (TokenHolder) target;
            if (model.getResponseCode().equalsIgnoreCase("YPNXT000")) {
                holder.viewModel.tokenResponse.setValue(model.getResponseBody());
            } else {
                holder.viewModel.errorMessage.setValue(model.getResponseMessage());
            }
            holder.viewModel.loaderVisibility.setValue(4);
        } else {
            new Throwable(response.message());
            ((TokenHolder) target).onError();
        }
    }

    @Override
    public void onFailure(Call<ResponseModel<String>> call, Throwable e) {
        ((TokenHolder) target).onError();
    }
}
