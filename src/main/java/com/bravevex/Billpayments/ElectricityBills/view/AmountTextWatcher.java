/*
 * Keeps the amount field of EnterFetchBillDetailsActivity as a whole part plus at most two
 * decimals while the user types. afterTextChanged rewrites the field and then moves the cursor to
 * the end. The owner's consentAccepted flag is shared state that marks a rewrite in progress, so
 * the nested callback fired by setText falls through and clears the flag instead of formatting
 * again. The other two TextWatcher callbacks do nothing.
 */
package com.bravevex.Billpayments.ElectricityBills.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

public final class AmountTextWatcher implements TextWatcher {
    /**
     * Activity whose amountEdit is rewritten and whose consentAccepted flag guards against
     * re-entry.
     */
    public final EnterFetchBillDetailsActivity owner;

    public AmountTextWatcher(EnterFetchBillDetailsActivity enterFetchBillDetailsActivity) {
        this.owner = enterFetchBillDetailsActivity;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        String text = editable.toString();
        String decimals = "";
        // Reformats the amount to at most two decimals; the flag keeps the resulting setText from reformatting again
        if (!text.equals("")) {
            EnterFetchBillDetailsActivity activity = this.owner;
            if (!activity.consentAccepted) {
                TextView amountView = activity.amountEdit;
                boolean hasDecimalPoint = text.contains(".");
                // split drops trailing empty pieces, so "5." gives ["5"] and stays "5.", while a
                // lone "." gives an empty array, which takes the else branch and sets "0".
                String[] parts = text.split("\\.");
                String formatted;
                if (parts.length != 0) {
                    // An amount typed as ".5" has an empty whole part, which becomes "0", giving
                    // "0.5".
                    String wholePart = parts[0].isEmpty() ? "0" : parts[0];
                    char lastDigit = wholePart.charAt(wholePart.length() - 1);
                    String leadingDigits = "";
                    // Copies every character but the last, so leadingDigits plus lastDigit equals
                    // wholePart again: "123" gives "12" and '3'.
                    for (int i = wholePart.length() - 1 - 1; i >= 0; i--) {
                        leadingDigits = wholePart.charAt(i) + leadingDigits;
                    }
                    // Set before setText below, because setText calls afterTextChanged again at
                    // once and that nested call must see true.
                    activity.consentAccepted = true;
                    StringBuilder builder;
                    if (hasDecimalPoint) {
                        builder = new StringBuilder();
                        builder.append(leadingDigits);
                        builder.append(lastDigit);
                        builder.append(".");
                        if (parts.length > 1) {
                            String fraction = parts[1];
                            // Keeps up to two fraction digits: "12.345" becomes "12.34", while
                            // "12.3" stays "12.3".
                            decimals = fraction.substring(0, fraction.length() <= 2 ? parts[1].length() : 2);
                        }
                        builder.append(decimals);
                    } else {
                        builder = new StringBuilder();
                        builder.append(leadingDigits);
                        builder.append(lastDigit);
                    }
                    formatted = builder.toString();
                } else {
                    formatted = "0";
                }
                amountView.setText(formatted);
                EditText amountEdit = this.owner.amountEdit;
                // Places the cursor after the last character of the rewritten text.
                amountEdit.setSelection(amountEdit.getText().toString().length());
                return;
            }
        }
        // Reached for empty text and for the nested call made by setText above; clearing the flag
        // lets the next user edit be formatted.
        this.owner.consentAccepted = false;
    }

    @Override
    public final void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {}

    @Override
    public final void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {}
}
