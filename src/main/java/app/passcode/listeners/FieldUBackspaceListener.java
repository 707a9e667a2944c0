/*
 * Handles the delete key for passcodeBox2 of a CreateProfileFragment. When passcodeBox2 is empty,
 * the press steps back and clears passcodeBox1 instead. Only key-down presses of KEYCODE_DEL are
 * acted on.
 */
package app.passcode.listeners;

import android.view.KeyEvent;
import android.view.View;

import androidx.camera.camera2.internal.UiHelpers;

import com.bravevex.LoginFlow.passcode.view.CreateProfileFragment;

public final class FieldUBackspaceListener implements View.OnKeyListener {

    public final CreateProfileFragment fragment;

    public FieldUBackspaceListener(CreateProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {

        // Only the down event is handled, so one press clears a single box instead of acting again
        // on key-up.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DEL:
                    // When UiHelpers.isTextEmpty holds for passcodeBox2, focus and the clear move back to
                    // passcodeBox1. Otherwise passcodeBox2 itself is cleared.
                    if (UiHelpers.isTextEmpty(this.fragment.passcodeBox2)) {
                        this.fragment.passcodeBox1.requestFocus();
                        this.fragment.passcodeBox1.getText().clear();

                    } else {
                        this.fragment.passcodeBox2.getText().clear();
                    }

                    // Consuming the press stops the default delete from running on top of the
                    // clear done here. Other keys return false and reach the view.
                    return true;
            }
        }
        return false;
    }
}
