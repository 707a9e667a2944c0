/*
 * Turns the reply of a send-money call into two writes on the shared payment flow: the progress
 * view is hidden, then a status message is set. Both callbacks make this same pair of writes, so
 * any observer of statusMessage learns that the call has ended.
 */
package app.payment.flow;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.bravevex.SendMoney.UpiPayAmount.model.ResponseSendMoney;
import com.bravevex.commonmodel.ResponseModel;
import com.bravevex.utils.ApiHandle;

import api.callbacks.PaymentApi;

/**
 * Receives the reply of a UPI Lite "sync" after the PIN library asked for one; the user then
 * pays again from the home page.
 */
public final class NavigationClickListener implements PaymentApi.SendMoneyHandler {
    /**
     * The activity and the three identifiers are kept as given. The callbacks below read only
     * flow.
     */
    public final FragmentActivity activity;
    public final PayeePaymentFlow flow;
    public final String mobileNumber;
    public final String deviceId;
    public final String accountUniqueId;

    public NavigationClickListener(FragmentActivity activity, PayeePaymentFlow flow, String mobileNumber, String deviceId, String accountUniqueId) {
        this.activity = activity;
        this.flow = flow;
        this.mobileNumber = mobileNumber;
        this.deviceId = deviceId;
        this.accountUniqueId = accountUniqueId;
    }

    @Override
    public void onSuccess(ResponseModel<ResponseSendMoney> responseModel) {
        flow.progressVisibility.setValue(View.GONE);
        // Only a non-null reply whose code matches YPNXT000, ignoring case, gives "toHomePage". A
        // null reply or any other code gives API_FAILURE.
        flow.statusMessage.setValue(responseModel != null && "YPNXT000".equalsIgnoreCase(responseModel.getResponseCode())
                ? "toHomePage" : ApiHandle.API_FAILURE.toString());
    }

    @Override
    public void onError(Throwable throwable) {
        flow.progressVisibility.setValue(View.GONE);
        flow.statusMessage.setValue(ApiHandle.API_FAILURE.toString());
    }
}
