/*
 * Retrofit callback that publishes a send-money status response into statusResult on the owner of
 * a StatusTargetAdapter. A 2xx response publishes its model unchecked, while transport failures
 * and non-2xx statuses publish null, so null is the only failure signal. Every path sets progress
 * to View.GONE afterwards.
 */
package app.network.callback;

import android.view.View;

import com.bravevex.SendMoney.UpiPayAmount.model.ResponseSendMoney;
import com.bravevex.commonmodel.ResponseModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import viewmodel.StatusTargetAdapter;

public final class SendMoneyStatusCallback implements Callback<ResponseModel<ResponseSendMoney>> {

    public final app.network.callback.CallbackTargets.SendMoneyStatusTarget presenter;
    /**
     * presenter is final and assigned only here from a StatusTargetAdapter, so the casts in
     * both methods always hold.
     */
    public SendMoneyStatusCallback(StatusTargetAdapter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(Call<ResponseModel<ResponseSendMoney>> call, Throwable t) {
        StatusTargetAdapter handler = (StatusTargetAdapter) this.presenter;
        // Null means failure to statusResult observers, and no error message is set anywhere in
        // this callback.
        handler.owner.statusResult.setValue(null);
        handler.owner.progressState.setValue(View.GONE);
    }

    @Override
    public void onResponse(Call<ResponseModel<ResponseSendMoney>> call, Response<ResponseModel<ResponseSendMoney>> response) {
        if (response.isSuccessful()) {
            ResponseModel<ResponseSendMoney> model = response.body();
            StatusTargetAdapter handler = (StatusTargetAdapter) this.presenter;
            // A 2xx response with a null body also sets null here, so it reads as a failure
            // downstream.
            handler.owner.statusResult.setValue(model);
            handler.owner.progressState.setValue(View.GONE);
        } else {
            new Throwable(response.message());
            StatusTargetAdapter handler = (StatusTargetAdapter) this.presenter;
            handler.owner.statusResult.setValue(null);
            handler.owner.progressState.setValue(View.GONE);
        }

    }
}
