package app.imagepicker.click;

import android.view.KeyEvent;
import android.view.View;

import androidx.camera.camera2.internal.UiHelpers;

import com.bravevex.profilesettings.view.ChangePasscodeFragment;

/**
 * Backspace in passcode box 3 either steps back to box 2 and clears it, or clears box 3, as UiHelpers.isTextEmpty
 * on box 3 decides.
 */
public final class PasscodeBox3KeyListener implements View.OnKeyListener {
    public final ChangePasscodeFragment fragment;

    public PasscodeBox3KeyListener(ChangePasscodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL) {
            if (UiHelpers.isTextEmpty(fragment.passcodeBox3)) {
                fragment.passcodeBox2.requestFocus();
                fragment.passcodeBox2.getText().clear();
            } else {
                fragment.passcodeBox3.getText().clear();
            }
            // Consuming the key down stops the default delete. Other keys and key-ups pass
            // through.
            return true;
        }
        return false;
    }
}
