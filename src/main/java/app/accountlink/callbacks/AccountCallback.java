/*
 * Keeps a CardVerifyViewModel and the activity together as a PaymentApi electricity-billers
 * handler. It defines no methods and only stores the two references it receives.
 */
package app.accountlink.callbacks;

import androidx.fragment.app.FragmentActivity;

import api.callbacks.PaymentApi;

public final class AccountCallback implements PaymentApi.ElectricityBillersHandler {

    public final CardVerifyViewModel viewModel;
    public final FragmentActivity activity;

    public AccountCallback(CardVerifyViewModel viewModel, FragmentActivity activity) {
        this.viewModel = viewModel;
        this.activity = activity;
    }

}
