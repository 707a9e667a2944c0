/*
 * Turns a gift category response into view model updates on the handler passed in. A successful
 * HTTP response is sorted by response code and body presence into either historyResult or
 * cardMessage. An HTTP error or a transport failure instead publishes a null historyResult. Every
 * path ends by setting loaderState to 4.
 */
package app.giftcard.callback;

import com.yesbank.yespaynext.R;
import com.bravevex.commonmodel.ResponseModel;
import com.bravevex.giftcard.model.GiftCategoryModel;
import viewmodel.HistoryResultHandler;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback that routes the gift category result into historyResult (or cardMessage)
 * of the HistoryResultHandler's view model.
 */
public final class GiftCategoryCallback implements Callback<ResponseModel<GiftCategoryModel>> {
    public final HistoryResultHandler target;
    public GiftCategoryCallback(HistoryResultHandler handler) {
        this.target = handler;
    }
    @Override
    public void onResponse(Call<ResponseModel<GiftCategoryModel>> call, Response<ResponseModel<GiftCategoryModel>> response) {
        if (response.isSuccessful()) {
            ResponseModel<GiftCategoryModel> responseModel = response.body();
            HistoryResultHandler giftCategoryFragment = target;
            try {
                // The code match ignores case. A non-BP000 code that still carries a body yields
                // only the message, never the body.
                if (responseModel.getResponseCode().equalsIgnoreCase("BP000")) {
                    if (responseModel.getResponseBody() != null) {
                        giftCategoryFragment.viewModel.historyResult.setValue(responseModel);
                    } else {
                        giftCategoryFragment.viewModel.cardMessage.setValue(responseModel.getResponseMessage());
                    }
                } else if (responseModel.getResponseBody() != null) {
                    giftCategoryFragment.viewModel.cardMessage.setValue(responseModel.getResponseMessage());
                } else {
                    String message = responseModel.getResponseMessage();
                    if (message == null) {
                        // A missing message falls back to the generic string resource, so this
                        // branch never posts null.
                        message = giftCategoryFragment.context.getResources().getString(R.string.something_went_wrong_msg);
                    }
                    giftCategoryFragment.viewModel.cardMessage.setValue(message);
                }
                giftCategoryFragment.viewModel.loaderState.setValue(4);
            } catch (Exception e) {
                e.getMessage();
                // Any exception thrown while reading the response lands here, so the generic
                // message is shown and loaderState is still set.
                giftCategoryFragment.viewModel.cardMessage.setValue(giftCategoryFragment.context.getResources().getString(R.string.something_went_wrong_msg));
                giftCategoryFragment.viewModel.loaderState.setValue(4);
            }
        } else {
            new Throwable(response.message());
            HistoryResultHandler giftCategoryFragment = target;
            // HTTP errors publish null rather than a message, unlike the error codes handled in
            // the successful branch.
            giftCategoryFragment.viewModel.historyResult.setValue(null);
            giftCategoryFragment.viewModel.loaderState.setValue(4);
        }
    }

    @Override
    public void onFailure(Call<ResponseModel<GiftCategoryModel>> call, Throwable th) {
        HistoryResultHandler giftCategoryFragment = target;
        giftCategoryFragment.viewModel.historyResult.setValue(null);
        giftCategoryFragment.viewModel.loaderState.setValue(4);
    }
}
