/*
 * Delivers the result of a mandate create or revoke request into a view model. Retrofit calls
 * onResponse or onFailure, and both reach the MandateRequestHandler given at construction. Its
 * view model receives the loader visibility and the response body, and failures go to its
 * handleFailure.
 */
package payments;

import android.view.View;

import com.bravevex.AutoPay.model.ResponseMandate;
import com.bravevex.commonmodel.ResponseModel;

import app.filter.MandateRequestHandler;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class MandateCallback implements Callback<ResponseModel<ResponseMandate>> {
    /**
     * Typed as the empty listener interface but always holding the constructor's
     * MandateRequestHandler, which is why each use casts it back.
     */
    public final PaymentListeners.MandateListener listener;

    public MandateCallback(MandateRequestHandler listener) {
        this.listener = listener;
    }

    @Override
    public final void onFailure(Call<ResponseModel<ResponseMandate>> call, Throwable t) {
        ((MandateRequestHandler) listener).handleFailure();
    }

    @Override
    public final void onResponse(Call<ResponseModel<ResponseMandate>> call, Response<ResponseModel<ResponseMandate>> response) {
        if (response.isSuccessful()) {
            ResponseModel<ResponseMandate> model = response.body();
            MandateRequestHandler handler = (MandateRequestHandler) listener;
            try {
                // 8 is View.GONE: hides the loader
                handler.viewModel.progressVisibility.setValue(View.GONE);
                // The request's kind picks the target: "active" goes to createMandateResult and
                // any other kind to revokeMandateResult. A null kind throws inside the try, after
                // the loader is already hidden.
                if (handler.request.getKind().equals("active")) {
                    handler.viewModel.createMandateResult.setValue(model);
                } else {
                    handler.viewModel.revokeMandateResult.setValue(model);
                }
            } catch (Exception e) {
                e.getMessage();
            }
        } else {
            new Throwable(response.message());
            ((MandateRequestHandler) listener).handleFailure();
        }
    }
}
