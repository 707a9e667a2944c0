package app.accountlink.callbacks;

import androidx.fragment.app.o_2;

import api.callbacks.PaymentApi;
import com.bravevex.OnBoardingFlow.registration.view.VerifyCardFragment;

/**
 * Holds the activity, view model and fragment for the MPIN flow. It declares no methods of its
 * own.
 */
public final class VerifyCardListener implements PaymentApi.MpinHandler {

    public final CardVerifyViewModel viewModel;
    public final VerifyCardFragment fragment;
    public final o_2 activity;

    public VerifyCardListener(o_2 activity, CardVerifyViewModel viewModel, VerifyCardFragment fragment) {
        this.viewModel = viewModel;
        this.fragment = fragment;
        this.activity = activity;
    }
}
