package app.giftcard.callback;

import com.yesbank.yespaynext.R;
import com.bravevex.commonmodel.ResponseModel;
import com.bravevex.giftcard.model.GiftCategoryModel;
import giftcategory.GiftCategoryFragment;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback that routes the gift category result into the fragment's view model. The
 * constructor only takes the fragment, so the casts to it below hold.
 */
public final class GiftCategoryCallback implements Callback<ResponseModel<GiftCategoryModel>> {
    public final GiftCardContracts.GiftCardAction target;
    public GiftCategoryCallback(GiftCategoryFragment fragment) {
        this.target = fragment;
    }
    @Override
    public void onResponse(Call<ResponseModel<GiftCategoryModel>> call, Response<ResponseModel<GiftCategoryModel>> response) {
        if (response.isSuccessful()) {
            ResponseModel<GiftCategoryModel> responseModel = response.body();
            GiftCategoryFragment giftCategoryFragment = (GiftCategoryFragment) target;
            try {
                // "BP000" with a body publishes the whole response. Every other case sets only an
                // error message, and only the no-body non-BP000 case falls back to a generic
                // string.
                if (responseModel.getResponseCode().equalsIgnoreCase("BP000")) {
                    if (responseModel.getResponseBody() != null) {
                        giftCategoryFragment.viewModel.giftCategoryResponse.setValue(responseModel);
                    } else {
                        giftCategoryFragment.viewModel.errorMessage.setValue(responseModel.getResponseMessage());
                    }
                } else if (responseModel.getResponseBody() != null) {
                    giftCategoryFragment.viewModel.errorMessage.setValue(responseModel.getResponseMessage());
                } else {
                    String message = responseModel.getResponseMessage();
                    if (message == null) {
                        message = giftCategoryFragment.context.getResources().getString(R.string.something_went_wrong_msg);
                    }
                    giftCategoryFragment.viewModel.errorMessage.setValue(message);
                }
                // Reached only when no branch above threw.
                giftCategoryFragment.viewModel.progressVisibility.setValue(4);
            } catch (Exception e) {
                e.getMessage();
            }
        } else {
            new Throwable(response.message());
            GiftCategoryFragment giftCategoryFragment = (GiftCategoryFragment) target;
            // A null response value, not an error message, is how HTTP and network failures reach
            // observers.
            giftCategoryFragment.viewModel.giftCategoryResponse.setValue(null);
            giftCategoryFragment.viewModel.progressVisibility.setValue(4);
        }
    }

    @Override
    public void onFailure(Call<ResponseModel<GiftCategoryModel>> call, Throwable th) {
        // Same signal as an unsuccessful HTTP status.
        GiftCategoryFragment giftCategoryFragment = (GiftCategoryFragment) target;
        giftCategoryFragment.viewModel.giftCategoryResponse.setValue(null);
        giftCategoryFragment.viewModel.progressVisibility.setValue(4);
    }
}
