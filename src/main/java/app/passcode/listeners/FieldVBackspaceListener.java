/*
 * Handles the delete key for passcodeBox3 of a CreateProfileFragment. When passcodeBox3 is empty,
 * the press steps back and clears passcodeBox2 instead. Only key-down presses of KEYCODE_DEL are
 * acted on.
 */
package app.passcode.listeners;

import android.view.KeyEvent;
import android.view.View;

import androidx.camera.camera2.internal.UiHelpers;

import com.bravevex.LoginFlow.passcode.view.CreateProfileFragment;

public final class FieldVBackspaceListener implements View.OnKeyListener {

    public final CreateProfileFragment fragment;

    public FieldVBackspaceListener(CreateProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {

        // Only the down event is handled, so one press clears a single box instead of acting again
        // on key-up.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DEL:
                    // When UiHelpers.isTextEmpty holds for passcodeBox3, focus and the clear move back to
                    // passcodeBox2. Otherwise passcodeBox3 itself is cleared.
                    if (UiHelpers.isTextEmpty(this.fragment.passcodeBox3)) {
                        this.fragment.passcodeBox2.requestFocus();
                        this.fragment.passcodeBox2.getText().clear();

                    } else {
                        this.fragment.passcodeBox3.getText().clear();
                    }
                    // Consuming the press stops the default delete from running on top of the
                    // clear done here. Other keys return false and reach the view.
                    return true;
            }
        }
        return false;
    }
}
