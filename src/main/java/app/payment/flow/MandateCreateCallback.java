/*
 * Starts the auto top-up chain once credentials are captured. It builds a create-mandate request
 * from the auto top-up settings and the account it was given, sends it through the fragment's
 * mandateApi, and ExecuteMandateCallback then executes the mandate if creation succeeds. Unlike
 * the other credential callbacks, it acts on every result without checking the token. On error it
 * shows the message unless the user aborted, then unbinds the device from the selected account.
 */
package app.payment.flow;

import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.bravevex.SendMoney.UpiPayAmount.model.RequestCreateMandate;
import com.bravevex.commonmodel.VpaBankAccount;
import com.bravevex.dorvoZo.model.CreateMandateAutoTopUp;
import com.bravevex.utils.NpciCLFunctions;
import com.bravevex.utils.Utility;

import java.util.Locale;

public final class MandateCreateCallback implements NpciCLFunctions.ResultCallback2 {
    public final DorvoZoTopUpFragment fragment;

    public final FragmentActivity activity;
    public final VpaBankAccount account;
    public final CreateMandateAutoTopUp autoTopUp;

    public MandateCreateCallback(DorvoZoTopUpFragment fragment, FragmentActivity activity, VpaBankAccount account, CreateMandateAutoTopUp autoTopUp) {
        this.fragment = fragment;
        this.activity = activity;
        this.account = account;
        this.autoTopUp = autoTopUp;
    }

    @Override
    public void onResult(NpciCLFunctions.CLResult result) {
        String cred = result.response, signature = result.signature;

        fragment.progressVisibility.setValue(View.VISIBLE);
        RequestCreateMandate mandateRequest = new RequestCreateMandate();

        // Commas are stripped from the auto top-up amount and it is formatted to two decimals, so
        // "1,500" becomes "1500.00"; the threshold and auto top-up amount below pass through
        // unformatted.
        mandateRequest.setAmount(String.format(Locale.US, "%.02f", Utility.parseFloatSafe(autoTopUp.getAmount().replaceAll("[\\,]",""))));
        mandateRequest.setBankAccountUniqueId(account.getAccount().getBankAccountUniqueId());
        mandateRequest.setCredBlock(cred);
        mandateRequest.setPayeeVpa(autoTopUp.getPayeeVpa());
        mandateRequest.setRecipientName(autoTopUp.getRecipientName());
        mandateRequest.setMandateName(autoTopUp.getMandateName());
        mandateRequest.setAmountRule(autoTopUp.getAmountRule());
        mandateRequest.setUpiRequestId(signature);
        mandateRequest.setRecurrencePattern(autoTopUp.getRecurrencePattern());
        mandateRequest.setValidityStart(autoTopUp.getValidityStart());
        mandateRequest.setValidityEnd(autoTopUp.getValidityEnd());
        mandateRequest.setPurpose(autoTopUp.getPurpose());
        mandateRequest.setThreshold(autoTopUp.getThreshold());
        mandateRequest.setAutoTopUpAmount(autoTopUp.getAutoTopUpAmount());
        mandateRequest.setTransactionType(autoTopUp.getTransactionType());
        mandateRequest.setChannelType("MANDATE");
        // Remarks, initiation mode, revocability and block fund are fixed here, not taken from the
        // settings.
        mandateRequest.setRemarks("General");
        mandateRequest.setInitiationMode("00");
        mandateRequest.setPayerRevocable("true");
        mandateRequest.setBlockFund("false");

        fragment.mandateApi.createMandate(activity, mandateRequest, new ExecuteMandateCallback(activity, fragment, account));
    }

    @Override
    public void onError(String errorMessage, String errorCode) {
        if (!errorMessage.equals("USER_ABORTED")) {
            Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show();
        }
        // If unbinding by the selected account's reference id returns false, the call is repeated
        // with null.
        if (!Utility.unbindDeviceFromAccounts(activity, fragment.selectedAccount.getAccount().getReferenceId()))
            Utility.unbindDeviceFromAccounts(activity, null);
    }
}
