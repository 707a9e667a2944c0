/*
 * Retrofit callback that routes a string-bodied response into an ApiStringHolder's view model.
 * When the response code equals YPNXT000 (case ignored), the body becomes nicknameResult; any
 * other code sends the server message to errorMessage. In both cases loadingState is then set to
 * View.INVISIBLE. A non-2xx status or a transport failure calls the holder's onError instead.
 */
package app.payment.callback;

import android.view.View;

import com.bravevex.commonmodel.ResponseModel;

import hc.ApiStringHolder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ApiStringCallback implements Callback<ResponseModel<String>> {

    /**
     * Only the ApiStringHolder given to the constructor is ever stored, so the casts below always
     * succeed.
     */
    public final CallbackTargets.BankTarget target;

    public ApiStringCallback(ApiStringHolder apiStringHolder) {
        this.target = apiStringHolder;
    }

    @Override
    public void onResponse(Call<ResponseModel<String>> call, Response<ResponseModel<String>> response) {
        if (response.isSuccessful()) {
            ResponseModel<String> model = response.body();
            ApiStringHolder holder = (ApiStringHolder) target;
            if (model.getResponseCode().equalsIgnoreCase("YPNXT000")) {
                holder.viewModel.nicknameResult.setValue(model.getResponseBody());
            } else {
                holder.viewModel.errorMessage.setValue(model.getResponseMessage());
            }
            holder.viewModel.loadingState.setValue(View.INVISIBLE);
        } else {
            new Throwable(response.message());
            ((ApiStringHolder) target).onError();
        }
    }

    @Override
    public void onFailure(Call<ResponseModel<String>> call, Throwable e) {
        ((ApiStringHolder) target).onError();
    }
}
