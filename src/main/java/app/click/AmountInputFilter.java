/*
 * Limits an amount field to digits with at most two decimal places. Each edit is checked against
 * the text it would produce, and edits that would break the pattern are rejected.
 */
package app.click;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

public final class AmountInputFilter implements InputFilter {
    public final Pattern pattern = Pattern.compile("^\\d*(\\.\\d{0,2})?$");

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Builds the would-be text by splicing source between dstart and dend. Typing 5 after
        // "12.3" gives "12.35", which is kept, while typing 5 after "12.34" gives "12.345", which
        // is dropped.
        String newVal = dest.toString().substring(0, dstart) + source.toString() + dest.toString().substring(dend);
        if (this.pattern.matcher(newVal).matches()) {
            return null;
        }
        // Returning null accepts the edit unchanged, and returning "" discards it.
        return "";
    }
}
