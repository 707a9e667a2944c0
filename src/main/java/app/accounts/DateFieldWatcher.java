package app.accounts;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.bravevex.LoginFlow.myaccounts.view.UpiInternationalFragment;

/**
 * Watches the end date field: the button is enabled while the start date field, the one date
 * required, has text.
 */
public final class DateFieldWatcher implements TextWatcher
{
    public final UpiInternationalFragment fragment;

    public final TextView button;

    public final TextView dateField;

    public DateFieldWatcher(UpiInternationalFragment fragment, TextView button, TextView dateField)
    {
        this.fragment = fragment;
        this.button = button;
        this.dateField = dateField;
    }

    public final void afterTextChanged(Editable s)
    {
        String text = dateField.getText().toString();
        // Only the start date is required; the end date is optional
        if (text.length() > 0) {
            button.setEnabled(true);
        } else {
            button.setEnabled(false);
        }
    }

    public final void beforeTextChanged(CharSequence text, int start, int before, int count)
    {
    }

    public final void onTextChanged(CharSequence text, int start, int before, int count)
    {
    }
}
