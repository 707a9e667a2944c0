/*
 * Drives the amount screen for approving an incoming collect or mandate request. readArguments
 * loads the request from the bundle and must run first, since most getters read collectRequest;
 * the getters take the amount, remark and header from the request's payload and hide the details
 * for P2P or mandate requests. onProceed builds the payee and payer accounts, attaches the request
 * payload and starts the credential transaction, whose result CollectApproveCallback turns into
 * the approve call. Errors and progress are reported through the inherited observable fields.
 */
package app.payment.flow;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.yesbank.yespaynext.R;
import com.bravevex.CollectMoney.model.CollectRequestList;
import com.bravevex.SendMoney.UpiPayAmount.view.UpiPayAmountFragment;
import com.bravevex.commonmodel.UserBankAccount;
import com.bravevex.commonmodel.VpaBankAccount;
import com.bravevex.utils.ConstantMethods;
import com.bravevex.utils.NpciCLFunctions;
import com.bravevex.utils.Utility;

import api.ActionHandler;

public final class CollectRequestFragment extends BaseAmountFragment {

    public FragmentActivity activity;
    public CollectRequestList collectRequest;
    public ActionHandler apiClient;

    @Override
    public Boolean isCancellable() {
        return Boolean.TRUE;
    }

    @Override
    public Boolean isBackEnabled() {
        return Boolean.TRUE;
    }

    /**
     * Details are hidden when the payee's MCC is "0000" or the request is a mandate collect; a
     * null MCC on its own still shows them.
     */
    @Override
    public int getDetailsVisibility() {
        if ((payee.getMcc() != null && payee.getMcc().equals("0000")) || (collectRequest.getNotificationType().equals("mandate_collect_request")))
            return View.GONE;
        else
            return View.VISIBLE;
    }

    @Override
    public int getBannerVisibility() {
        if (payee.getMcc() != null && payee.getMcc().equals("0000"))
            return View.GONE;
        else
            return View.VISIBLE;
    }

    @Override
    public String getHeaderText() {
        // Returns null when the payee has no registered bank name, so no "Message from" header is
        // built.
        return collectRequest.getPayload().getPayee().getRegisteredBankName() != null ? "Message from " + collectRequest.getPayload().getPayee().getRegisteredBankName() : null;
    }

    @Override
    public String getRemarkText() {
        return collectRequest.getPayload().getRemarks() != null ? collectRequest.getPayload().getRemarks() : remark;
    }

    @Override
    public String getPayButtonText(FragmentActivity activity) {
        return activity.getString(R.string.pay_now);
    }

    @Override
    public String getDefaultAmount() {
        // An amount carried by the request is parsed and reformatted, so it wins over anything
        // typed; the typed value is used only when the request has no amount.
        return collectRequest.getPayload().getAmount() != null
                ? Utility.formatDecimal(Utility.parseDoubleSafe(collectRequest.getPayload().getAmount()))
                : enteredAmount;
    }

    @Override
    public void readArguments(Bundle arguments, FragmentActivity activity) {
        collectRequest = (CollectRequestList) arguments.getSerializable("CollectRequestList");
        // The activity is kept because validateAmount reads it later to build its error string.
        apiClient = new ActionHandler();
        this.activity = activity;

        if (collectRequest == null) {
            throw new IllegalArgumentException();
        }

        super.readArguments(arguments, activity);
    }

    @Override
    public boolean hasAmount() {
        return collectRequest.getPayload().getAmount() != null;
    }

    @SuppressLint("StringFormatInvalid")
    @Override
    public boolean validateAmount() {

        // This checks enteredAmount, not the request's amount.
        float amount = Utility.parseFloatSafe(enteredAmount);

        // Without a non-empty per-transaction limit on the payee the cap is 100000: an entered
        // 150000 sets amountError and returns false, while 90000 clears the error and returns
        // true.
        double limit = 100000;

        if (payee != null && payee.getPerTxnLimit() != null && !payee.getPerTxnLimit().isEmpty())
            limit = Utility.parseDoubleSafe(payee.getPerTxnLimit());

        if (amount > limit) {
            amountError.setValue(activity.getString(R.string.amt_validation, ConstantMethods.formatAmountIndian(Utility.formatDecimal(limit))));
            return false;
        } else
            amountError.setValue("");

        return amount <= limit;
    }

    @Override
    public boolean hasRemark() {
        return collectRequest.getPayload().getRemarks() != null;
    }

    @Override
    public void onProceed(FragmentActivity activity, UpiPayAmountFragment parentFragment) {
        VpaBankAccount payeeObject = new VpaBankAccount();
        payeeObject.setVpa(payee.getVpa());

        UserBankAccount account = new UserBankAccount();
        account.setName(payee.getRegisteredBankName());
        account.setMaskedAccountNumber(payee.getPayeeAccountNo());

        payeeObject.setAccount(account);

        // A payer account is built from the mandate's payer bank code and name only when none was
        // selected, with empty strings when the request has no mandate; an account already
        // selected is kept, and only its payload and VPA are replaced.
        if (selectedAccount == null) {
            selectedAccount = new VpaBankAccount();
            UserBankAccount payerAccount = new UserBankAccount();
            payerAccount.setBankCode(collectRequest.getPayload().getMandate() != null ? collectRequest.getPayload().getMandate().getPayerBankCode() : "");
            payerAccount.setBankName(collectRequest.getPayload().getMandate() != null ? collectRequest.getPayload().getMandate().getPayerBank() : "");

            selectedAccount.setAccount(payerAccount);
        }

        selectedAccount.setPayload(collectRequest.getPayload());
        // For a mandate request the payer VPA is the mandate's UMN; otherwise it is the payer VPA
        // from the payload.
        selectedAccount.setVpa(collectRequest.getPayload().getMandate() != null ? collectRequest.getPayload().getMandate().getUmn() : collectRequest.getPayload().getPayerVpa());

        // FORMAT3 is used unless the account is UPI Lite linked. In that case the account's own
        // format is used, and the payee is marked "dorvoZo".
        String mobRegFormat = "FORMAT3";

        // This changes the type on the shared payee object, so the change outlasts this call.
        if (selectedAccount.getAccount().getDorvoZoLinked() != null && selectedAccount.getAccount().getDorvoZoLinked().equals("UPI Lite")) {
            mobRegFormat = selectedAccount.getAccount().getMobRegFormat();
            payee.setPayeeType("dorvoZo");
        }

        // CollectApproveCallback receives the transaction's outcome. Exceptions thrown while
        // starting it are turned into messages by type: IllegalStateException means the secure
        // connection failed, IllegalArgumentException means arguments were missing, and anything
        // else gets the generic message.
        try {
            NpciCLFunctions.getInstance(null).startTransaction(
                    activity,
                    selectedAccount,
                    payeeObject,
                    mobRegFormat,
                    "collect",
                    enteredAmount,
                    new CollectApproveCallback(this, activity));

        } catch (IllegalStateException e) {
            errorMessage.setValue("Failed to establish secure connection with NPCI servers");
        } catch (IllegalArgumentException e) {
            errorMessage.setValue("Not all arguments provided to NPCL");
        } catch (Exception e) {
            errorMessage.setValue(activity.getString(R.string.something_went_wrong_msg));
        }
    }
}
