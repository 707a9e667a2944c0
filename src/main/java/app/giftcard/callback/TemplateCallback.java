package app.giftcard.callback;

import com.bravevex.commonmodel.ResponseModel;
import com.bravevex.giftcard.model.TemplateModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import viewmodel.TemplateResponseHandler;

/**
 * Feeds a template reply to the TemplateResponseHandler; the loader is hidden on every path.
 */
public final class TemplateCallback
        implements Callback<ResponseModel<TemplateModel>> {

    public final TemplateResponseHandler listener;

    public TemplateCallback(TemplateResponseHandler listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(Call<ResponseModel<TemplateModel>> call,
                           Response<ResponseModel<TemplateModel>> response) {
        // A 2xx reply without a body or response body goes to onError, like a failed one.
        if (response.isSuccessful() && response.body() != null
                && response.body().getResponseBody() != null) {
            ResponseModel<TemplateModel> model = response.body();
            model.getResponseBody().getImageList();
            // The whole wrapper goes to templatesResponse, not just the template body.
            listener.onResult(model);
        } else {
            listener.onError();
        }
    }

    @Override
    public void onFailure(Call<ResponseModel<TemplateModel>> call, Throwable t) {
        listener.onError();
    }
}
