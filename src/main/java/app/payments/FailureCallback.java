/*
 * Reports a failed bill-payment call to the shared PaymentViewModel. The host activity supplies
 * the localized failure message.
 */
package app.payments;

import androidx.fragment.app.FragmentActivity;

import com.yesbank.yespaynext.R;

import api.callbacks.PaymentApi;

public final class FailureCallback implements PaymentApi.BillPayHandler {
    public final FragmentActivity fragment;
    public final PaymentViewModel viewModel;

    public FailureCallback(PaymentViewModel paymentViewModel, FragmentActivity host) {
        this.viewModel = paymentViewModel;
        this.fragment = host;
    }

    public void onError() {
        // Error code 4 is stored first, so it is already set by the time the loading flag and the
        // message change.
        this.viewModel.getErrorCode().setValue(4);
        this.viewModel.getLoading().setValue(Boolean.TRUE);
        this.viewModel.getErrorMessage().setValue(this.fragment.getString(R.string.something_went_wrong_msg));
    }
}
