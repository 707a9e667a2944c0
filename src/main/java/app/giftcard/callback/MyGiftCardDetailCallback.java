/*
 * Reads a gift-card detail reply into the view model of a BalanceResultHandler. A 2xx reply with
 * code BP000 and a body goes to balanceResult. Other 2xx outcomes post a message to cardMessage,
 * then loaderState is set to 4. An exception while reading posts the something_went_wrong_msg
 * string from the handler's context, while non-2xx replies and transport failures post null to
 * balanceResult.
 */
package app.giftcard.callback;

import com.yesbank.yespaynext.R;
import com.bravevex.commonmodel.ResponseModel;
import com.bravevex.giftcard.model.MyGiftCardModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import viewmodel.BalanceResultHandler;

/**
 * Routes a gift-card detail reply to balanceResult or cardMessage of the
 * BalanceResultHandler's view model.
 */
public final class MyGiftCardDetailCallback
        implements Callback<ResponseModel<MyGiftCardModel>> {

    public final BalanceResultHandler listener;

    public MyGiftCardDetailCallback(BalanceResultHandler listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(Call<ResponseModel<MyGiftCardModel>> call,
                           Response<ResponseModel<MyGiftCardModel>> response) {
        if (response.isSuccessful()) {
            ResponseModel<MyGiftCardModel> model = response.body();
            BalanceResultHandler subscriber = (BalanceResultHandler) this.listener;
            try {
                // Case is ignored, so bp000 also matches; a null code or null body throws and the
                // catch takes over.
                if (model.getResponseCode().equalsIgnoreCase("BP000")) {
                    if (model.getResponseBody() != null) {
                        subscriber.viewModel.balanceResult.setValue(model);
                    } else {
                        // BP000 without a body posts the wrapper message as is, which may be null.
                        subscriber.viewModel.cardMessage.setValue(model.getResponseMessage());
                    }
                } else if (model.getResponseBody() != null) {
                    // Other codes prefer the body's own message when a body exists, then the
                    // wrapper's, then the fallback string.
                    subscriber.viewModel.cardMessage.setValue(model.getResponseBody().getResponseMessage());
                } else {
                    subscriber.viewModel.cardMessage.setValue(model.getResponseMessage() != null ? model.getResponseMessage()
                            : subscriber.context.getResources().getString(R.string.something_went_wrong_msg));
                }
                // In each branch, loaderState is set after the result or message.
                subscriber.viewModel.loaderState.setValue(4);
            } catch (Exception e) {
                e.getMessage();
                subscriber.viewModel.cardMessage.setValue(subscriber.context.getResources().getString(R.string.something_went_wrong_msg));
                subscriber.viewModel.loaderState.setValue(4);
            }
        } else {
            var throwable = new Throwable(response.message());
            BalanceResultHandler subscriber = (BalanceResultHandler) this.listener;
            // Non-2xx replies and transport failures post null to balanceResult, so observers
            // must treat null as failure.
            subscriber.viewModel.balanceResult.setValue(null);
            subscriber.viewModel.loaderState.setValue(4);
        }
    }

    @Override
    public void onFailure(Call<ResponseModel<MyGiftCardModel>> call, Throwable t) {
        // Same outcome as a non-2xx reply: a null result, then the loader state.
        BalanceResultHandler subscriber = (BalanceResultHandler) this.listener;
        subscriber.viewModel.balanceResult.setValue(null);
        subscriber.viewModel.loaderState.setValue(4);
    }
}
