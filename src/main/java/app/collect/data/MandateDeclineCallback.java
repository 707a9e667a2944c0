/*
 * Ends a mandate decline call: both outcomes first hide the progress indicator through the
 * handler's view model, then publish to declineResponse.
 */
package app.collect.data;

import android.view.View;

import com.bravevex.SendMoney.UpiPayAmount.model.ResponseSendMoney;
import com.bravevex.commonmodel.ResponseModel;

import app.notification.DeclineResultHandler;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Reply of a mandate decline (isapprove-mandate, DECLINE): declineResponse gets it, or null when the call failed. */
public final class MandateDeclineCallback implements Callback<ResponseModel<ResponseSendMoney>> {
    public final DeclineResultHandler handler;

    public MandateDeclineCallback(DeclineResultHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onResponse(Call<ResponseModel<ResponseSendMoney>> call, Response<ResponseModel<ResponseSendMoney>> response) {
        handler.viewModel.progressState.setValue(View.INVISIBLE);
        // Retrofit gives a null body for a non-2xx reply, so observers see null for an HTTP error
        // just as for a failed call.
        handler.viewModel.declineResponse.setValue(response.body());
    }

    @Override
    public void onFailure(Call<ResponseModel<ResponseSendMoney>> call, Throwable t) {
        handler.viewModel.progressState.setValue(View.INVISIBLE);
        handler.viewModel.declineResponse.setValue(null);
    }
}
