package com.bravevex.profilesettings.view;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * A TextWatcher that does nothing.
 */
public final class NoOpTextWatcher implements TextWatcher {
    /**
     * Attached to the feedback text field, so edits trigger nothing. Submit reads the text
     * directly when tapped.
     */
    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // No operation
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // No operation
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // No operation
    }
}
