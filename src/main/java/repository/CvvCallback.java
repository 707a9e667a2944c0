/*
 * Turns the Retrofit result of a gift-card call into CvvResultHandler events: onResult with a
 * body, or onError.
 */
package repository;

import com.bravevex.commonmodel.ResponseModel;
import com.bravevex.giftcard.model.MyGiftCardModel;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import viewmodel.CvvResultHandler;

/** Hands a gift-card reply to CvvResultHandler; HTTP errors and failures go to its onError. */
public final class CvvCallback implements Callback<ResponseModel<MyGiftCardModel>> {
    public final CvvResultHandler handler;

    public CvvCallback(CvvResultHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onResponse(Call<ResponseModel<MyGiftCardModel>> call, Response<ResponseModel<MyGiftCardModel>> response) {
        // A 2xx code with a null body goes to onError, so onResult is only given a non-null body.
        if (response.isSuccessful() && response.body() != null) {
            handler.onResult(response.body());
        } else {
            handler.onError();
        }
    }

    @Override
    public void onFailure(Call<ResponseModel<MyGiftCardModel>> call, Throwable t) {
        // Transport and conversion errors end here; the Throwable is dropped, so the handler sees
        // every failure alike.
        handler.onError();
    }
}
