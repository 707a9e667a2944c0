/*
 * Drives the amount screen for approving an incoming collect or mandate request. readArguments
 * requires the CollectRequestList from the bundle and keeps the host activity, which
 * validateAmount uses for its error text. Amount and remark are prefilled from the request's
 * payload and mandate, and the amount is checked against the payee's per-transaction limit.
 * onProceed either navigates to bank selection or builds the payee and payer accounts and passes
 * them to NpciCLFunctions.startTransaction. The result of that transaction goes to
 * MandateApproveCallback2 and from there to SendMoneyResponseCallback.
 */
package app.payment.flow;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;

import com.yesbank.yespaynext.R;
import com.bravevex.CollectMoney.model.CollectRequestList;
import com.bravevex.SendMoney.UpiPayAmount.view.UpiPayAmountFragment;
import com.bravevex.SendMoney.payupi.model.ResponseSavePayee;
import com.bravevex.commonmodel.UserBankAccount;
import com.bravevex.commonmodel.VpaBankAccount;
import com.bravevex.utils.ConstantMethods;
import com.bravevex.utils.NpciCLFunctions;
import com.bravevex.utils.Utility;

import app.click.ActionUpiPayAmountToBankSelectionArgs;

public final class CollectRequestAmountFragment extends BaseAmountFragment {
    public CollectRequestList collectRequest;
    public FragmentActivity hostFragment;
    public api.ActionHandler sendMoneyApi;

    @Override
    public final int getProgressVisibility() {
        // 8 is the value of View.GONE, so the progress indicator starts hidden.
        return 8;
    }

    @Override
    public final Boolean isAmountEditable() {
        return true;
    }

    @Override
    public final Boolean isRemarkEditable() {
        return true;
    }

    @Override
    public final void readArguments(Bundle bundle, FragmentActivity fragmentActivity) {
        // A missing request throws below, before super.readArguments is reached.
        this.collectRequest = (CollectRequestList) bundle.getSerializable("CollectRequestList");
        this.sendMoneyApi = new api.ActionHandler();
        this.hostFragment = fragmentActivity;
        if (this.collectRequest == null) {
            throw new IllegalArgumentException();
        }
        super.readArguments(bundle, fragmentActivity);
    }

    @Override
    public final String getDefaultAmount() {
        // A request amount such as "500" is parsed and reformatted with Utility.formatDecimal;
        // when the request has no amount, the user's enteredAmount is kept.
        return this.collectRequest.getPayload().getAmount() != null ? Utility.formatDecimal(Utility.parseDoubleSafe(this.collectRequest.getPayload().getAmount())) : this.enteredAmount;
    }

    @Override
    public final boolean hasAmount() {
        // hasAmount and hasRemark look at the payload itself, while getRemarkText below reads the
        // mandate's remarks instead.
        return this.collectRequest.getPayload().getAmount() != null;
    }

    @Override
    public final boolean hasRemark() {
        return this.collectRequest.getPayload().getRemarks() != null;
    }

    @Override
    public final String getRemarkText() {
        // Falls back to the typed remark when there is no mandate or the mandate has no remarks.
        return this.collectRequest.getPayload().getMandate() != null && this.collectRequest.getPayload().getMandate().getRemarks() != null ? this.collectRequest.getPayload().getMandate().getRemarks() : this.remark;
    }

    @Override
    public final String getBankMessage() {
        // Returns null, not an empty string, when the payee has no registered bank name.
        return this.payee.getRegisteredBankName() != null ? "Message from " + this.payee.getRegisteredBankName() : null;
    }

    @Override
    public final String getPayButtonText(FragmentActivity fragmentActivity) {
        return fragmentActivity.getString(R.string.pay_now);
    }

    @Override
    @SuppressLint({"StringFormatInvalid"})
    public final boolean validateAmount() {
        float parseFloatSafe = Utility.parseFloatSafe(this.enteredAmount);
        ResponseSavePayee responseSavePayee = this.payee;
        // Without a payee, or with a missing or empty per-transaction limit, 100000.0 is used.
        // Against that limit, "150000" sets the formatted limit message and returns false, while
        // "99999" clears the error and returns true.
        double doubleSafe = (responseSavePayee == null || responseSavePayee.getPerTxnLimit() == null || this.payee.getPerTxnLimit().isEmpty()) ? 100000.0 : Utility.parseDoubleSafe(this.payee.getPerTxnLimit());
        if (parseFloatSafe > doubleSafe) {
            this.amountError.setValue(this.hostFragment.getString(R.string.amt_validation, ConstantMethods.formatAmountIndian(Utility.formatDecimal(doubleSafe))));
        } else {
            this.amountError.setValue("");
        }
        return parseFloatSafe <= doubleSafe;
    }

    @Override
    public final void showError(String message) {
        this.actionState.setValue(message);
    }

    @Override
    public final void onProceed(FragmentActivity fragmentActivity, UpiPayAmountFragment upiPayAmountFragment) {
        // When showError has put the add-new-bank-account text into actionState, proceeding opens
        // bank selection in "mandate" mode instead of paying.
        if (this.actionState.getValue() != null && this.actionState.getValue().equals(fragmentActivity.getString(R.string.Add_New_Bank_Account))) {
            NavHostFragment.findNavController(upiPayAmountFragment).navigate(new ActionUpiPayAmountToBankSelectionArgs("mandate"));
            return;
        }
        // The payee side of the transaction carries the payee's VPA, registered bank name and
        // masked account number.
        VpaBankAccount vpaBankAccount = new VpaBankAccount();
        vpaBankAccount.setVpa(this.payee.getVpa());
        UserBankAccount userBankAccount = new UserBankAccount();
        userBankAccount.setName(this.payee.getRegisteredBankName());
        userBankAccount.setMaskedAccountNumber(this.payee.getPayeeAccountNo());
        vpaBankAccount.setAccount(userBankAccount);
        // If no account was chosen, a payer account is built from the mandate's payer bank code
        // and name, or from empty strings when the request has no mandate.
        if (this.selectedAccount == null) {
            this.selectedAccount = new VpaBankAccount();
            UserBankAccount mandateAccount = new UserBankAccount();
            mandateAccount.setBankCode(this.collectRequest.getPayload().getMandate() != null ? this.collectRequest.getPayload().getMandate().getPayerBankCode() : "");
            mandateAccount.setBankName(this.collectRequest.getPayload().getMandate() != null ? this.collectRequest.getPayload().getMandate().getPayerBank() : "");
            this.selectedAccount.setAccount(mandateAccount);
        }
        // The whole request payload is attached to the payer account, replacing any payload it
        // already had.
        this.selectedAccount.setPayload(this.collectRequest.getPayload());
        // For "mandate_collect_request" notifications the mandate's UMN goes into the VPA field.
        // Otherwise the mandate's payer VPA is used, or the payload's when there is no mandate.
        this.selectedAccount.setVpa(this.collectRequest.getPayload().getMandate() == null ? this.collectRequest.getPayload().getPayerVpa() : this.collectRequest.getNotificationType().equals("mandate_collect_request") ? this.collectRequest.getPayload().getMandate().getUmn() : this.collectRequest.getPayload().getMandate().getPayerVpa());
        try {
            // MandateApproveCallback2 checks for the "mandate" token passed here before it sends
            // the approval. The amount comes from getDefaultAmount, so the request's own amount
            // takes precedence over anything typed.
            NpciCLFunctions.getInstance(null).startTransaction(fragmentActivity, this.selectedAccount, vpaBankAccount, "FORMAT3", "mandate", getDefaultAmount(), new MandateApproveCallback2(this, fragmentActivity));
        } catch (IllegalArgumentException exception) {
            this.errorMessage.setValue("Not all arguments provided to NPCL");
        } catch (IllegalStateException exception) {
            this.errorMessage.setValue("Failed to establish secure connection with NPCI servers");
        } catch (Exception exception) {
            this.errorMessage.setValue(fragmentActivity.getString(R.string.something_went_wrong_msg));
        }
    }
}
