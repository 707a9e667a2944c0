/*
 * Keeps a confirm control enabled only while the amount entry passes the fragment's validity
 * check, re-running that check after every edit of the watched field. The changed text goes to
 * TransactionDetailsFragment.isAmountValid as its first text argument, with the amount field's
 * current text as the second and the fixed prefix and suffix strings after them, so the button
 * state follows the latest pair of values.
 */
package app.transactiondetails.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.bravevex.SendMoney.TransactionDetails.view.TransactionDetailsFragment;

public final class AmountFieldWatcher implements TextWatcher {
    public final TransactionDetailsFragment fragment;
    public final EditText amountField;
    public final String prefix;
    public final String suffix;
    public final TextView confirmButton;

    public AmountFieldWatcher(TransactionDetailsFragment fragment, EditText amountField, String prefix, String suffix, TextView confirmButton) {
        this.fragment = fragment;
        this.amountField = amountField;
        this.prefix = prefix;
        this.suffix = suffix;
        this.confirmButton = confirmButton;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        // This runs after the edit is committed, so the Editable already holds the new text.
        if (TransactionDetailsFragment.isAmountValid(this.fragment, editable.toString(), this.amountField.getText().toString(), this.prefix, this.suffix)) {
            this.confirmButton.setEnabled(true);
        } else {
            this.confirmButton.setEnabled(false);
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
