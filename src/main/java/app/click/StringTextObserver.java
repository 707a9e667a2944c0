/*
 * Copies each observed string into the fragment's amount-in-words view.
 */
package app.click;

import androidx.lifecycle.Observer;

import com.bravevex.SendMoney.UpiPayAmount.view.UpiPayAmountFragment;

public final class StringTextObserver implements Observer {
    public final UpiPayAmountFragment fragment;

    public StringTextObserver(UpiPayAmountFragment upiPayAmountFragment) {
        this.fragment = upiPayAmountFragment;
    }

    @Override
    public final void onChanged(Object value) {
        UpiPayAmountFragment upiPayAmountFragment = this.fragment;
        String text = (String) value;
        upiPayAmountFragment.amountInWordsView.setText(text);
    }
}
