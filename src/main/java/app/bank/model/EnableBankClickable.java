/*
 * A Consumer that sets any BankResponse it gets to clickable; other inputs fail the cast.
 */
package app.bank.model;

import com.bravevex.OnBoardingFlow.bankselection.model.BankResponse;

import java.util.function.Consumer;

public final class EnableBankClickable implements Consumer {
    @Override
    public void accept(Object input) {
        ((BankResponse) input).setClickable(true);
    }
}
