/*
 * Turns the Retrofit result of a gift-card category call into HistoryResultHandler events:
 * onResult with a body, or onError.
 */
package repository;

import com.bravevex.commonmodel.ResponseModel;
import com.bravevex.giftcard.model.GiftCategoryModel;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import viewmodel.HistoryResultHandler;

/** Hands a gift-card reply to HistoryResultHandler; HTTP errors and failures go to its onError. */
public final class HistoryCallback implements Callback<ResponseModel<GiftCategoryModel>> {
    public final HistoryResultHandler handler;

    public HistoryCallback(HistoryResultHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onResponse(Call<ResponseModel<GiftCategoryModel>> call, Response<ResponseModel<GiftCategoryModel>> response) {
        // A 2xx code with a null body goes to onError, so onResult is only given a non-null body.
        if (response.isSuccessful() && response.body() != null) {
            handler.onResult(response.body());
        } else {
            handler.onError();
        }
    }

    @Override
    public void onFailure(Call<ResponseModel<GiftCategoryModel>> call, Throwable t) {
        // Transport and conversion errors end here; the Throwable is dropped, so the handler sees
        // every failure alike.
        handler.onError();
    }
}
