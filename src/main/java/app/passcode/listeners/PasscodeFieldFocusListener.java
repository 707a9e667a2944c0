/*
 * Recolors the fragment's view_line1 as the listened view gains or loses focus: purple_500 while
 * focused, viewColor otherwise.
 */
package app.passcode.listeners;

import android.view.View;

import com.yesbank.yespaynext.R;
import com.bravevex.LoginFlow.passcode.view.EnterPasscodeFragment;

public final class PasscodeFieldFocusListener implements View.OnFocusChangeListener {

    public final EnterPasscodeFragment fragment;

    public PasscodeFieldFocusListener(EnterPasscodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // Both directions set a color, so the line always reflects the latest focus change.
        if (hasFocus) {
            fragment.view_line1.setBackgroundColor(fragment.getActivity().getColor(R.color.purple_500));
        } else {
            fragment.view_line1.setBackgroundColor(fragment.getActivity().getColor(R.color.viewColor));
        }
    }
}
