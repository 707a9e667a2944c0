/*
 * Drives the amount screen after a scanned QR code resolves to a mandate request. readArguments
 * requires a ScanResult in the bundle, and that result's amount and remark prefill the screen. The
 * amount is checked against the payee's per-transaction limit. onProceed either opens bank
 * selection in a mode chosen from the flow's mode string, or sets up the selected account as a
 * create-mandate transaction. In that case it starts the transaction through NpciCLFunctions, and
 * MandateApproveCallback receives the result.
 */
package app.payment.flow;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;

import com.yesbank.yespaynext.R;
import com.bravevex.CollectMoney.model.Payload;
import com.bravevex.SendMoney.ScanQr.model.ScanResult;
import com.bravevex.SendMoney.UpiPayAmount.view.UpiPayAmountFragment;
import com.bravevex.commonmodel.UserBankAccount;
import com.bravevex.commonmodel.VpaBankAccount;
import com.bravevex.utils.ConstantMethods;
import com.bravevex.utils.NpciCLFunctions;
import com.bravevex.utils.Utility;

import app.click.ActionUpiPayAmountToBankSelectionArgs;

public final class ScanResultAmountFragment extends BaseAmountFragment {
    public ScanResult scanResult;
    public FragmentActivity hostFragment;
    public api.ActionHandler sendMoneyApi;

    @Override
    public final void readArguments(Bundle args, FragmentActivity activity) {
        // A missing ScanResult throws below, before super.readArguments runs.
        scanResult = (ScanResult) args.getSerializable("ScanResult");
        sendMoneyApi = new api.ActionHandler();
        hostFragment = activity;
        if (scanResult == null) {
            throw new IllegalArgumentException();
        }
        super.readArguments(args, activity);
    }

    @Override
    public final int getProgressVisibility() {
        return View.GONE;
    }

    @Override
    public final int getMandateVisibility() {
        // Hidden for unverified merchants in the SBMD intent flow
        if (mode.contains("mandateIntentSBMD") && !payee.getIsMerchantVerified().equalsIgnoreCase("true")) {
            return View.GONE;
        }
        return View.VISIBLE;
    }

    @Override
    public final String getPayButtonText(FragmentActivity activity) {
        return activity.getString(R.string.pay_now);
    }

    @Override
    public final boolean hasAmount() {
        // hasAmount and hasRemark report whether the QR itself carried those values.
        return scanResult.getAmount() != null;
    }

    @Override
    public final boolean hasRemark() {
        return scanResult.getRemark() != null;
    }

    @Override
    public final String getDefaultAmount() {
        // A QR amount such as "100" is normalised with Utility.formatDecimal; without one, the
        // typed enteredAmount is returned.
        return scanResult.getAmount() != null ? Utility.formatDecimal(Utility.parseDoubleSafe(scanResult.getAmount())) : enteredAmount;
    }

    @Override
    public final String getRemarkText() {
        return scanResult.getRemark() != null ? scanResult.getRemark() : remark;
    }

    @Override
    public final String getBankMessage() {
        // Returns null when the payee has no registered bank name.
        return payee.getRegisteredBankName() != null ? "Message from " + payee.getRegisteredBankName() : null;
    }

    @Override
    public final boolean validateAmount() {
        float amount = Utility.parseFloatSafe(enteredAmount);
        // 1e5 is 100000 and applies when there is no payee or its limit is missing or empty;
        // entering 120000 then puts the formatted limit into amountError and returns false.
        double limit = payee != null && payee.getPerTxnLimit() != null && !payee.getPerTxnLimit().isEmpty() ?
                Utility.parseDoubleSafe(payee.getPerTxnLimit()) : 1e5;
        if (amount > limit) {
            amountError.setValue(hostFragment.getString(R.string.amt_validation, ConstantMethods.formatAmountIndian(Utility.formatDecimal(limit))));
            return false;
        } else {
            amountError.setValue("");
            return true;
        }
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
    public final void onProceed(FragmentActivity activity, UpiPayAmountFragment fragment) {
        // When showError has stored the add-new-bank-account text in actionState, proceeding
        // navigates to bank selection instead of paying.
        if (actionState.getValue() != null && actionState.getValue().equals(activity.getString(R.string.Add_New_Bank_Account))) {
            // Both SBMD modes, compared ignoring case, open bank selection in "mandateSBMD" mode;
            // every other mode uses "mandate".
            if (mode.equalsIgnoreCase("mandateIntentSBMD") || mode.equalsIgnoreCase("mandateQrSBMD")) {
                NavHostFragment.findNavController(fragment).navigate(new ActionUpiPayAmountToBankSelectionArgs("mandateSBMD"));
            } else {
                NavHostFragment.findNavController(fragment).navigate(new ActionUpiPayAmountToBankSelectionArgs("mandate"));
            }
        } else {
            // The payee side of the transaction carries the payee's VPA, registered bank name and
            // masked account number.
            VpaBankAccount vpaBankAccount = new VpaBankAccount();
            vpaBankAccount.setVpa(payee.getVpa());
            UserBankAccount payeeAccount = new UserBankAccount();
            payeeAccount.setName(payee.getRegisteredBankName());
            payeeAccount.setMaskedAccountNumber(payee.getPayeeAccountNo());
            vpaBankAccount.setAccount(payeeAccount);
            // selectedAccount is dereferenced here, so it has to be set already; it is tagged as a
            // mandate creation with transaction type UPI_MANDATE.
            selectedAccount.setMandateType("create");
            selectedAccount.setTransactionType("UPI_MANDATE");
            // The QR's UPI request id goes into a new payload; when there is none, the account
            // keeps whatever payload it already had.
            if (scanResult.getUpiRequestId() != null) {
                Payload payload = new Payload();
                payload.setUpiRequestId(scanResult.getUpiRequestId());
                selectedAccount.setPayload(payload);
            }

            try {
                // Unlike CollectRequestAmountFragment, this sends enteredAmount as typed rather
                // than getDefaultAmount.
                NpciCLFunctions.getInstance(null).startTransaction(activity, selectedAccount, vpaBankAccount,
                        "FORMAT3", "mandate",
                        enteredAmount, new MandateApproveCallback(this, activity));
            } catch (IllegalStateException exception) {
                errorMessage.setValue("Failed to establish secure connection with NPCI servers");
            } catch (IllegalArgumentException exception) {
                errorMessage.setValue("Not all arguments provided to NPCL");
            } catch (Exception exception) {
                errorMessage.setValue(activity.getString(R.string.something_went_wrong_msg));
            }
        }
    }

    @Override
    public final void showError(String error) {
        // The message goes into actionState, which onProceed compares against the
        // add-new-bank-account text.
        actionState.setValue(error);
    }
}
