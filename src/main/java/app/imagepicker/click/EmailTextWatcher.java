/*
 * Checks the email field as the user types. The fragment's confirm button is enabled, and the
 * error view hidden, only while the text matches Patterns.EMAIL_ADDRESS.
 */
package app.imagepicker.click;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.View;
import android.widget.TextView;

import com.bravevex.profilesettings.view.MyInfoFragment;

public final class EmailTextWatcher implements TextWatcher {

        public EmailTextWatcher(MyInfoFragment fragment,TextView view) {
            this.fragment = fragment;
            this.errorView = view;
        }

        @Override
        public final void afterTextChanged(Editable s)
        {
            errorView.setVisibility(View.GONE);
            // Empty text, or text without an @ sign, fails this test, which disables the confirm
            // button and shows the error view.
            if(Patterns.EMAIL_ADDRESS.matcher(s).matches() && s.toString().length() > 0)
            {
                this.fragment.confirmButton.setEnabled(true);
                this.errorView.setVisibility(View.GONE);
            }
            else
            {
                this.fragment.confirmButton.setEnabled(false);
                this.errorView.setVisibility(View.VISIBLE);
            }
        }

    /**
     * Only afterTextChanged reacts to edits; this callback and onTextChanged do nothing.
     */
    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public final MyInfoFragment fragment;
        public final TextView errorView;
    }
