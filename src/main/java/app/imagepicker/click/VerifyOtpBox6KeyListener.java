/*
 * Handles the delete key on the fragment's sixth OTP box; attached as an OnKeyListener, it
 * replaces the box's own backspace handling.
 */
package app.imagepicker.click;

import android.view.KeyEvent;
import android.view.View;

import androidx.camera.camera2.internal.UiHelpers;

import com.bravevex.profilesettings.view.VerifyOtpFragment;

/**
 * Backspace either steps back to box 5 and clears it, or clears box 6, as UiHelpers.isTextEmpty on box 6 decides.
 */
public final class VerifyOtpBox6KeyListener implements View.OnKeyListener {
    public final VerifyOtpFragment fragment;

    public VerifyOtpBox6KeyListener(VerifyOtpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the key-down of the delete key is acted on; key-up and every other key return false
        // and go on to normal handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL) {
            if (UiHelpers.isTextEmpty(fragment.otpBox6)) {
                fragment.otpBox5.requestFocus();
                fragment.otpBox5.getText().clear();
            } else {
                fragment.otpBox6.getText().clear();
            }
            // Returning true consumes the delete, so the box's own deletion does not also run.
            return true;
        }
        return false;
    }
}
