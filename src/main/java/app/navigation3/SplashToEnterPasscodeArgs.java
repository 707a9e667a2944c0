/*
 * Navigation directions for the splash-to-passcode action with one boolean argument,
 * isCheckedUser, which starts false. The value is kept boxed in the map and is unboxed by
 * isCheckedUser, getArguments, equals, hashCode and toString.
 */
package app.navigation3;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.yesbank.yespaynext.R;

import java.util.HashMap;

public final class SplashToEnterPasscodeArgs implements NavDirections {
    public final HashMap arguments;

    public SplashToEnterPasscodeArgs() {
        HashMap hashMap = new HashMap();
        this.arguments = hashMap;
        hashMap.put("isCheckedUser", Boolean.FALSE);
    }

    @Override // androidx.navigation.NavDirections
    public final int getActionId() {
        return R.id.action_SplashFragment_to_EnterPasscodeFragment;
    }

    public final boolean isCheckedUser() {
        // Unboxing throws NullPointerException if the entry was removed from the public map or set
        // to null.
        return ((Boolean) this.arguments.get("isCheckedUser")).booleanValue();
    }

    @Override // androidx.navigation.NavDirections
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("isCheckedUser")) {
            // Written with putBoolean, so the receiving side reads it from the Bundle as a
            // boolean, not a string.
            bundle.putBoolean("isCheckedUser", ((Boolean) this.arguments.get("isCheckedUser")).booleanValue());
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
        SplashToEnterPasscodeArgs splashToEnterPasscodeArgs = (SplashToEnterPasscodeArgs) obj;
        if (this.arguments.containsKey("isCheckedUser") != splashToEnterPasscodeArgs.arguments.containsKey("isCheckedUser")) {
            return false;
        }
        return isCheckedUser() == splashToEnterPasscodeArgs.isCheckedUser();
    }

    public final int hashCode() {
        // Maps true to 1 and false to 0; the default false gives (0 + 31) * 31 = 961 plus the
        // action id.
        return (((isCheckedUser() ? 1 : 0) + 31) * 31) + getActionId();
    }

    public final String toString() {
        return "ActionSplashFragmentToEnterPasscodeFragment(actionId=" + getActionId() + "){isCheckedUser=" + isCheckedUser() + "}";
    }
}
