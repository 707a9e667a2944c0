/*
 * Turns the result of a call returning a list of send-money responses into view-model updates on
 * the AutoPayCallback given at construction. The loader is hidden on every outcome. A successful
 * response publishes its body to mandateListResult. A transport failure or an unsuccessful HTTP
 * status publishes null there instead, so observers read null as failure.
 */
package payments;

import android.view.View;

import com.bravevex.SendMoney.UpiPayAmount.model.ResponseSendMoney;
import com.bravevex.commonmodel.ResponseModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.filter.AutoPayCallback;

public final class SendMoneyCallback implements Callback<ResponseModel<ArrayList<ResponseSendMoney>>> {
    /**
     * Declared as the empty listener interface but set only from the constructor's
     * AutoPayCallback, so each method casts it back.
     */
    public final PaymentListeners.SendMoneyListener listener;

    public SendMoneyCallback(AutoPayCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void onFailure(Call<ResponseModel<ArrayList<ResponseSendMoney>>> call, Throwable t) {
        AutoPayCallback callback = (AutoPayCallback) this.listener;
        callback.viewModel.progressVisibility.setValue(View.GONE);
        callback.viewModel.mandateListResult.setValue(null);
    }

    @Override
    public final void onResponse(Call<ResponseModel<ArrayList<ResponseSendMoney>>> call,
                           Response<ResponseModel<ArrayList<ResponseSendMoney>>> response) {
        boolean successful = response.isSuccessful();
        // 8 is View.GONE: hides the loader
        Integer gone = 8;
        if (successful) {
            ResponseModel<ArrayList<ResponseSendMoney>> model = response.body();
            AutoPayCallback callback = (AutoPayCallback) this.listener;
            // The loader is hidden first, so it stays hidden even if publishing the body throws.
            try {
                callback.viewModel.progressVisibility.setValue(gone);
                callback.viewModel.mandateListResult.setValue(model);
            } catch (Exception e) {
                e.getMessage();
            }
        } else {
            new Throwable(response.message());
            AutoPayCallback callback = (AutoPayCallback) this.listener;
            callback.viewModel.progressVisibility.setValue(gone);
            callback.viewModel.mandateListResult.setValue(null);
        }
    }
}
