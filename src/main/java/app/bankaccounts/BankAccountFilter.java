/*
 * A predicate over bank accounts; kind picks both the check and the type of target it expects.
 * Kind 0 takes a ResponseModel, kind 1 a TransactionDetailsViewModel, and any other value a
 * PayBankFragment. Callers must pass the matching target, because a mismatched pairing fails with
 * ClassCastException inside test.
 */
package app.bankaccounts;

import androidx.camera.camera2.internal.UiHelpers;

import com.bravevex.LoginFlow.myaccounts.model.AddAccountResponse;
import com.bravevex.SendMoney.UpiPayAmount.view.PayBankFragment;
import com.bravevex.commonmodel.ResponseModel;
import com.bravevex.commonmodel.UserBankAccount;
import com.bravevex.commonmodel.VpaBankAccount;

import java.util.function.Predicate;

import app.transaction.detail.TransactionDetailsViewModel;

public final class BankAccountFilter implements Predicate {
    // selects which check test() performs on the captured target
    public final int kind;
    public final Object target;

    @Override // java.util.function.Predicate
    public final boolean test(Object item) {
        int i = this.kind;
        boolean matches = false;
        if (i == 0) {
            ResponseModel responseModel = (ResponseModel) this.target;
            UserBankAccount userBank = (UserBankAccount) item;
            // True when any VpaBankAccount in the response's account list has this account's
            // unique id, compared ignoring case through AccountMatcher kind 0.
            return ((AddAccountResponse) responseModel.getResponseBody()).getAccountList().stream().anyMatch(new AccountMatcher(userBank, 0));
        } else if (i != 1) {
            PayBankFragment payBankFragment = (PayBankFragment) this.target;
            VpaBankAccount account = (VpaBankAccount) item;

            // For a "mandateSBMD" payee, isAllowedCc is ignored and only accounts failing the
            // UiHelpers.hasAccountType "CREDIT" check pass.
            if (payBankFragment.payee.getPayeeType().equals("mandateSBMD")) {
                matches = !UiHelpers.hasAccountType(account, "CREDIT");
            } else if (payBankFragment.payee.isAllowedCc().booleanValue() || !UiHelpers.hasAccountType(account, "CREDIT")) {
                matches = true;
            }
            return matches;
        } else {
            TransactionDetailsViewModel transactionDetailsViewModel = (TransactionDetailsViewModel) this.target;
            VpaBankAccount vpaBankAccount = (VpaBankAccount) item;
            // Matches the account held by the transaction-details view model by unique id,
            // ignoring case.
            if (vpaBankAccount.getAccount().getBankAccountUniqueId().equalsIgnoreCase(transactionDetailsViewModel.vpaBankAccount.getAccount().getBankAccountUniqueId())) {
                matches = true;
            }
            return matches;
        }
    }

    public BankAccountFilter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
