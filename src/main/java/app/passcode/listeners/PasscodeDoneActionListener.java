package app.passcode.listeners;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.camera.camera2.internal.UiHelpers;
import com.bravevex.LoginFlow.passcode.view.EnterPasscodeFragment;

public final class PasscodeDoneActionListener implements TextView.OnEditorActionListener {

    public final EnterPasscodeFragment fragment;

    public PasscodeDoneActionListener(EnterPasscodeFragment enterPasscodeFragment) {
        this.fragment = enterPasscodeFragment;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The confirm button is clicked only on the Done action, and only when UiHelpers.isTextEmpty is false for
        // box 6.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            if (!UiHelpers.isTextEmpty(fragment.edit_box6)) {
                fragment.confirmButton.performClick();
            }
        }
        // Every editor action is reported as handled, including actions other than Done.
        return true;
    }
}
