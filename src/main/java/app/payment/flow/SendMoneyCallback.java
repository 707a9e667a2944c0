/*
 * Final step of the auto top-up chain, receiving the mandate execution result. On a success
 * gateway status it hides progress, marks the first bank account that BankFilterPredicate accepts
 * as linked through DorvoZoLinkConsumer, saves the whole account list and publishes the body. Any
 * other status, a missing body or a network error instead revokes the mandate, using the create
 * reply held in response.
 */
package app.payment.flow;

import android.view.View;

import com.bravevex.MainActivity;
import com.bravevex.SendMoney.UpiPayAmount.model.ResponseSendMoney;
import com.bravevex.commonmodel.ResponseModel;
import com.bravevex.utils.Utility;

import androidx.fragment.app.FragmentActivity;

import app.bank.model.BankFilterPredicate;
import mandate.MandateExecutor;

public final class SendMoneyCallback implements MandateExecutor.MandateResultListener {
    public final DorvoZoTopUpFragment paymentFragment;
    public final FragmentActivity activity;

    public final ResponseSendMoney response;

    public SendMoneyCallback(DorvoZoTopUpFragment paymentFragment, FragmentActivity activity, ResponseSendMoney sendMoneyObject) {
        this.paymentFragment = paymentFragment;
        this.activity = activity;
        this.response = sendMoneyObject;
    }

    @Override
    public void onSuccess(ResponseModel<ResponseSendMoney> responseModel) {
        String status = null;
        if (responseModel.getResponseBody() != null) {
            status = responseModel.getResponseBody().getGatewayResponseStatus();
        }

        if (status != null &&
                status.equalsIgnoreCase("Success")) {

            paymentFragment.progressVisibility.setValue(View.GONE);

            MainActivity.vpaBankAccounts.stream().filter((new BankFilterPredicate(this, 5))).findFirst()
                    .ifPresent(new DorvoZoLinkConsumer(this));

            // The list is saved even when no account matched, because the save runs after the
            // lookup whatever its result.
            Utility.saveBankAccounts(MainActivity.vpaBankAccounts, activity);

            paymentFragment.sendMoneyResult.setValue((responseModel.getResponseBody()));

        } else {
            paymentFragment.revokeMandate(activity, response);
        }
    }

    @Override
    public void onError(Throwable throwable) {
        paymentFragment.revokeMandate(activity, response);
    }
}
