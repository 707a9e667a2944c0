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
        if (hasFocus) {
            fragment.passcodeLine1.setBackgroundColor(fragment.getActivity().getColor(R.color.purple_500));
        } else {
            fragment.passcodeLine1.setBackgroundColor(fragment.getActivity().getColor(R.color.viewColor));
        }
    }
}
