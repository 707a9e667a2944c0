/*
 * Handles the result of a Retrofit coin-details request and passes it to the recharge view model
 * that the handler holds. A successful reply carrying the success code and a body goes to
 * coinDetails. Any other reply puts a message in errorMessage, and transport or HTTP failures go
 * to the handler's onError.
 */
package callbacks;

import android.view.View;

import com.yesbank.yespaynext.R;
import com.bravevex.commonmodel.ResponseModel;
import com.bravevex.myRewards.model.YesPayCoinDetails;
import com.bravevex.network.ServerResponseCode;

import app.recharge.RechargeViewModel.CoinDetailsHandler;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class CoinDetailsCallback implements Callback<ResponseModel<YesPayCoinDetails>> {
    /**
     * Declared as the listener interface, but the constructor only accepts a CoinDetailsHandler,
     * so the casts below hold.
     */
    public final ResponseListeners.CoinDetailsListener target;

    public CoinDetailsCallback(
            CoinDetailsHandler param
    ) { this.target = param; }

    @Override
    public final void onFailure(
            Call<ResponseModel<YesPayCoinDetails>> call,
            Throwable t
    ) { ((CoinDetailsHandler) this.target).onError(); }

    @Override
    public final void onResponse(
            Call<ResponseModel<YesPayCoinDetails>> call,
            Response<ResponseModel<YesPayCoinDetails>> response
    ) {
        if (response.isSuccessful()) {
            ResponseModel<YesPayCoinDetails> model = response.body();
            CoinDetailsHandler handler = (CoinDetailsHandler) this.target;
            // A null body or null response code throws inside this block and ends in the catch. In
            // that case the handler's error path is taken instead.
            try {
                // The success code is matched on its text with case ignored, so a reply code in
                // any letter case counts as success.
                if (model.getResponseCode().equalsIgnoreCase(ServerResponseCode.YPNXT000.toString())) {
                    if (model.getResponseBody() != null) {
                        handler.viewModel.coinDetails.setValue(model);
                    } else {
                        handler.viewModel.errorMessage.setValue(model.getResponseMessage());
                    }
                } else {
                    // When the reply carries no message, the app's generic error string is shown
                    // instead.
                    handler.viewModel.errorMessage.setValue(model.getResponseMessage() != null ? model.getResponseMessage()
                            : handler.context.getResources().getString(R.string.something_went_wrong_msg));
                }
                // The loader is hidden for every branch above, but not when an exception jumps to
                // the catch.
                handler.viewModel.loadingState.setValue(View.INVISIBLE);
            } catch (Exception e) {
                handler.onError();
            }
        } else {
            new Throwable(response.message());
            ((CoinDetailsHandler) this.target).onError();
        }
    }
}
