package app.accountlink.callbacks;

import androidx.fragment.app.o_2;

import api.callbacks.PaymentApi;

/**
 * Keeps the view model and activity and adds nothing beyond the handler interface.
 */
public final class AccountCallback implements PaymentApi.ElectricityBillersHandler {

    public final CardVerifyViewModel viewModel;
    public final o_2 activity;

    public AccountCallback(CardVerifyViewModel viewModel, o_2 activity) {
        this.viewModel = viewModel;
        this.activity = activity;
    }

}
