/*
 * Dismiss action that resets either the biometric or the screen-lock switch to the value stored in
 * the fragment's string flag, then closes the dialog.
 */
package app.imagepicker.click;

import android.app.Dialog;
import android.view.View;

import com.bravevex.profilesettings.view.SecurityPrivacyFragment;

public final class SecurityPrivacyToggleClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final boolean isBiometric;
    public final SecurityPrivacyFragment fragment;

    public SecurityPrivacyToggleClickListener(SecurityPrivacyFragment fragment, boolean isBiometric, Dialog dialog) {
        this.fragment = fragment;
        this.isBiometric = isBiometric;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (isBiometric) {
            // Checked only for true in any case, such as TRUE; false or any other text unchecks
            // it, and a null flag throws.
            fragment.biometricSwitch.setChecked(fragment.isBioEnabled.equalsIgnoreCase("true"));
        } else {
            fragment.screenLockSwitch.setChecked(fragment.isScreenLockEnabled.equalsIgnoreCase("true"));
        }
        dialog.dismiss();
    }
}
