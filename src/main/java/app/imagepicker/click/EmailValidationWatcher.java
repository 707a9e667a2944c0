/*
 * Validates an input field as the user types and drives the fragment's confirm button and an error
 * label from the result. onTextChanged disables confirm whenever the field is empty;
 * afterTextChanged then hides the error and, for non-empty text, enables confirm and keeps the
 * error hidden when fragment.namePattern matches the text, or disables confirm and shows the error
 * otherwise.
 */
package app.imagepicker.click;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.camera.camera2.internal.UiHelpers;

import com.bravevex.profilesettings.view.MyInfoFragment;

public final class EmailValidationWatcher implements TextWatcher {
    public final MyInfoFragment fragment;
    public final EditText text;
    public final TextView errorView;

    public EmailValidationWatcher(MyInfoFragment fragment, EditText text, TextView errorView) {
        this.fragment = fragment;
        this.text = text;
        this.errorView = errorView;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The error is hidden first, so it stays hidden whenever UiHelpers.isTextEmpty(text) holds. In that case
        // onTextChanged has already disabled confirm.
        errorView.setVisibility(View.GONE);
        if (!UiHelpers.isTextEmpty(text)) {
            // matches requires the whole text to fit the pattern, not just a part of it.
            if (fragment.namePattern.matcher(s).matches()) {
                fragment.confirmButton.setEnabled(true);
                errorView.setVisibility(View.GONE);
            } else {
                fragment.confirmButton.setEnabled(false);
                errorView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(final CharSequence s, int start, int before, int count) {
        if (UiHelpers.isTextEmpty(text)) {
            fragment.confirmButton.setEnabled(false);
        }
    }
}
