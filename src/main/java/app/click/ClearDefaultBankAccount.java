/*
 * Sets the isDefault flag of each account it receives to the string "false".
 */
package app.click;

import com.bravevex.commonmodel.VpaBankAccount;

import java.util.function.Consumer;

public final class ClearDefaultBankAccount implements Consumer {
    @Override
    public final void accept(Object item) {
        VpaBankAccount account = (VpaBankAccount) item;
        account.setIsDefault("false");
    }
}
