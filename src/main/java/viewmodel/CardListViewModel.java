/*
 * Runs gift-card requests through Retrofit and publishes their results as LiveData for the screens
 * to observe. Three loader fields are kept apart: cardStatus for the card list, loaderStatus for
 * occasions and loaderState for lock and block, so each screen follows only its own request. Every
 * callback here sets its loader to 4 before it posts a result or a message, or shows a toast. The
 * template, detail, balance, CVV and history fields are not written by any method in this class.
 */
package viewmodel;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.yesbank.yespaynext.R;
import com.bravevex.commonmodel.ResponseModel;
import com.bravevex.giftcard.model.BlockCardModel;
import com.bravevex.giftcard.model.GiftCategoryModel;
import com.bravevex.giftcard.model.MyGiftCardModel;
import com.bravevex.giftcard.model.MyGiftCardResponseModel;
import com.bravevex.giftcard.model.TemplateModel;
import com.bravevex.utils.ConstantMethods;

import java.util.ArrayList;

import network3.RetrofitFactory;
import network3.YesPayApi;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Results of the gift-card screens: occasions and templates (buy), card details, balance, CVV,
 * history, lock and block (my cards), and the card list the home screen shows. Loader values: 0
 * while a request runs, 4 when it ends.
 */
public final class CardListViewModel extends ViewModel {
    /**
     * Each loader takes 0 (View.VISIBLE) or 4 (View.INVISIBLE).
     */
    public MutableLiveData<Integer> loaderStatus = new MutableLiveData<>();
    public MutableLiveData<Integer> loaderState = new MutableLiveData<>();
    public MutableLiveData<ResponseModel<ArrayList<String>>> occasionsResponse = new MutableLiveData<>();
    public MutableLiveData<ResponseModel<TemplateModel>> templatesResponse = new MutableLiveData<>();
    public MutableLiveData<ResponseModel<MyGiftCardModel>> detailsResult = new MutableLiveData<>();
    public MutableLiveData<ResponseModel<MyGiftCardModel>> balanceResult = new MutableLiveData<>();
    public MutableLiveData<ResponseModel<MyGiftCardModel>> cvvResult = new MutableLiveData<>();
    public MutableLiveData<ResponseModel<GiftCategoryModel>> historyResult = new MutableLiveData<>();
    public MutableLiveData<ResponseModel<MyGiftCardModel>> blockResult = new MutableLiveData<>();
    public MutableLiveData<ResponseModel<MyGiftCardModel>> lockResult = new MutableLiveData<>();
    public MutableLiveData<ResponseModel<MyGiftCardResponseModel>> cardList = new MutableLiveData<>();
    /**
     * Receives the server's message, or the generic text when the card list cannot be shown.
     */
    public MutableLiveData<String> cardMessage = new MutableLiveData<>();
    public MutableLiveData<Integer> cardStatus = new MutableLiveData<>();

    /**
     * The home screen's gift card entry: fetches the user's gift cards into cardList ("BP000"), or
     * the server message into cardMessage; cardStatus carries the loader (0 shown, 4 hidden).
     */
    public void openGiftCardForm(Context context) {
        cardStatus.setValue(0);
        RetrofitFactory.createRetrofit(context, ConstantMethods.lastMessage).create(YesPayApi.class)
                .fetchAllGiftCards().enqueue(new Callback<ResponseModel<MyGiftCardResponseModel>>() {
                    @Override
                    public void onResponse(Call<ResponseModel<MyGiftCardResponseModel>> call, Response<ResponseModel<MyGiftCardResponseModel>> response) {
                        // The loader is hidden before anything is posted, on success and on error
                        // alike.
                        cardStatus.setValue(4);
                        ResponseModel<MyGiftCardResponseModel> model = response.body();
                        // Success needs BP000 in any letter case and a non-null body; a BP000
                        // reply without a body falls to the message branch.
                        if (model != null && "BP000".equalsIgnoreCase(model.getResponseCode()) && model.getResponseBody() != null) {
                            cardList.setValue(model);
                        } else {
                            // A reply with no body, as on a non-2xx status, or with no message,
                            // gets the generic resource string.
                            cardMessage.setValue(model != null && model.getResponseMessage() != null ? model.getResponseMessage()
                                    : context.getString(R.string.something_went_wrong_msg));
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseModel<MyGiftCardResponseModel>> call, Throwable t) {
                        cardStatus.setValue(4);
                        cardMessage.setValue(context.getString(R.string.something_went_wrong_msg));
                    }
                });
    }

    /**
     * Fetches the gift-card occasions into occasionsResponse, using loaderStatus as its loader;
     * failures show a short toast instead of setting a field.
     */
    public void fetchOccasions(Activity activity) {
        loaderStatus.setValue(0);
        RetrofitFactory.createRetrofit(activity, ConstantMethods.lastMessage).create(YesPayApi.class)
                .getGiftCardCategories().enqueue(new Callback<ResponseModel<ArrayList<String>>>() {
                    @Override
                    public void onResponse(Call<ResponseModel<ArrayList<String>>> call, Response<ResponseModel<ArrayList<String>>> response) {
                        loaderStatus.setValue(4);
                        // Only the HTTP status and the body's presence are checked. A body whose
                        // response code marks a failure is still posted, so observers check that
                        // code.
                        if (response.isSuccessful() && response.body() != null) {
                            occasionsResponse.setValue(response.body());
                        } else {
                            Toast.makeText(activity, R.string.something_went_wrong_msg, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseModel<ArrayList<String>>> call, Throwable t) {
                        loaderStatus.setValue(4);
                        Toast.makeText(activity, R.string.something_went_wrong_msg, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /** Sends a lock ("L") or block ("B") request; the reply goes to lockResult or blockResult. */
    public void editCardStatus(Activity activity, BlockCardModel model) {
        // Chosen before the call: only an exact "B" picks blockResult, while "L", lower-case "b"
        // or null all go to lockResult.
        MutableLiveData<ResponseModel<MyGiftCardModel>> target = "B".equals(model.editFlag) ? blockResult : lockResult;
        loaderState.setValue(0);
        RetrofitFactory.createRetrofit(activity, ConstantMethods.lastMessage).create(YesPayApi.class)
                .blockGiftCard(model).enqueue(new Callback<ResponseModel<MyGiftCardModel>>() {
                    @Override
                    public void onResponse(Call<ResponseModel<MyGiftCardModel>> call, Response<ResponseModel<MyGiftCardModel>> response) {
                        loaderState.setValue(4);
                        // As in fetchOccasions, any 2xx reply with a body is posted, whatever its
                        // response code.
                        if (response.isSuccessful() && response.body() != null) {
                            target.setValue(response.body());
                        } else {
                            Toast.makeText(activity, R.string.something_went_wrong_msg, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseModel<MyGiftCardModel>> call, Throwable t) {
                        loaderState.setValue(4);
                        Toast.makeText(activity, R.string.something_went_wrong_msg, Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
