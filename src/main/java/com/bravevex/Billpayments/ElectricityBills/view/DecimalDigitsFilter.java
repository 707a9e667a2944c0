package com.bravevex.Billpayments.ElectricityBills.view;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Rejects any edit that would leave more than two digits after the first dot.
 */
public final class DecimalDigitsFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Builds the text as it would read after the edit, at the cursor and over any selection.
        // "12.34" plus "5" at the end gives three decimals and is rejected.
        String input = dest.subSequence(0, dstart).toString()
                + source.subSequence(start, end).toString()
                + dest.subSequence(dend, dest.length()).toString();

        if (input.contains(".")) {
            int decimalIndex = input.indexOf(".");
            int decimalDigitsCount = input.length() - decimalIndex - 1;

            if (decimalDigitsCount > 2) {
                return ""; // prevent input if more than 2 decimal places
            }
        }

        return null; // allow the replacement
    }
}
