/*
 * Holds the activity, CardVerifyViewModel and VerifyCardFragment together as a PaymentApi MPIN
 * handler. It defines no methods and only keeps the three references its constructor receives,
 * activity first.
 */
package app.accountlink.callbacks;

import androidx.fragment.app.FragmentActivity;

import api.callbacks.PaymentApi;
import com.bravevex.OnBoardingFlow.registration.view.VerifyCardFragment;

public final class VerifyCardListener implements PaymentApi.MpinHandler {

    public final CardVerifyViewModel viewModel;
    public final VerifyCardFragment fragment;
    public final FragmentActivity activity;

    public VerifyCardListener(FragmentActivity activity, CardVerifyViewModel viewModel, VerifyCardFragment fragment) {
        this.viewModel = viewModel;
        this.fragment = fragment;
        this.activity = activity;
    }
}
