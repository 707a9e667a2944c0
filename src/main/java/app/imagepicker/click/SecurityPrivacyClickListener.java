/*
 * Click handler for two controls on the security and privacy screen, chosen by the action code
 * given at construction. Code 0 navigates to the change-passcode screen. Any other code runs the
 * screen-lock logic, which reads the fragment's biometric and screen-lock switches to choose
 * between a disable confirmation, a device credential request and a plain alert dialog.
 */
package app.imagepicker.click;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import com.yesbank.yespaynext.R;
import com.bravevex.profilesettings.view.SecurityPrivacyFragment;
import com.bravevex.utils.ConstantMethods;
import com.bravevex.utils.Utility;

public final class SecurityPrivacyClickListener implements View.OnClickListener {

    public final SecurityPrivacyFragment fragment;

    /**
     * 0 selects navigation; every other value selects the screen-lock branch.
     */
    public final int action;


    public SecurityPrivacyClickListener(SecurityPrivacyFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                androidx.camera.camera2.internal.UiHelpers.navigate(R.id.action_securityPrivacyFragment_to_changePasscodeFragment,
                        NavHostFragment.findNavController(fragment));
                break;
            default:
                // With biometrics off, a checked screen-lock switch leads to the disable
                // confirmation, and an unchecked one asks for device credentials through the
                // fragment's settingsLauncher.
                if (!fragment.biometricSwitch.isChecked()) {
                    if (fragment.screenLockSwitch.isChecked())
                        fragment.showDisableConfirmDialog(false);
                    else
                        Utility.requestDeviceCredential(fragment.requireContext(), fragment.settingsLauncher, true);
                } else {
                    // With biometrics on, only an alert with an OK button is shown, and no switch
                    // or credential state is changed here.
                    ConstantMethods.showConfirmDialog(fragment.requireActivity(), fragment.getString(R.string.screen_lock_alert_title),
                            fragment.getString(R.string.screen_lock_alert_screen_lock_enable_msg), fragment.getString(R.string.okay),
                            "", 101, null);
                }
        }
    }
}
