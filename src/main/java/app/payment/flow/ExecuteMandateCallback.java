/*
 * Continues the auto top-up chain after a mandate has been created. When the gateway reports
 * success, it builds an execute request from the create reply and the fragment's entered amount
 * and passes it to the fragment's helper, with SendMoneyCallback handling the outcome. Any other
 * status, including a missing body, hides progress and publishes the gateway code, which is an
 * empty string when there is no body. A network error publishes the generic error string through
 * the same resultCode field.
 */
package app.payment.flow;

import android.view.View;

import com.yesbank.yespaynext.R;
import com.bravevex.SendMoney.UpiPayAmount.model.ResponseSendMoney;
import com.bravevex.commonmodel.ResponseModel;
import com.bravevex.commonmodel.VpaBankAccount;
import com.bravevex.dorvoZo.model.ExecuteMandateRequest;
import com.bravevex.utils.Utility;

import androidx.fragment.app.FragmentActivity;

import api.ActionHandler;

import java.util.Locale;
import java.util.UUID;

public final class ExecuteMandateCallback implements ActionHandler.ResponseListener {

    public final DorvoZoTopUpFragment paymentFragment;

    public final FragmentActivity activity;
    public final VpaBankAccount account;

    public ExecuteMandateCallback(FragmentActivity activity, DorvoZoTopUpFragment paymentFragment,
                                  VpaBankAccount account) {
        this.paymentFragment = paymentFragment;
        this.activity = activity;
        this.account = account;
    }

    @Override
    public void onSuccess(ResponseModel<ResponseSendMoney> responseModel) {
        String gateWayResponseStatus = null;
        if (responseModel.getResponseBody() != null) {
            gateWayResponseStatus = responseModel.getResponseBody().getGatewayResponseStatus();
        }

        if (gateWayResponseStatus != null && gateWayResponseStatus.equalsIgnoreCase("Success")) {
            // The same generated id, the tidPrefix string followed by a UUID with its dashes
            // removed, is passed twice to the request.
            String tid = activity.getResources().getString(R.string.tidPrefix)
                    + UUID.randomUUID().toString().replace("-", "");

            // The create reply supplies the remarks, original mandate id, UMN, ref URL and user id
            // for the execute request, while the LRN comes from the account the chain started
            // with.
            ResponseSendMoney sendMoneyObject = responseModel.getResponseBody();

            // The amount comes from the fragment's enteredAmount with commas stripped, for example
            // "2,000" becomes "2000.00". An empty ref URL is sent as null.
            ExecuteMandateRequest mandateRequest = new ExecuteMandateRequest(
                    String.format(Locale.US, "%.02f", Utility.parseFloatSafe(paymentFragment.enteredAmount.replaceAll("[\\,]", ""))),
                    sendMoneyObject.getRemarks(),
                    tid,
                    "71",
                    sendMoneyObject.getOrgMandateId(),
                    sendMoneyObject.getUmn(),
                    !sendMoneyObject.getRefUrl().isEmpty()?sendMoneyObject.getRefUrl():null,
                    tid,
                    sendMoneyObject.getYpnxtUserId(),
                    account.getAccount().getDorvoZoLrn()
            );

            // SendMoneyCallback handles the execution reply and also receives the create reply, so
            // that it can revoke the mandate if execution does not succeed.
            paymentFragment.helper.executeMandate(activity, mandateRequest, new SendMoneyCallback(
                    paymentFragment,
                    activity,
                    sendMoneyObject
            ));
        } else {
            String error_code = "";
            if (responseModel.getResponseBody() != null) {
                error_code = responseModel.getResponseBody().getGatewayResponseCode();
            }

            paymentFragment.progressVisibility.setValue(View.GONE);
            paymentFragment.resultCode.setValue(error_code);
        }
    }

    @Override
    public void onError(Throwable throwable) {
        paymentFragment.progressVisibility.setValue(View.GONE);
        paymentFragment.resultCode.setValue((activity.getString(R.string.something_went_wrong_msg)));
    }
}
