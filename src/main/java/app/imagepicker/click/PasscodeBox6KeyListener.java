package app.imagepicker.click;

import android.view.KeyEvent;
import android.view.View;

import androidx.camera.camera2.internal.UiHelpers;

import com.bravevex.profilesettings.view.ChangePasscodeFragment;

/**
 * Backspace in passcode box 6 either steps back to box 5 and clears it, or clears box 6, as UiHelpers.isTextEmpty
 * on box 6 decides.
 */
public final class PasscodeBox6KeyListener implements View.OnKeyListener {
    public final ChangePasscodeFragment fragment;

    public PasscodeBox6KeyListener(ChangePasscodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL) {
            if (UiHelpers.isTextEmpty(fragment.passcodeBox6)) {
                fragment.passcodeBox5.requestFocus();
                fragment.passcodeBox5.getText().clear();
            } else {
                fragment.passcodeBox6.getText().clear();
            }
            // Consuming the key down stops the default delete. Other keys and key-ups pass
            // through.
            return true;
        }
        return false;
    }
}
