/*
 * Retrofit callback that sends a string result to a StatusHolder's view model. When the response
 * code equals YPNXT000 (case ignored), the body becomes deletePhotoResult; any other code sends
 * the server message to errorMessage. Either way loadingState is then set to View.INVISIBLE.
 * Non-2xx responses and transport failures both call the holder's onError.
 */
package app.payment.callback;

import android.view.View;

import com.bravevex.commonmodel.ResponseModel;

import hc.StatusHolder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class StatusResponseCallback implements Callback<ResponseModel<String>> {

    /**
     * Always the StatusHolder passed to the constructor, so the casts below succeed.
     */
    public final CallbackTargets.StatusTarget target;

    public StatusResponseCallback(StatusHolder statusHolder) {
        this.target = statusHolder;
    }

    @Override
    public void onResponse(Call<ResponseModel<String>> call, Response<ResponseModel<String>> response) {
        if (response.isSuccessful()) {
            ResponseModel<String> model = response.body();
            StatusHolder holder = (StatusHolder) target;
            if (model.getResponseCode().equalsIgnoreCase("YPNXT000")) {
                holder.viewModel.deletePhotoResult.setValue(model.getResponseBody());
            } else {
                holder.viewModel.errorMessage.setValue(model.getResponseMessage());
            }
            holder.viewModel.loadingState.setValue(View.INVISIBLE);
        } else {
            new Throwable(response.message());
            ((StatusHolder) target).onError();
        }
    }

    @Override
    public void onFailure(Call<ResponseModel<String>> call, Throwable e) {
        ((StatusHolder) target).onError();
    }
}
