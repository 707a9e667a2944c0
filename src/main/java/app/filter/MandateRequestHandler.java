package app.filter;

import com.bravevex.AutoPay.model.RequestMandate;

import payments.PaymentListeners;

/**
 * Carries the view model and the mandate list request to MandateCallback, which posts the
 * server's list for the request's kind.
 */
public final class MandateRequestHandler implements PaymentListeners.MandateListener {
    public final AutoPayViewModel viewModel;
    public final RequestMandate request;

    public MandateRequestHandler(AutoPayViewModel viewModel, RequestMandate request) {
        this.viewModel = viewModel;
        this.request = request;
    }

    public final void handleFailure() {
        // 8 is View.GONE: hides the loader
        viewModel.progressVisibility.setValue(8);
    }
}
