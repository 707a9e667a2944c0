/*
 * Navigation arguments for the action from the home page to the default account screen, with
 * fromScreen preset to an empty string. getArguments copies that argument into a Bundle only when
 * its key is in the map, and equals, hashCode and toString read the same map.
 */
package app.homepage;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.yesbank.yespaynext.R;

import java.util.HashMap;

public final class HomeToDefaultAccountArgs implements NavDirections {
    public final HashMap arguments;

    public HomeToDefaultAccountArgs() {
        this.arguments = new HashMap();
        // The key is present after construction, so getArguments puts fromScreen unless the public
        // map is changed.
        this.arguments.put("fromScreen", "");
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
        Bundle __result = new Bundle();
        if (this.arguments.containsKey("fromScreen")) {
            __result.putString("fromScreen", (String) this.arguments.get("fromScreen"));
        }
        return __result;
    }

    public String getFromScreen() {
        return (String) this.arguments.get("fromScreen");
    }

    public boolean equals(Object object) {
        boolean equal = false;
        if (this == object) {
            return true;
        }
        if (object != null && HomeToDefaultAccountArgs.class == object.getClass()) {
            HomeToDefaultAccountArgs that = (HomeToDefaultAccountArgs) object;
            // Two instances are equal only when both have, or both lack, the fromScreen key and
            // their values match, with two nulls counting as a match.
            if (this.arguments.containsKey("fromScreen") != that.arguments.containsKey("fromScreen")) {
                return false;
            }
            if (getFromScreen() != null) {
                equal = getFromScreen().equals(that.getFromScreen());
            } else if (that.getFromScreen() == null) {
                equal = true;
            }
            return equal;
        }
        return false;
    }

    public int hashCode() {
        // A null fromScreen contributes 0 to the hash instead of throwing.
        return androidx.activity.CommonHelpers.hashStep(getFromScreen() != null ? getFromScreen().hashCode() : 0, 31, 31, R.id.action_HomePageFragment_to_DefaultAccountFragment);
    }

    public String toString() {
        return androidx.activity.CommonHelpers.newBuilder("ActionHomePageFragmentToDefaultAccountFragment(actionId=", R.id.action_HomePageFragment_to_DefaultAccountFragment, "){fromScreen=").append(getFromScreen()).append("}").toString();
    }

    @Override
    public int getActionId() {
        return R.id.action_HomePageFragment_to_DefaultAccountFragment;
    }
}
