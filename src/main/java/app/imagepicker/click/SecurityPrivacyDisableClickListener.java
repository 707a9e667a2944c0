/*
 * Confirm action for a disable dialog: depending on isBiometric it turns off either biometric
 * login or the screen lock, saving false to preferences and to the fragment's string flag, then
 * shows a toast, calls skipBiometric and closes the dialog.
 */
package app.imagepicker.click;

import android.app.Dialog;
import android.view.View;

import com.yesbank.yespaynext.R;
import com.bravevex.profilesettings.view.SecurityPrivacyFragment;
import com.bravevex.utils.Utility;

public final class SecurityPrivacyDisableClickListener implements View.OnClickListener {
    public final SecurityPrivacyFragment fragment;
    public final boolean isBiometric;
    public final Dialog dialog;

    public SecurityPrivacyDisableClickListener(SecurityPrivacyFragment fragment, boolean isBiometric, Dialog dialog) {
        this.fragment = fragment;
        this.isBiometric = isBiometric;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        String setValue;
        if (isBiometric) {
            fragment.biometricSwitch.setChecked(false);
            setValue = fragment.getResources().getString(R.string.biometric_login_is_disabled_successfully);
            // The flag is stored as the string false, matching the case-insensitive true check
            // used when SecurityPrivacyToggleClickListener restores the switch.
            Utility.putPrefString(fragment.requireContext(), "isBioSuccess", "false");
            fragment.isBioEnabled = "false";
        } else {
            fragment.screenLockSwitch.setChecked(false);
            setValue = fragment.getResources().getString(R.string.screen_lock_is_disabled_successfully);
            Utility.putPrefString(fragment.requireContext(), "SCREEN_LOCK_ENABLED", "false");
            fragment.isScreenLockEnabled = "false";
        }
        Utility.showToast(fragment.requireContext(), setValue,
                fragment.getResources().getString(R.string.roboto_normal));
        // skipBiometric runs in both branches, after the toast.
        fragment.securityViewModel.skipBiometric(fragment.requireActivity());
        // Dismissed last, so the dialog stays open while the preferences and flags are written.
        dialog.dismiss();
    }
}
