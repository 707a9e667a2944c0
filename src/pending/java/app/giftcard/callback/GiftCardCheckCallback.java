package app.giftcard.callback;

import com.yesbank.yespaynext.R;
import com.bravevex.commonmodel.ResponseModel;
import com.bravevex.giftcard.model.MyGiftCardModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.giftcard.viewmodel.TemplateViewModel;

/**
 * Routes a gift-card check reply to giftCardDetail or errorMessage of the TemplateViewModel's view
 * model.
 */
public final class GiftCardCheckCallback
        implements Callback<ResponseModel<MyGiftCardModel>> {

    public final GiftCardContracts.CardDetailView listener;

    public GiftCardCheckCallback(TemplateViewModel listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(Call<ResponseModel<MyGiftCardModel>> call,
                           Response<ResponseModel<MyGiftCardModel>> response) {
        if (response.isSuccessful()) {
            ResponseModel<MyGiftCardModel> model = response.body();
            TemplateViewModel target = (TemplateViewModel) this.listener;
            try {
                if (model.getResponseCode().equalsIgnoreCase("BP000")) {
                    if (model.getResponseBody() != null) {
                        // Only the unwrapped body goes to giftCardDetail, unlike the other
                        // callbacks that post the whole wrapper.
                        target.viewModel.giftCardDetail.setValue(model.getResponseBody());
                    } else {
                        target.viewModel.errorMessage.setValue(model.getResponseMessage());
                    }
                } else {
                    // Non-"BP000" codes ignore the body and use the top-level message or the
                    // localized fallback string.
                    target.viewModel.errorMessage.setValue(model.getResponseMessage() != null ? model.getResponseMessage()
                            : target.context.getResources().getString(R.string.something_went_wrong_msg));
                }
                target.viewModel.loadingState.setValue(4);
            } catch (Exception e) {
                e.getMessage();
            }
        } else {
            // Failed replies call showError and leave loadingState as it was.
            var t = new Throwable(response.message());
            ((TemplateViewModel) this.listener).showError();
        }
    }

    @Override
    public void onFailure(Call<ResponseModel<MyGiftCardModel>> call, Throwable t) {
        ((TemplateViewModel) this.listener).showError();
    }
}
