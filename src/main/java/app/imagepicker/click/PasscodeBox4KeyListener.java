package app.imagepicker.click;

import android.view.KeyEvent;
import android.view.View;

import androidx.camera.camera2.internal.UiHelpers;

import com.bravevex.profilesettings.view.ChangePasscodeFragment;

/**
 * Backspace in passcode box 4 either steps back to box 3 and clears it, or clears box 4, as UiHelpers.isTextEmpty
 * on box 4 decides.
 */
public final class PasscodeBox4KeyListener implements View.OnKeyListener {
    public final ChangePasscodeFragment fragment;

    public PasscodeBox4KeyListener(ChangePasscodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL) {
            if (UiHelpers.isTextEmpty(fragment.passcodeBox4)) {
                fragment.passcodeBox3.requestFocus();
                fragment.passcodeBox3.getText().clear();
            } else {
                fragment.passcodeBox4.getText().clear();
            }
            // Consuming the key down stops the default delete. Other keys and key-ups pass
            // through.
            return true;
        }
        return false;
    }
}
