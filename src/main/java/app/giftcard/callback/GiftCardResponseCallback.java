/*
 * Reads a gift-card list reply into a CardListViewModel, using the stored Context for the fallback
 * error string. A 2xx reply with code BP000 and a body goes to cardList, and other 2xx outcomes go
 * to cardMessage, followed by cardStatus set to 4. Exceptions while reading, non-2xx replies and
 * transport failures all go through showError.
 */
package app.giftcard.callback;

import com.yesbank.yespaynext.R;
import com.bravevex.commonmodel.ResponseModel;
import com.bravevex.giftcard.model.MyGiftCardResponseModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import android.content.Context;

import viewmodel.CardListViewModel;

/**
 * Routes a card-list reply to cardList or cardMessage of the CardListViewModel; cardStatus
 * carries the loader.
 */
public final class GiftCardResponseCallback
        implements Callback<ResponseModel<MyGiftCardResponseModel>> {

    public final CardListViewModel viewModel;
    public final Context context;

    public GiftCardResponseCallback(CardListViewModel viewModel, Context context) {
        this.viewModel = viewModel;
        this.context = context;
    }

    @Override
    public void onResponse(Call<ResponseModel<MyGiftCardResponseModel>> call,
                           Response<ResponseModel<MyGiftCardResponseModel>> response) {
        if (response.isSuccessful()) {
            ResponseModel<MyGiftCardResponseModel> model = response.body();
            try {
                // Case is ignored in the code match; a null code or null body throws and is routed
                // to showError by the catch.
                if (model.getResponseCode().equalsIgnoreCase("BP000")) {
                    if (model.getResponseBody() != null) {
                        viewModel.cardList.setValue(model);
                    } else {
                        viewModel.cardMessage.setValue(model.getResponseMessage());
                    }
                } else {
                    // A non-BP000 code uses the server message when present, otherwise the
                    // something_went_wrong_msg string.
                    viewModel.cardMessage.setValue(model.getResponseMessage() != null ? model.getResponseMessage()
                            : context.getResources().getString(R.string.something_went_wrong_msg));
                }
                viewModel.cardStatus.setValue(4);
            } catch (Exception e) {
                e.getMessage();
                showError();
            }
        } else {
            // Non-2xx replies and transport failures call showError.
            var t = new Throwable(response.message());
            showError();
        }
    }

    @Override
    public void onFailure(Call<ResponseModel<MyGiftCardResponseModel>> call, Throwable t) {
        showError();
    }

    /**
     * Shared error path: cardStatus is set before the fallback message, the reverse of the success
     * path, so observers see the status change first.
     */
    private void showError() {
        viewModel.cardStatus.setValue(4);
        viewModel.cardMessage.setValue(context.getString(R.string.something_went_wrong_msg));
    }
}
