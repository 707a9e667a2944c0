/*
 * Highlights lineView1 of the passcode fragment while the attached view has focus and resets it
 * when focus leaves.
 */
package app.imagepicker.click;

import android.view.View;

import com.yesbank.yespaynext.R;
import com.bravevex.profilesettings.view.ChangePasscodeFragment;

public final class PasscodeFocusListener implements View.OnFocusChangeListener {
    public final ChangePasscodeFragment fragment;

    public PasscodeFocusListener(ChangePasscodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // purple_500 marks the focused state and viewColor restores the resting colour; both need
        // the fragment to still have an activity.
        if (hasFocus) {
            fragment.lineView1.setBackgroundColor(fragment.getActivity().getColor(R.color.purple_500));
        } else {
            fragment.lineView1.setBackgroundColor(fragment.getActivity().getColor(R.color.viewColor));
        }
    }
}
