/*
 * Wraps an AutoPayViewModel as a PaymentListeners.SendMoneyListener, storing only the view-model
 * reference.
 */
package app.filter;

import payments.PaymentListeners;

public final class AutoPayCallback implements PaymentListeners.SendMoneyListener {
    public final AutoPayViewModel viewModel;

    public AutoPayCallback(AutoPayViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
