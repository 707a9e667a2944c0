/*
 * Reads a card-status reply into a CardListViewModel. A 2xx reply with code BP000 and a body goes
 * to blockResult. Other 2xx outcomes post a message to cardMessage, then loaderState becomes 4. An
 * exception while reading posts null to blockResult, the same signal that non-2xx replies and
 * transport failures give.
 */
package app.giftcard.callback;

import com.yesbank.yespaynext.R;
import com.bravevex.commonmodel.ResponseModel;
import com.bravevex.giftcard.model.MyGiftCardModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import android.content.Context;

import viewmodel.CardListViewModel;

/**
 * Routes a card-status reply to blockResult or cardMessage of the
 * CardListViewModel.
 */
public final class GiftCardStatusCallback
        implements Callback<ResponseModel<MyGiftCardModel>> {

    public final CardListViewModel viewModel;
    public final Context context;

    public GiftCardStatusCallback(CardListViewModel viewModel, Context context) {
        this.viewModel = viewModel;
        this.context = context;
    }

    @Override
    public void onResponse(Call<ResponseModel<MyGiftCardModel>> call,
                           Response<ResponseModel<MyGiftCardModel>> response) {
        if (response.isSuccessful()) {
            ResponseModel<MyGiftCardModel> model = response.body();
            try {
                // Case is ignored, so bp000 matches; a null code or null body throws into the
                // catch.
                if (model.getResponseCode().equalsIgnoreCase("BP000")) {
                    if (model.getResponseBody() != null) {
                        viewModel.blockResult.setValue(model);
                    } else {
                        viewModel.cardMessage.setValue(model.getResponseMessage());
                    }
                } else if (model.getResponseBody() != null) {
                    viewModel.cardMessage.setValue(model.getResponseBody().getResponseMessage());
                } else {
                    // With neither a body nor a wrapper message, the something_went_wrong_msg
                    // string from the stored Context is shown.
                    viewModel.cardMessage.setValue(model.getResponseMessage() != null ? model.getResponseMessage()
                            : context.getResources().getString(R.string.something_went_wrong_msg));
                }
                viewModel.loaderState.setValue(4);
            } catch (Exception e) {
                e.getMessage();
                // Unlike GiftCardResponseCallback, an exception here posts no message, only null
                // to blockResult.
                viewModel.blockResult.setValue(null);
                viewModel.loaderState.setValue(4);
            }
        } else {
            var throwable = new Throwable(response.message());
            // Non-2xx replies and transport failures post null to blockResult, which
            // observers must read as failure.
            viewModel.blockResult.setValue(null);
            viewModel.loaderState.setValue(4);
        }
    }

    @Override
    public void onFailure(Call<ResponseModel<MyGiftCardModel>> call, Throwable t) {
        viewModel.blockResult.setValue(null);
        viewModel.loaderState.setValue(4);
    }
}
