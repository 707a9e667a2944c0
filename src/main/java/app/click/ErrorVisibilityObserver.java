/*
 * Shows or hides the fragment's error line for each observed error string. The amount-in-words
 * view is swapped in the opposite direction, so only one of the two is visible at a time.
 */
package app.click;

import android.view.View;

import androidx.lifecycle.Observer;

import com.bravevex.SendMoney.UpiPayAmount.view.UpiPayAmountFragment;

public final class ErrorVisibilityObserver implements Observer {
    public final UpiPayAmountFragment fragment;

    public ErrorVisibilityObserver(UpiPayAmountFragment upiPayAmountFragment) {
        this.fragment = upiPayAmountFragment;
    }

    @Override
    public final void onChanged(Object value) {
        UpiPayAmountFragment upiPayAmountFragment = this.fragment;
        String error = (String) value;
        // An empty string means no error. A null value would throw here, because equals is called
        // on it.
        if (error.equals("")) {
            upiPayAmountFragment.errorTextView.setVisibility(View.GONE);
            upiPayAmountFragment.errorTextView.setText("");
            upiPayAmountFragment.amountInWordsView.setVisibility(View.VISIBLE);
        } else {
            upiPayAmountFragment.errorTextView.setVisibility(View.VISIBLE);
            upiPayAmountFragment.errorTextView.setText(error);
            upiPayAmountFragment.amountInWordsView.setVisibility(View.GONE);
        }
    }
}
