package app.giftcard.callback;

import com.bravevex.commonmodel.ResponseModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import viewmodel.CardListViewModel;

/**
 * Feeds a card-name reply into the CardListViewModel's occasionsResponse; loaderStatus.setValue(4)
 * runs on every path.
 */
public final class CardNamesCallback
        implements Callback<ResponseModel<ArrayList<String>>> {

    public final CardListViewModel viewModel;

    public CardNamesCallback(CardListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onResponse(Call<ResponseModel<ArrayList<String>>> call,
                           Response<ResponseModel<ArrayList<String>>> response) {
        // A 2xx body is passed on as is, even if null or carrying an error code.
        if (response.isSuccessful()) {
            ResponseModel<ArrayList<String>> model = response.body();
            viewModel.occasionsResponse.setValue(model);
            viewModel.loaderStatus.setValue(4);
        } else {
            var throwable = new Throwable(response.message());
            // Non-2xx replies and transport failures post null, so observers of occasionsResponse
            // must treat null as failure.
            viewModel.occasionsResponse.setValue(null);
            viewModel.loaderStatus.setValue(4);
        }
    }

    @Override
    public void onFailure(Call<ResponseModel<ArrayList<String>>> call, Throwable t) {
        viewModel.occasionsResponse.setValue(null);
        viewModel.loaderStatus.setValue(4);
    }
}
