package app.giftcard.callback;

import com.yesbank.yespaynext.R;
import com.bravevex.commonmodel.ResponseModel;
import com.bravevex.giftcard.model.MyGiftCardModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.giftcard.viewmodel.GiftCardStatusViewModel;

/**
 * Routes a card-status reply to cardStatusResponse or errorMessage of the
 * GiftCardStatusViewModel's view model.
 */
public final class GiftCardStatusCallback
        implements Callback<ResponseModel<MyGiftCardModel>> {

    public final GiftCardContracts.GiftCardAction listener;

    public GiftCardStatusCallback(GiftCardStatusViewModel listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(Call<ResponseModel<MyGiftCardModel>> call,
                           Response<ResponseModel<MyGiftCardModel>> response) {
        if (response.isSuccessful()) {
            ResponseModel<MyGiftCardModel> model = response.body();
            GiftCardStatusViewModel target = (GiftCardStatusViewModel) this.listener;
            try {
                // Success means code "BP000", compared ignoring case; a successful reply with no
                // body reports its top-level message.
                if (model.getResponseCode().equalsIgnoreCase("BP000")) {
                    if (model.getResponseBody() != null) {
                        target.viewModel.cardStatusResponse.setValue(model);
                    } else {
                        target.viewModel.errorMessage.setValue(model.getResponseMessage());
                    }
                } else if (model.getResponseBody() != null) {
                    // For other codes the body's message wins, then the top-level message, then
                    // the localized fallback string.
                    target.viewModel.errorMessage.setValue(model.getResponseBody().getResponseMessage());
                } else {
                    target.viewModel.errorMessage.setValue(model.getResponseMessage() != null ? model.getResponseMessage()
                            : target.context.getResources().getString(R.string.something_went_wrong_msg));
                }
                target.viewModel.loadingState.setValue(4);
            } catch (Exception e) {
                e.getMessage();
            }
        } else {
            var throwable = new Throwable(response.message());
            GiftCardStatusViewModel target = (GiftCardStatusViewModel) this.listener;
            // Non-2xx replies and transport failures post null to cardStatusResponse, which
            // observers must read as failure.
            target.viewModel.cardStatusResponse.setValue(null);
            target.viewModel.loadingState.setValue(4);
        }
    }

    @Override
    public void onFailure(Call<ResponseModel<MyGiftCardModel>> call, Throwable t) {
        GiftCardStatusViewModel target = (GiftCardStatusViewModel) this.listener;
        target.viewModel.cardStatusResponse.setValue(null);
        target.viewModel.loadingState.setValue(4);
    }
}
