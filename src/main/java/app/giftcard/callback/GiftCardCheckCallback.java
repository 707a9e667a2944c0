/*
 * Reads a gift-card check reply and posts the outcome into the view model of a
 * DetailsResultHandler. A 2xx reply with code BP000 and a body goes to detailsResult. Any other
 * 2xx outcome puts a message in cardMessage, and loaderState is then set to 4. Non-2xx replies and
 * transport failures skip the view model and call the handler's onError instead.
 */
package app.giftcard.callback;

import com.yesbank.yespaynext.R;
import com.bravevex.commonmodel.ResponseModel;
import com.bravevex.giftcard.model.MyGiftCardModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import viewmodel.DetailsResultHandler;

/**
 * Routes a gift-card check reply to the DetailsResultHandler's view model: detailsResult, or
 * cardMessage for a failure code.
 */
public final class GiftCardCheckCallback
        implements Callback<ResponseModel<MyGiftCardModel>> {

    public final DetailsResultHandler listener;

    public GiftCardCheckCallback(DetailsResultHandler listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(Call<ResponseModel<MyGiftCardModel>> call,
                           Response<ResponseModel<MyGiftCardModel>> response) {
        if (response.isSuccessful()) {
            ResponseModel<MyGiftCardModel> model = response.body();
            DetailsResultHandler target = (DetailsResultHandler) this.listener;
            try {
                // Matching ignores case, so bp000 also counts; a null response code or a null body
                // throws here and lands in the catch below.
                if (model.getResponseCode().equalsIgnoreCase("BP000")) {
                    if (model.getResponseBody() != null) {
                        target.viewModel.detailsResult.setValue(model);
                    } else {
                        // A BP000 reply without a body posts the server message as is, even when
                        // it is null.
                        target.viewModel.cardMessage.setValue(model.getResponseMessage());
                    }
                } else {
                    // Prefers the server's message and falls back to the something_went_wrong_msg
                    // string only when the server sent none.
                    target.viewModel.cardMessage.setValue(model.getResponseMessage() != null ? model.getResponseMessage()
                            : target.context.getResources().getString(R.string.something_went_wrong_msg));
                }
                target.viewModel.loaderState.setValue(4);
            } catch (Exception e) {
                e.getMessage();
                target.viewModel.cardMessage.setValue(
                        target.context.getResources().getString(R.string.something_went_wrong_msg));
                target.viewModel.loaderState.setValue(4);
            }
        } else {
            // Failed replies go to the handler's onError.
            var t = new Throwable(response.message());
            ((DetailsResultHandler) this.listener).onError();
        }
    }

    @Override
    public void onFailure(Call<ResponseModel<MyGiftCardModel>> call, Throwable t) {
        ((DetailsResultHandler) this.listener).onError();
    }
}
