package com.bravevex.utils;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * Accepts an edit only if the resulting text has at most maxDigits digits before the dot and
 * maxDecimals after it. With (6, 2), "123456.78" passes and "1234567" or "1.234" do not.
 */
public final class DecimalInputFilter implements InputFilter {
    private final Pattern pattern;

    public DecimalInputFilter(int maxDigits, int maxDecimals) {
        pattern = Pattern.compile("^\\d{0," + maxDigits + "}(\\.\\d{0," + maxDecimals + "})?$");
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.toString().substring(0, dstart) + source.subSequence(start, end) + dest.toString().substring(dend);
        return pattern.matcher(result).matches() ? null : "";
    }
}
