/*
 * Navigation directions for the splash-to-lock-screen action with one string argument,
 * lockedPeriod, which starts empty. getArguments copies the entry into a Bundle, and equals,
 * hashCode and toString combine it with the action id.
 */
package app.navigation3;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.yesbank.yespaynext.R;

import java.util.HashMap;

public final class SplashToLockscreenArgs implements NavDirections {
    /**
     * Public and mutable, so lockedPeriod can be replaced after construction and every method sees
     * the new value.
     */
    public final HashMap arguments;

    public SplashToLockscreenArgs() {
        HashMap hashMap = new HashMap();
        this.arguments = hashMap;
        hashMap.put("lockedPeriod", "");
    }

    @Override // androidx.navigation.NavDirections
    public final int getActionId() {
        return R.id.action_SplashFragment_to_LockscreenFragment;
    }

    public final String getLockedPeriod() {
        return (String) this.arguments.get("lockedPeriod");
    }

    @Override // androidx.navigation.NavDirections
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("lockedPeriod")) {
            bundle.putString("lockedPeriod", (String) this.arguments.get("lockedPeriod"));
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
        SplashToLockscreenArgs splashToLockscreenArgs = (SplashToLockscreenArgs) obj;
        // Key presence is compared before the value, since a missing key and a null entry both
        // read back as null.
        return this.arguments.containsKey("lockedPeriod") == splashToLockscreenArgs.arguments.containsKey("lockedPeriod") ? getLockedPeriod() == null ? splashToLockscreenArgs.getLockedPeriod() == null : getLockedPeriod().equals(splashToLockscreenArgs.getLockedPeriod()) : false;
    }

    public final int hashCode() {
        // A null lockedPeriod counts as 0, giving (0 + 31) * 31 = 961 plus the action id.
        return (((getLockedPeriod() != null ? getLockedPeriod().hashCode() : 0) + 31) * 31) + getActionId();
    }

    public final String toString() {
        return "ActionSplashFragmentToLockscreenFragment(actionId=" + getActionId() + "){lockedPeriod=" + getLockedPeriod() + "}";
    }
}
