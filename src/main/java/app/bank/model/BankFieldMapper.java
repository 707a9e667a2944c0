/*
 * A Function picked by kind. Kind 0 returns a BankResponse's name, which BankSelectionViewModel
 * uses as its sort key. Kind 1 marks a VpaBankAccount as default and returns that same object.
 * Other kinds return the account's bank name in lowercase.
 */
package app.bank.model;

import com.bravevex.OnBoardingFlow.bankselection.model.BankResponse;
import com.bravevex.SendMoney.UpiPayAmount.view.PayBankFragment;
import com.bravevex.commonmodel.VpaBankAccount;
import com.bravevex.utils.Utility;

import java.util.function.Function;

public final class BankFieldMapper implements Function {
    public final int kind;

    public BankFieldMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object input) {
        switch (kind) {
            case 0:
                return ((BankResponse) input).getName();
            case 1:
                VpaBankAccount bankAccount =
                        (VpaBankAccount) input;
                int defaultFlag = PayBankFragment.DEFAULT_FLAG;
                // This changes the input in place, so a stream mapped with kind 1 yields the
                // original accounts, now flagged "true".
                bankAccount.setIsDefault("true");
                return bankAccount;
            default:
                VpaBankAccount defaultBankAccount =
                        (VpaBankAccount) input;
                Object config = Utility.cachedConfig;
                return defaultBankAccount.getAccount().getBankName().toLowerCase();
        }
    }
}
