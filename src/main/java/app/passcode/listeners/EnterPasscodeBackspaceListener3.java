/*
 * Lets a delete press erase backwards through enter-passcode boxes 4 and 3 of the given fragment,
 * keeping no state of its own.
 */
package app.passcode.listeners;

import android.view.KeyEvent;
import android.view.View;

import androidx.camera.camera2.internal.UiHelpers;
import com.bravevex.LoginFlow.passcode.view.EnterPasscodeFragment;

public final class EnterPasscodeBackspaceListener3 implements View.OnKeyListener {

    public final EnterPasscodeFragment fragment;

    public EnterPasscodeBackspaceListener3(EnterPasscodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        // Key-up is ignored and returns false, so one tap runs the branch once, not twice.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_DEL) {
                // When UiHelpers.isTextEmpty holds for box 4, box 3 gets focus and is cleared. Otherwise box 4 is
                // cleared.
                if (UiHelpers.isTextEmpty(fragment.edit_box4)) {
                    fragment.edit_box3.requestFocus();
                    fragment.edit_box3.getText().clear();
                } else {
                    fragment.edit_box4.getText().clear();
                }
                // True consumes the delete; any other key returns false and reaches the view's
                // normal handling.
                return true;
            }
        }
        return false;
    }
}
