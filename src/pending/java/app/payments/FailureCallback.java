package app.payments;

import androidx.fragment.app.o_2;

import com.yesbank.yespaynext.R;

import api.callbacks.PaymentApi;

public final class FailureCallback implements PaymentApi.RechargeHandler {
    public final o_2 fragment;
    public final PaymentViewModel viewModel;

    public FailureCallback(PaymentViewModel paymentViewModel, o_2 host) {
        this.viewModel = paymentViewModel;
        this.fragment = host;
    }

    public void onError() {
        this.viewModel.errorCode.k(4);
        this.viewModel.loading.k(Boolean.TRUE);
        this.viewModel.errorMessage.k(this.fragment.getString(R.string.something_went_wrong_msg));
    }
}
