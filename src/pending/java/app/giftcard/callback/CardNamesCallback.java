package app.giftcard.callback;

import com.bravevex.commonmodel.ResponseModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.giftcard.viewmodel.GiftCardViewModel.BankListSubscriber;

/**
 * Feeds a card-name reply into the BankListSubscriber's view model; loadingState.setValue(4) runs on
 * every path.
 */
public final class CardNamesCallback
        implements Callback<ResponseModel<ArrayList<String>>> {

    public final GiftCardContracts.GiftCardListener listener;

    public CardNamesCallback(BankListSubscriber listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(Call<ResponseModel<ArrayList<String>>> call,
                           Response<ResponseModel<ArrayList<String>>> response) {
        // A 2xx body is passed on as is, even if null or carrying an error code.
        if (response.isSuccessful()) {
            ResponseModel<ArrayList<String>> model = response.body();
            BankListSubscriber subscriber = (BankListSubscriber) this.listener;
            subscriber.viewModel.cardNamesResponse.setValue(model);
            subscriber.viewModel.loadingState.setValue(4);
        } else {
            var throwable = new Throwable(response.message());
            BankListSubscriber subscriber = (BankListSubscriber) this.listener;
            // Non-2xx replies and transport failures post null, so observers of cardNamesResponse
            // must treat null as failure.
            subscriber.viewModel.cardNamesResponse.setValue(null);
            subscriber.viewModel.loadingState.setValue(4);
        }
    }

    @Override
    public void onFailure(Call<ResponseModel<ArrayList<String>>> call, Throwable t) {
        BankListSubscriber subscriber = (BankListSubscriber) this.listener;
        subscriber.viewModel.cardNamesResponse.setValue(null);
        subscriber.viewModel.loadingState.setValue(4);
    }
}
