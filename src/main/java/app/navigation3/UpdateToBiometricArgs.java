/*
 * Navigation directions for the update-to-biometric action with one string argument, fromScreen,
 * which starts empty. The map is the single source for the getter, the Bundle from getArguments,
 * and the equality, hash and text forms, each combined with the action id.
 */
package app.navigation3;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.yesbank.yespaynext.R;

import java.util.HashMap;

public final class UpdateToBiometricArgs implements NavDirections {
    /**
     * Public and mutable, so a caller may change or remove fromScreen before navigating.
     */
    public final HashMap arguments;

    public UpdateToBiometricArgs() {
        HashMap hashMap = new HashMap();
        this.arguments = hashMap;
        hashMap.put("fromScreen", "");
    }

    @Override // androidx.navigation.NavDirections
    public final int getActionId() {
        return R.id.action_UpdateFragment_to_BiometricFragment;
    }

    public final String getFromScreen() {
        return (String) this.arguments.get("fromScreen");
    }

    @Override // androidx.navigation.NavDirections
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("fromScreen")) {
            bundle.putString("fromScreen", (String) this.arguments.get("fromScreen"));
        }
        return bundle;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        UpdateToBiometricArgs updateToBiometricArgs = (UpdateToBiometricArgs) obj;
        // Presence of the key is compared first, keeping a missing key distinct from a null value.
        return this.arguments.containsKey("fromScreen") == updateToBiometricArgs.arguments.containsKey("fromScreen") ? getFromScreen() == null ? updateToBiometricArgs.getFromScreen() == null : getFromScreen().equals(updateToBiometricArgs.getFromScreen()) : false;
    }

    public final int hashCode() {
        // A null fromScreen counts as 0, so it gives (0 + 31) * 31 = 961 plus the action id.
        return (((getFromScreen() != null ? getFromScreen().hashCode() : 0) + 31) * 31) + getActionId();
    }

    public final String toString() {
        return "ActionUpdateFragmentToBiometricFragment(actionId=" + getActionId() + "){fromScreen=" + getFromScreen() + "}";
    }
}
