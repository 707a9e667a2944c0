/*
 * Navigation arguments for the action from the home page to the credit card screen, with
 * fromScreen preset to "homePage". getArguments copies that argument into a Bundle when its key is
 * in the map, and equals, hashCode and toString read the same map.
 */
package app.homepage;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.yesbank.yespaynext.R;

import java.util.HashMap;

public final class HomeToCreditCardArgs implements NavDirections {
    public final HashMap arguments;

    public HomeToCreditCardArgs() {
        this.arguments = new HashMap();
        // There are no constructor parameters, so every fresh instance holds the same fromScreen.
        // Any two new instances are therefore equal and share a hash code.
        this.arguments.put("fromScreen", "homePage");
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
        if (object != null && HomeToCreditCardArgs.class == object.getClass()) {
            HomeToCreditCardArgs that = (HomeToCreditCardArgs) object;
            // Key presence is compared before the value, so a map without fromScreen differs from
            // one that maps it to null.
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
        // A null fromScreen contributes 0 here instead of throwing.
        return androidx.activity.CommonHelpers.hashStep(getFromScreen() != null ? getFromScreen().hashCode() : 0, 31, 31, R.id.action_HomePageFragment_to_CreditCardFragment);
    }

    public String toString() {
        return androidx.activity.CommonHelpers.newBuilder("ActionHomePageFragmentToCreditCardFragment(actionId=", R.id.action_HomePageFragment_to_CreditCardFragment, "){fromScreen=").append(getFromScreen()).append("}").toString();
    }

    @Override
    public int getActionId() {
        return R.id.action_HomePageFragment_to_CreditCardFragment;
    }
}
