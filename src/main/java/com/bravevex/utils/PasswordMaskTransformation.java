/*
 * Masks password input by showing '*' for every character while keeping the real length, so the
 * count of stars matches what was typed.
 */
package com.bravevex.utils;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

public final class PasswordMaskTransformation extends PasswordTransformationMethod {
    @Override
    public final CharSequence getTransformation(CharSequence source, View view) {
        return new PasswordMaskTransformation.MaskedCharSequence(source);
    }

    /**
     * Keeps a reference to the source sequence; length comes from it and charAt ignores its index.
     */
    public final class MaskedCharSequence implements CharSequence {
        public MaskedCharSequence(CharSequence source) {
            this.text = source;
        }

        @Override
        public final int length() {
            // Length follows the source, so the cursor and selection offsets still fit the real
            // text.
            return text.length();
        }

        @Override
        public final CharSequence subSequence(int startIndex, int endIndex) {
            // Returns a masked view of the requested range.
            return new MaskedCharSequence(text.subSequence(startIndex, endIndex));
        }

        @Override
        public final char charAt(int index) {
            return '*';
        }

        public CharSequence text;
    }
}
