/*
 * Pushes each new amount string from observed data into the fragment's amount field and keeps the
 * caret at its end.
 */
package app.click;

import androidx.lifecycle.Observer;

import com.bravevex.SendMoney.UpiPayAmount.view.UpiPayAmountFragment;

public final class AmountTextObserver implements Observer {
    public final UpiPayAmountFragment fragment;

    public AmountTextObserver(UpiPayAmountFragment upiPayAmountFragment) {
        this.fragment = upiPayAmountFragment;
    }

    @Override
    public final void onChanged(Object value) {
        UpiPayAmountFragment upiPayAmountFragment = this.fragment;
        String amount = (String) value;
        upiPayAmountFragment.amountEditText.setText(amount);
        // The caret is moved to the end only for text of up to 9 characters. A longer value is set
        // without moving the selection.
        if (amount.length() <= 9) {
            upiPayAmountFragment.amountEditText.setSelection(amount.length());
        }
    }
}
