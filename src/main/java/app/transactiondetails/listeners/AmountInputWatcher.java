package app.transactiondetails.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.bravevex.SendMoney.TransactionDetails.view.TransactionDetailsFragment;

public final class AmountInputWatcher implements TextWatcher {
    public final TransactionDetailsFragment fragment;
    public final EditText amountField;
    public final TextView prefixView;
    public final String prefix;
    public final String suffix;
    public final TextView confirmButton;

    public AmountInputWatcher(TransactionDetailsFragment fragment, EditText amountField, TextView prefixView, String prefix, String suffix, TextView confirmButton) {
        this.fragment = fragment;
        this.amountField = amountField;
        this.prefixView = prefixView;
        this.prefix = prefix;
        this.suffix = suffix;
        this.confirmButton = confirmButton;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        if (TransactionDetailsFragment.isAmountValid(this.fragment, this.prefixView.getText().toString(), editable.toString(), this.prefix, this.suffix)) {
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
        // Only a fully empty field triggers the refill. setText fires this watcher again, but the
        // new length is 1, so the refill does not loop.
        if (charSequence.toString().length() == 0) {
            this.amountField.setText("\u20b9");
            androidx.activity.CommonHelpers.moveCursorToEnd(this.amountField);
        }
    }
}
