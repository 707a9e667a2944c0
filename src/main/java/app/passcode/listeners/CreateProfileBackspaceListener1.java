/*
 * Lets a delete press erase backwards through create-profile passcode boxes 4 and 3 of the given
 * fragment, keeping no state of its own.
 */
package app.passcode.listeners;

import android.view.KeyEvent;
import android.view.View;

import androidx.camera.camera2.internal.UiHelpers;
import com.bravevex.LoginFlow.passcode.view.CreateProfileFragment;

public final class CreateProfileBackspaceListener1 implements View.OnKeyListener {

    public final CreateProfileFragment fragment;

    public CreateProfileBackspaceListener1(CreateProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        // Key-up is ignored and returns false, so one tap runs the branch once, not twice.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_DEL) {
                // When UiHelpers.isTextEmpty holds for box 4, box 3 gets focus and is cleared. Otherwise box 4 is
                // cleared.
                if (UiHelpers.isTextEmpty(fragment.passcodeBox4)) {
                    fragment.passcodeBox3.requestFocus();
                    fragment.passcodeBox3.getText().clear();
                } else {
                    fragment.passcodeBox4.getText().clear();
                }
                // True consumes the delete; any other key returns false and reaches the view's
                // normal handling.
                return true;
            }
        }
        return false;
    }
}
