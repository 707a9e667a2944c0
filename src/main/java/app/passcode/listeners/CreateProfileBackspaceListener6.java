/*
 * Lets a delete press erase backwards through create-profile passcode boxes 10 and 9 of the given
 * fragment, keeping no state of its own.
 */
package app.passcode.listeners;

import android.view.KeyEvent;
import android.view.View;

import androidx.camera.camera2.internal.UiHelpers;
import com.bravevex.LoginFlow.passcode.view.CreateProfileFragment;

public final class CreateProfileBackspaceListener6 implements View.OnKeyListener {

    public final CreateProfileFragment fragment;

    public CreateProfileBackspaceListener6(CreateProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only key-down acts; the key-up of the same tap falls through to false, so a tap clears
        // one box.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_DEL) {
                // When UiHelpers.isTextEmpty holds for box 10, box 9 gets focus and is cleared. Otherwise box 10
                // is cleared.
                if (UiHelpers.isTextEmpty(fragment.passcodeBox10)) {
                    fragment.passcodeBox9.requestFocus();
                    fragment.passcodeBox9.getText().clear();
                } else {
                    fragment.passcodeBox10.getText().clear();
                }
                // True consumes the delete, while other keys return false and keep their normal
                // handling, such as typing a digit.
                return true;
            }
        }
        return false;
    }
}
