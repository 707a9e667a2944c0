/*
 * Serves as the predicate for stream filters over accounts, bill parameters or plans. Each case
 * casts both target and the tested element to the types its kind expects. A mismatch throws
 * ClassCastException instead of returning false. Cases 0, 3 and 4 test VpaBankAccount elements
 * against a send-money response, transaction details or a collect request's mandate, and the
 * default case tests them against a saved payee. Cases 1 and 2 compare a bill parameter or plan
 * with the current screen's input.
 */
package app.filter;

import androidx.camera.camera2.internal.UiHelpers;

import app.recharge.ui.PlanCategoriesCallback;

import com.bravevex.Billpayments.ElectricityBills.model.BlrCustomerParamsModel;
import com.bravevex.Billpayments.ElectricityBills.view.BillNumberTextWatcher;
import com.bravevex.MobileRecharge.model.Plan;
import com.bravevex.SendMoney.TransactionDetails.view.TransactionDetailsFragment;
import com.bravevex.SendMoney.UpiPayAmount.model.ResponseSendMoney;
import com.bravevex.SendMoney.UpiPayAmount.view.PayBankFragment;
import com.bravevex.SendMoney.payupi.model.ResponseSavePayee;
import com.bravevex.commonmodel.VpaBankAccount;
import com.bravevex.utils.Utility;

import java.util.function.Predicate;

import network3.AppConstants;

// One predicate class for several filters; kind selects the test, target holds its context.
public final class AccountFilter2 implements Predicate {
    /**
     * Values 0 to 4 each pick one test. Any other value falls through to the saved-payee credit
     * test.
     */
    public final int kind;
    /**
     * Its runtime type must match the kind, for example a ResponseSendMoney for kind 0 and a
     * PayBankFragment for kind 4.
     */
    public final Object target;

    public AccountFilter2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean test(Object vpaBankAccount) {
        switch (this.kind) {
            case 0:
                ResponseSendMoney responseSendMoney = (ResponseSendMoney) this.target;
                // The unique-id comparison ignores case here, unlike kind 3, which uses
                // case-sensitive equals.
                return ((VpaBankAccount) vpaBankAccount).getAccount().getBankAccountUniqueId().equalsIgnoreCase(responseSendMoney.getBankAccountUniqueId());
            case 1:
                BillNumberTextWatcher billNumberTextWatcher = (BillNumberTextWatcher) this.target;
                BlrCustomerParamsModel blrCustomerParamsModel = (BlrCustomerParamsModel) vpaBankAccount;
                billNumberTextWatcher.getClass();
                // The parameter name must equal the spinner's current text exactly, including case
                // and spaces.
                return blrCustomerParamsModel.getParamName().equals(billNumberTextWatcher.activity.optionalSpinner.getText().toString());
            case 2:
                PlanCategoriesCallback planCategoriesCallback = (PlanCategoriesCallback) this.target;
                Plan plan = (Plan) vpaBankAccount;
                planCategoriesCallback.getClass();
                // Plan amounts are compared with equals on whatever type getPlanAmt returns, so
                // the match is exact, not numeric.
                return plan.getPlanAmt().equals(planCategoriesCallback.fragment.amount);
            case 3:
                TransactionDetailsFragment detailsFragment = (TransactionDetailsFragment) this.target;
                VpaBankAccount vpaBankAccount2 = (VpaBankAccount) vpaBankAccount;
                // The id is read through a chain of getters on the fragment's view model, and a
                // null link anywhere in it throws.
                return vpaBankAccount2.getAccount().getBankAccountUniqueId().equals(detailsFragment.transactionViewModel.transDetails.getJpResponse().getPayload().getBankAccountUniqueId());
            case 4:
                PayBankFragment payBankFragment = (PayBankFragment) this.target;
                VpaBankAccount vpaBankAccount3 = (VpaBankAccount) vpaBankAccount;
                int i = PayBankFragment.DEFAULT_FLAG;
                payBankFragment.getClass();
                // An account with no version list always passes. Otherwise the mandate purpose
                // picks a required version: "01", "0" and "00" need 2.1, "14" needs 2.7, and "76"
                // needs 2.17. Any other purpose fails. For example, purpose "01" with CSV "2.0,
                // 2.1" splits into "2.0" and " 2.1", which trims to a match, so the account is
                // kept.
                return vpaBankAccount3.getAccount().getVersionsSupportedCSV() == null || (payBankFragment.collectRequest.getPayload().getMandate().getPurpose().equals("01") && hasVersion(vpaBankAccount3.getAccount().getVersionsSupportedCSV(), "2.1")) || ((payBankFragment.collectRequest.getPayload().getMandate().getPurpose().equals("14") && hasVersion(vpaBankAccount3.getAccount().getVersionsSupportedCSV(), "2.7")) || (((payBankFragment.collectRequest.getPayload().getMandate().getPurpose().equals("0") || payBankFragment.collectRequest.getPayload().getMandate().getPurpose().equals("00")) && hasVersion(vpaBankAccount3.getAccount().getVersionsSupportedCSV(), "2.1")) || (payBankFragment.collectRequest.getPayload().getMandate().getPurpose().equals("76") && hasVersion(vpaBankAccount3.getAccount().getVersionsSupportedCSV(), "2.17"))));
            default:
                ResponseSavePayee responseSavePayee = (ResponseSavePayee) this.target;
                VpaBankAccount vpaBankAccount4 = (VpaBankAccount) vpaBankAccount;
                AppConstants appConstants = Utility.cachedConfig;
                // Kept whenever the payee allows cc. Otherwise it is kept only when UiHelpers.hasAccountType returns
                // false for the account and "CREDIT". A null isAllowedCc flag throws when unboxed.
                return responseSavePayee.isAllowedCc().booleanValue() || !UiHelpers.hasAccountType(vpaBankAccount4, "CREDIT");
        }
    }

    /**
     * Splits on commas and compares each trimmed entry exactly, so "2.10" or "2.17" does not
     * satisfy "2.1". An empty csv yields one empty entry and returns false.
     */
    private static boolean hasVersion(String csv, String version) {
        for (String entry : csv.split(",")) {
            if (entry.trim().equals(version)) {
                return true;
            }
        }
        return false;
    }
}
