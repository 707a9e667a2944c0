package app.giftcard.callback;

import com.yesbank.yespaynext.R;
import com.bravevex.commonmodel.ResponseModel;
import com.bravevex.giftcard.model.MyGiftCardResponseModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.giftcard.viewmodel.GiftCardViewModel.CardListSubscriber;

/**
 * Routes a card-list reply to cardListResponse or errorMessage of the CardListSubscriber's view
 * model.
 */
public final class GiftCardResponseCallback
        implements Callback<ResponseModel<MyGiftCardResponseModel>> {

    public final GiftCardContracts.GiftCardHost listener;

    public GiftCardResponseCallback(CardListSubscriber listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(Call<ResponseModel<MyGiftCardResponseModel>> call,
                           Response<ResponseModel<MyGiftCardResponseModel>> response) {
        if (response.isSuccessful()) {
            ResponseModel<MyGiftCardResponseModel> model = response.body();
            CardListSubscriber subscriber = (CardListSubscriber) this.listener;
            try {
                // Only "BP000", compared ignoring case, counts as success; a successful reply
                // without a body reports its top-level message.
                if (model.getResponseCode().equalsIgnoreCase("BP000")) {
                    if (model.getResponseBody() != null) {
                        subscriber.viewModel.cardListResponse.setValue(model);
                    } else {
                        subscriber.viewModel.errorMessage.setValue(model.getResponseMessage());
                    }
                } else {
                    // Unlike the other gift-card callbacks, any other code ignores the body and
                    // uses the top-level message or the localized fallback.
                    subscriber.viewModel.errorMessage.setValue(model.getResponseMessage() != null ? model.getResponseMessage()
                            : subscriber.context.getResources().getString(R.string.something_went_wrong_msg));
                }
                subscriber.viewModel.loadingState.setValue(4);
            } catch (Exception e) {
                e.getMessage();
            }
        } else {
            // Non-2xx replies and transport failures call showError instead of changing
            // loadingState.
            var t = new Throwable(response.message());
            ((CardListSubscriber) this.listener).showError();
        }
    }

    @Override
    public void onFailure(Call<ResponseModel<MyGiftCardResponseModel>> call, Throwable t) {
        ((CardListSubscriber) this.listener).showError();
    }
}
