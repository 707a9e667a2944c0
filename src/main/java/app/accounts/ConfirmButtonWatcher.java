/*
 * Enables the confirm view only while both date labels hold text. It is attached to the start date
 * label, so s is the start text and otherDateView supplies the end text.
 */
package app.accounts;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

public final class ConfirmButtonWatcher implements TextWatcher
{
    public final BankAccountAdapter owner;

    public final TextView view;

    public final TextView otherDateView;

    public ConfirmButtonWatcher(BankAccountAdapter owner, TextView view, TextView otherDateView)
    {
        this.owner = owner;
        this.view = view;
        this.otherDateView = otherDateView;
    }

    public final void afterTextChanged(Editable s)
    {
        String text = s.toString();
        String otherText = otherDateView.getText().toString();
        // Either side being empty disables it. For example, a filled start with an empty end keeps
        // Confirm off until the range picker fills both labels.
        view.setEnabled(text.length() > 0 && otherText.length() > 0);
    }

    public final void beforeTextChanged(CharSequence text, int start, int before, int count)
    {
    }

    public final void onTextChanged(CharSequence text, int start, int before, int count)
    {
    }
}
