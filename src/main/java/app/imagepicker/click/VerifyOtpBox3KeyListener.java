/*
 * Handles backspace in the fragment's third OTP box: when that box is empty, focus moves back to
 * box 2 and box 2 is cleared, otherwise box 3 is cleared.
 */
package app.imagepicker.click;

import android.view.KeyEvent;
import android.view.View;

import androidx.camera.camera2.internal.UiHelpers;

import com.bravevex.profilesettings.view.VerifyOtpFragment;

public final class VerifyOtpBox3KeyListener implements View.OnKeyListener {
    public final VerifyOtpFragment fragment;

    public VerifyOtpBox3KeyListener(VerifyOtpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only key-down of delete is acted on; true consumes it so the default deletion does not
        // run as well.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL) {
            if (UiHelpers.isTextEmpty(fragment.otpBox3)) {
                fragment.otpBox2.requestFocus();
                fragment.otpBox2.getText().clear();
            } else {
                fragment.otpBox3.getText().clear();
            }
            return true;
        }
        return false;
    }
}
