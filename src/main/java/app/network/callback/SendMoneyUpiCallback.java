/*
 * Retrofit callback for a UPI send-money call that publishes the response into upiPayResult on the
 * owner of a UpiTargetAdapter. Success publishes the model, while transport failures and non-2xx
 * statuses publish null with no error callback. Progress becomes View.GONE on every path, after
 * the result is set.
 */
package app.network.callback;

import android.view.View;

import com.bravevex.SendMoney.UpiPayAmount.model.ResponseSendMoney;
import com.bravevex.commonmodel.ResponseModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import viewmodel.UpiTargetAdapter;

public final class SendMoneyUpiCallback implements Callback<ResponseModel<ResponseSendMoney>> {

    public final app.network.callback.CallbackTargets.SendMoneyUpiTarget presenter;
    /**
     * presenter is final and assigned only here from a UpiTargetAdapter, so the casts in both
     * methods always hold.
     */
    public SendMoneyUpiCallback(UpiTargetAdapter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(Call<ResponseModel<ResponseSendMoney>> call, Throwable t) {
        UpiTargetAdapter handler = (UpiTargetAdapter) this.presenter;
        // Null is the only failure signal upiPayResult observers get from this callback.
        handler.owner.upiPayResult.setValue(null);
        handler.owner.progressState.setValue(View.GONE);
    }

    @Override
    public void onResponse(Call<ResponseModel<ResponseSendMoney>> call, Response<ResponseModel<ResponseSendMoney>> response) {
        if (response.isSuccessful()) {
            ResponseModel<ResponseSendMoney> model = response.body();
            UpiTargetAdapter handler = (UpiTargetAdapter) this.presenter;
            // Published without a response code check, so server-side errors inside a 2xx reach
            // observers as ordinary models.
            handler.owner.upiPayResult.setValue(model);
            handler.owner.progressState.setValue(View.GONE);
        } else {
            new Throwable(response.message());
            UpiTargetAdapter handler = (UpiTargetAdapter) this.presenter;
            handler.owner.upiPayResult.setValue(null);
            handler.owner.progressState.setValue(View.GONE);
        }

    }
}
