/*
 * A Consumer whose action is picked by kind. Kind 0 makes a BankResponse clickable, and every
 * other kind marks a VpaBankAccount as not default by setting the string "false".
 */
package app.bank.model;

import com.bravevex.OnBoardingFlow.bankselection.model.BankResponse;
import com.bravevex.SendMoney.UpiPayAmount.view.PayBankFragment;
import com.bravevex.commonmodel.VpaBankAccount;
import com.bravevex.utils.Utility;

import java.util.function.Consumer;

public final class BankDefaultSetter implements Consumer {
    public final int kind;

    public BankDefaultSetter(int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(Object input) {
        // The input's class must match the kind, or the cast throws ClassCastException. Kinds 1
        // and above act the same on the account.
        switch (kind) {
            case 0:
                BankResponse bankResponse = (BankResponse) input;
                bankResponse.setClickable(true);
                return;
            case 1:
                VpaBankAccount bankAccount =
                        (VpaBankAccount) input;
                int defaultFlag = PayBankFragment.DEFAULT_FLAG;
                bankAccount.setIsDefault("false");
                return;
            default:
                VpaBankAccount vpaBankAccount =
                        (VpaBankAccount) input;
                Object config = Utility.cachedConfig;
                vpaBankAccount.setIsDefault("false");
                return;
        }
    }
}
