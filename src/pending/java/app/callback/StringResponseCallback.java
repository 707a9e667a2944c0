/*
 * Handles a reply whose body is a plain string through the StringResponseHandler held in listener,
 * writing to the object in its this$0 field. Every outcome sets loaderVisibility to 8. A 2xx reply
 * then posts the model to stringResponse without checking its response code.
 */
package app.callback;

import dorvozo.StringResponseHandler;

import com.bravevex.commonmodel.ResponseModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class StringResponseCallback implements Callback<ResponseModel<String>> {
    public final CallbackContracts.StringResponseListener listener;

    public StringResponseCallback(StringResponseHandler listener) {
        this.listener = listener;
    }

    @Override
    public final void onResponse(Call<ResponseModel<String>> call, Response<ResponseModel<String>> response) {
        if (response.isSuccessful()) {
            ResponseModel<String> model = response.body();
            StringResponseHandler handler = (StringResponseHandler) listener;
            handler.this$0.loaderVisibility.setValue(8);
            // Posted after the loader update, even when the body is null.
            handler.this$0.stringResponse.setValue(model);
        } else {
            new Throwable(response.message());
            ((StringResponseHandler) listener).this$0.loaderVisibility.setValue(8);
        }
    }

    @Override
    public final void onFailure(Call<ResponseModel<String>> call, Throwable t) {
        ((StringResponseHandler) listener).this$0.loaderVisibility.setValue(8);
    }
}
