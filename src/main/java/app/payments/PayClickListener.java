/*
 * Links a PaymentViewModel and a Context as a SendMoneyRepository callback. In the code shown it
 * declares no methods of its own.
 */
package app.payments;

import android.content.Context;

import repository.SendMoneyRepository;

public final class PayClickListener implements SendMoneyRepository.Callback {
    public final Context context;
    public final PaymentViewModel viewModel;

    public PayClickListener(PaymentViewModel paymentViewModel, Context context) {
        this.viewModel = paymentViewModel;
        this.context = context;
    }
}
