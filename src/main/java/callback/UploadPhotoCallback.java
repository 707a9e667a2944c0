/*
 * Sets uploadPhotoResult once per reply, then writes 8 into loadingState. This happens the same
 * way on success, on a rejected reply and on a network failure.
 */
package callback;

import com.bravevex.commonmodel.ResponseModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import transactionviewmodel.UploadPhotoHandler;

/** Reply of recent-payee/update-profile-photo: uploadPhotoResult gets the reply body, or null when it failed. */
public final class UploadPhotoCallback implements Callback<ResponseModel<String>> {
    public final UploadPhotoHandler handler;

    public UploadPhotoCallback(UploadPhotoHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onResponse(Call<ResponseModel<String>> call, Response<ResponseModel<String>> response) {
        ResponseModel<String> model = response.body();
        // A reply is accepted only with a body whose code is YPNXT000, compared case-sensitively.
        if (model != null && "YPNXT000".equals(model.getResponseCode())) {
            // An accepted reply with no body is posted as an empty string, which observers can
            // tell apart from a failure, posted as null.
            handler.viewModel.uploadPhotoResult.setValue(model.getResponseBody() != null ? model.getResponseBody() : "");
        } else {
            handler.viewModel.uploadPhotoResult.setValue(null);
        }
        handler.viewModel.loadingState.setValue(8);
    }

    @Override
    public void onFailure(Call<ResponseModel<String>> call, Throwable t) {
        handler.viewModel.uploadPhotoResult.setValue(null);
        handler.viewModel.loadingState.setValue(8);
    }
}
