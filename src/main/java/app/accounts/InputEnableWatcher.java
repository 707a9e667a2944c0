/*
 * Keeps a button's enabled state in step with an input field on the international UPI screen.
 * After each edit the button is enabled when the text has at least one character and disabled when
 * it is empty.
 */
package app.accounts;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.bravevex.LoginFlow.myaccounts.view.UpiInternationalFragment;

public final class InputEnableWatcher implements TextWatcher {

    public final UpiInternationalFragment fragment;
    public final TextView button;
    public final TextView checkView;

    public InputEnableWatcher(UpiInternationalFragment fragment, TextView button, TextView checkView) {
        this.fragment = fragment;
        this.button = button;
        this.checkView = checkView;
    }


    /**
     * Only the final text matters here, so the before and during hooks do nothing.
     */
    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public final void afterTextChanged(Editable s) {

        String text = s.toString();
        checkView.getText().toString();
        // The button is enabled only while the input is non-empty
        if (text.length() > 0) {
            button.setEnabled(true);
        } else {
            button.setEnabled(false);
        }

    }
}
