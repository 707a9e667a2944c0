/*
 * A Consumer that makes a BankResponse clickable exactly when it is checked, so unchecked banks
 * become unclickable.
 */
package app.bank.model;

import com.bravevex.OnBoardingFlow.bankselection.model.BankResponse;

import java.util.function.Consumer;

public final class MarkBankClickable implements Consumer {
    @Override
    public void accept(Object input) {
        BankResponse bankResponse = (BankResponse) input;
        bankResponse.setClickable(bankResponse.isChecked());
    }
}
