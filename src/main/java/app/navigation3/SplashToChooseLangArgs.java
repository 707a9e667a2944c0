/*
 * Navigation directions for the splash-to-language-choice action, holding one string argument,
 * fromScreen, which starts empty. getArguments copies it into a Bundle while the key exists, and
 * equals, hashCode and toString all read it through getFromScreen together with the action id.
 */
package app.navigation3;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.yesbank.yespaynext.R;

import java.util.HashMap;

public final class SplashToChooseLangArgs implements NavDirections {
    /**
     * Public and mutable; every method reads through this map, so changes made by callers show up
     * in the Bundle and in equality.
     */
    public final HashMap arguments;

    public SplashToChooseLangArgs() {
        HashMap hashMap = new HashMap();
        this.arguments = hashMap;
        hashMap.put("fromScreen", "");
    }

    @Override // androidx.navigation.NavDirections
    public final int getActionId() {
        return R.id.action_SplashFragment_to_ChooseLangFragment;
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
        SplashToChooseLangArgs splashToChooseLangArgs = (SplashToChooseLangArgs) obj;
        // Presence of the key is compared first, because a missing key and a null value both read
        // back as null.
        return this.arguments.containsKey("fromScreen") == splashToChooseLangArgs.arguments.containsKey("fromScreen") ? getFromScreen() == null ? splashToChooseLangArgs.getFromScreen() == null : getFromScreen().equals(splashToChooseLangArgs.getFromScreen()) : false;
    }

    public final int hashCode() {
        // A null fromScreen counts as 0, giving (0 + 31) * 31 = 961 plus the action id.
        return (((getFromScreen() != null ? getFromScreen().hashCode() : 0) + 31) * 31) + getActionId();
    }

    public final String toString() {
        return "ActionSplashFragmentToChooseLangFragment(actionId=" + getActionId() + "){fromScreen=" + getFromScreen() + "}";
    }
}
