package app.bankaccounts;

import androidx.camera.camera2.internal.UiHelpers;

import com.bravevex.MainActivity;
import com.bravevex.SendMoney.UpiPayAmount.view.PayBankFragment;
import com.bravevex.commonmodel.UserBankAccount;
import com.bravevex.commonmodel.VpaBankAccount;

import java.util.function.Predicate;

/**
 * kind 0 matches a VPA account to the captured UserBankAccount by unique id, ignoring case. Any
 * other kind filters payer accounts for a PayBankFragment.
 */
public final class AccountMatcher  implements Predicate {
    // selects which check test() performs on the captured target
    public final int kind;
    public final Object target;

    @Override
    public final boolean test(Object item) {
        int i = this.kind;
        if (i == 0) {
            return ((VpaBankAccount) item).getAccount().getBankAccountUniqueId().equalsIgnoreCase(((UserBankAccount) this.target).bankAccountUniqueId);
        } else {
            PayBankFragment payBankFragment = (PayBankFragment) this.target;
            VpaBankAccount vpaBankAccount = (VpaBankAccount) item;

            // An account whose id is in MainActivity.stringList is always rejected. Otherwise it
            // passes when the payee allows credit cards or it fails the UiHelpers.hasAccountType "CREDIT" check.
            // Unlike BankAccountFilter, there is no mandate case here.
            return  !MainActivity.stringList.contains(vpaBankAccount.getAccount().getBankAccountUniqueId()) && (payBankFragment.payee.isAllowedCc().booleanValue() || !UiHelpers.hasAccountType(vpaBankAccount, "CREDIT"));
        }
    }

    public AccountMatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
