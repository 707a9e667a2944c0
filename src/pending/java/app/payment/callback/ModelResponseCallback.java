/*
 * Publishes the whole ResponseModel, not just its body, to a ModelHolder's modelResponse when the
 * response code equals YPNXT000 (case ignored). Any other code sends the server message to
 * errorMessage. A 2xx response without a body also takes the error branch, with a null message.
 * loaderVisibility is then set to 4; HTTP errors and failures call onError.
 */
package app.payment.callback;

import com.bravevex.commonmodel.ResponseModel;

import hc.ModelHolder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ModelResponseCallback implements Callback<ResponseModel<String>> {

    public final CallbackTargets.ReceiptTarget target;

    public ModelResponseCallback(ModelHolder modelHolder) {
        this.target = modelHolder;
    }

    @Override
    public void onResponse(Call<ResponseModel<String>> call, Response<ResponseModel<String>> response) {
        if (response.isSuccessful()) {
            ResponseModel<String> model = response.body();
            ModelHolder holder = (ModelHolder) target;
            // The null check short-circuits, so an empty body never reaches getResponseCode.
            if (model != null && model.getResponseCode().equalsIgnoreCase("YPNXT000")) {
                holder.viewModel.modelResponse.setValue(model);
            } else {
                holder.viewModel.errorMessage.setValue(model != null ? model.getResponseMessage() : null);
            }
            holder.viewModel.loaderVisibility.setValue(4);
        } else {
            new Throwable(response.message());
            ((ModelHolder) target).onError();
        }
    }

    @Override
    public void onFailure(Call<ResponseModel<String>> call, Throwable e) {
        ((ModelHolder) target).onError();
    }
}
