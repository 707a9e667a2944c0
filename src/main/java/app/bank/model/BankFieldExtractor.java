/*
 * A Function that reads one field chosen by kind: for kind 0 the code of a BankResponse, for any
 * other kind the lowercased bank name of a VpaBankAccount's account.
 */
package app.bank.model;

import com.bravevex.OnBoardingFlow.bankselection.model.BankResponse;
import com.bravevex.commonmodel.VpaBankAccount;
import com.bravevex.utils.Utility;

import java.util.function.Function;

public final class BankFieldExtractor implements Function<Object, Object> {
    public final int kind;

    public BankFieldExtractor(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object input) {
        switch (kind) {
            case 0:
                return ((BankResponse) input).getCode();
            default:
                VpaBankAccount bankAccount =
                        (VpaBankAccount) input;
                Object config = Utility.cachedConfig;
                // toLowerCase() here follows the device's default locale.
                return bankAccount.getAccount().getBankName().toLowerCase();
        }
    }
}
