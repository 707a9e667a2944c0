/*
 * Turns a successful credential capture for a scanned mandate into a create-mandate request. On a
 * "mandate" result it fills the request from the fragment's entered amount, selected account,
 * payee and scan result, then sends it through the fragment's sendMoneyApi, with
 * MandateResponseCallback handling the reply. The credential block becomes the request's cred
 * block, and the result's signature becomes its request id. Errors other than a user abort are
 * shown as a toast.
 */
package app.payment.flow;

import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.bravevex.SendMoney.UpiPayAmount.model.RequestCreateMandate;
import com.bravevex.utils.NpciCLFunctions;
import com.bravevex.utils.Utility;

import java.util.Locale;

public final class MandateApproveCallback implements NpciCLFunctions.ResultCallback2 {
    public final ScanResultAmountFragment fragment;
    public final FragmentActivity activity;

    public MandateApproveCallback(ScanResultAmountFragment fragment, FragmentActivity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public void onResult(NpciCLFunctions.CLResult result) {
        // Results with any other token are ignored, and nothing is sent.
        if (result.token.equalsIgnoreCase("mandate")) {
            String cred = result.response, signature = result.signature;

            fragment.progressVisibility.setValue(View.VISIBLE);
            RequestCreateMandate mandateRequest = new RequestCreateMandate();
            // Commas are stripped from enteredAmount, for example "10,000" becomes "10000.00".
            mandateRequest.setAmount(String.format(Locale.US, "%.02f", Utility.parseFloatSafe(fragment.enteredAmount.replaceAll("[\\,]", ""))));
            mandateRequest.setBankAccountUniqueId(fragment.selectedAccount.getAccount().getBankAccountUniqueId());
            mandateRequest.setCredBlock(cred);
            mandateRequest.setPayeeVpa(fragment.payee.getVpa());
            mandateRequest.setRecipientName(fragment.payee.getRegisteredBankName());
            mandateRequest.setMandateName(fragment.scanResult.getMandateName());
            mandateRequest.setAmountRule(fragment.scanResult.getAmountRule());

            // Purpose 76 and one-time mandates block the funds
            if (fragment.scanResult.getPurpose() != null && fragment.scanResult.getPurpose().equals("76"))
                mandateRequest.setBlockFund("true");
            else
                mandateRequest.setBlockFund(fragment.scanResult.getRecurrencePattern().equals("ONETIME") ? "true" : "false");

            // The remark is the one typed on the fragment, not one from the scan result.
            mandateRequest.setRemarks(fragment.remark);
            mandateRequest.setUpiRequestId(signature);
            // A missing transaction reference is sent as an empty string, while the other scan
            // fields pass through as they are, nulls included.
            mandateRequest.setTransactionReference(fragment.scanResult.getTransactionReference() != null ? fragment.scanResult.getTransactionReference() : "");
            mandateRequest.setRecurrencePattern(fragment.scanResult.getRecurrencePattern());
            mandateRequest.setRecurrenceValue(fragment.scanResult.getRecurrenceValue());
            mandateRequest.setRecurrenceRule(fragment.scanResult.getRecurrenceRule());
            mandateRequest.setValidityStart(fragment.scanResult.getValidityStart());
            mandateRequest.setValidityEnd(fragment.scanResult.getValidityEnd());
            mandateRequest.setPurpose(fragment.scanResult.getPurpose());
            mandateRequest.setTransactionType(fragment.scanResult.getTransactionType());
            mandateRequest.setInitiationMode(fragment.scanResult.getInitiationMode());
            // The channel type is fixed to MANDATE whatever the scan result holds.
            mandateRequest.setChannelType("MANDATE");
            mandateRequest.setMcc(fragment.scanResult.getMcc());

            // Progress was turned on above, and MandateResponseCallback hides it again on every
            // reply.
            fragment.sendMoneyApi.createMandate(activity, mandateRequest, new MandateResponseCallback(fragment, activity));
        }
    }

    @Override
    public void onError(String errorMessage, String errorCode) {
        if (!errorMessage.equals("USER_ABORTED")) {
            Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show();
        }
    }
}
