/*
 * Handles the outcome of a biometric prompt: success records the key type and starts registration,
 * a negative-button error turns the fragment's biometric switch off, and any other error is shown
 * as a toast.
 */
package app.imagepicker.click;

import android.annotation.SuppressLint;
import android.widget.Toast;

import androidx.biometric.BiometricPrompt;

import com.bravevex.profilesettings.view.SecurityPrivacyFragment;

/** Callback para el resultado de registro biométrico. */
public final class SecurityPrivacyBiometricCallback extends BiometricPrompt.AuthenticationCallback {
    public final SecurityPrivacyFragment fragment;

    public SecurityPrivacyBiometricCallback(SecurityPrivacyFragment fragment) {
        this.fragment = fragment;
    }

    // authentication error
    @Override
    @SuppressLint("RestrictedApi")
    public void onAuthenticationError(int i, CharSequence charSequence) {
        if (i == BiometricPrompt.ERROR_NEGATIVE_BUTTON) {
            fragment.biometricSwitch.setChecked(false);
        } else {
            // Other errors show the system message but leave the switch as it is.
            Toast.makeText(fragment.getActivity(), charSequence, Toast.LENGTH_LONG).show();
        }
    }

    // authentication succeeded
    @Override
    public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
        // Set before registerBiometric so the key type is already on the fragment when that call
        // runs.
        fragment.bioKeyType = "BIOMETRIC";
        fragment.registerBiometric();
    }

    // authentication failed
    @Override
    public void onAuthenticationFailed() {

    }
}
