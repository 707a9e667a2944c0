/*
 * Reads a gift-card reply into the view model of a CvvResultHandler, whose context supplies the
 * fallback string. A 2xx reply with code BP000 and a body goes to cvvResult. Other 2xx outcomes
 * put a message in cardMessage, and loaderState is then set to 4. An exception while reading shows
 * the something_went_wrong_msg string, while non-2xx replies and transport failures only set
 * loaderState.
 */
package app.giftcard.callback;

import com.yesbank.yespaynext.R;
import com.bravevex.commonmodel.ResponseModel;
import com.bravevex.giftcard.model.MyGiftCardModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import viewmodel.CvvResultHandler;

/**
 * Routes a gift-card reply to cvvResult or cardMessage of the CvvResultHandler's view
 * model.
 */
public final class MyGiftCardCallback
        implements Callback<ResponseModel<MyGiftCardModel>> {

    public final CvvResultHandler listener;

    public MyGiftCardCallback(CvvResultHandler listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(Call<ResponseModel<MyGiftCardModel>> call,
                           Response<ResponseModel<MyGiftCardModel>> response) {
        if (response.isSuccessful()) {
            ResponseModel<MyGiftCardModel> model = response.body();
            CvvResultHandler target = (CvvResultHandler) this.listener;
            try {
                // Matching ignores case; a null code or null body throws here and is handled by
                // the catch.
                if (model.getResponseCode().equalsIgnoreCase("BP000")) {
                    if (model.getResponseBody() != null) {
                        target.viewModel.cvvResult.setValue(model);
                    } else {
                        target.viewModel.cardMessage.setValue(model.getResponseMessage());
                    }
                } else if (model.getResponseBody() != null) {
                    // A non-BP000 reply with a body takes its message from the body rather than
                    // the wrapper. The wrapper's message, or the fallback string, is used only
                    // when the body is absent.
                    target.viewModel.cardMessage.setValue(model.getResponseBody().getResponseMessage());
                } else {
                    target.viewModel.cardMessage.setValue(model.getResponseMessage() != null ? model.getResponseMessage()
                            : target.context.getResources().getString(R.string.something_went_wrong_msg));
                }
                target.viewModel.loaderState.setValue(4);
            } catch (Exception e) {
                e.getMessage();
                target.viewModel.cardMessage.setValue(target.context.getResources().getString(R.string.something_went_wrong_msg));
                target.viewModel.loaderState.setValue(4);
            }
        } else {
            // Non-2xx replies, like transport failures, post no data or error message; only
            // loaderState changes.
            var throwable = new Throwable(response.message());
            ((CvvResultHandler) this.listener).viewModel.loaderState.setValue(4);
        }
    }

    /**
     * Leaves cvvResult and cardMessage untouched, so observers see only the loader change.
     */
    @Override
    public void onFailure(Call<ResponseModel<MyGiftCardModel>> call, Throwable t) {
        ((CvvResultHandler) this.listener).viewModel.loaderState.setValue(4);
    }
}
