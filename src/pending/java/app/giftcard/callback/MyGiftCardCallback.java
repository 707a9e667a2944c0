package app.giftcard.callback;

import com.yesbank.yespaynext.R;
import com.bravevex.commonmodel.ResponseModel;
import com.bravevex.giftcard.model.MyGiftCardModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.giftcard.viewmodel.MyGiftCardViewModel;

/**
 * Routes a gift-card reply to myGiftCardResponse or errorMessage of the MyGiftCardViewModel's view
 * model.
 */
public final class MyGiftCardCallback
        implements Callback<ResponseModel<MyGiftCardModel>> {

    public final GiftCardContracts.CategoryLoader listener;

    public MyGiftCardCallback(MyGiftCardViewModel listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(Call<ResponseModel<MyGiftCardModel>> call,
                           Response<ResponseModel<MyGiftCardModel>> response) {
        if (response.isSuccessful()) {
            ResponseModel<MyGiftCardModel> model = response.body();
            MyGiftCardViewModel target = (MyGiftCardViewModel) this.listener;
            try {
                // "BP000" is the only success code, compared ignoring case; success without a body
                // reports the top-level message instead.
                if (model.getResponseCode().equalsIgnoreCase("BP000")) {
                    if (model.getResponseBody() != null) {
                        target.viewModel.myGiftCardResponse.setValue(model);
                    } else {
                        target.viewModel.errorMessage.setValue(model.getResponseMessage());
                    }
                } else if (model.getResponseBody() != null) {
                    // Other codes prefer the message inside the body, then the top-level message,
                    // then the localized fallback string.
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
            // Non-2xx replies, like transport failures, post no data or error message; only
            // loadingState changes.
            var throwable = new Throwable(response.message());
            ((MyGiftCardViewModel) this.listener).viewModel.loadingState.setValue(4);
        }
    }

    @Override
    public void onFailure(Call<ResponseModel<MyGiftCardModel>> call, Throwable t) {
        ((MyGiftCardViewModel) this.listener).viewModel.loadingState.setValue(4);
    }
}
