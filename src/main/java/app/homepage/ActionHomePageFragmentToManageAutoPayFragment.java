/*
 * Navigation directions from the home page to the auto-pay management screen, carrying one boolean
 * flag under the key "inactive". The constructor stores the flag in the arguments map, and
 * getArguments copies it into a Bundle for the navigation component. equals, hashCode and toString
 * all read it back through isInactive.
 */
package app.homepage;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.yesbank.yespaynext.R;

import java.util.HashMap;

public final class ActionHomePageFragmentToManageAutoPayFragment implements NavDirections {
    /**
     * Holds the boxed flag. The constructor always puts it, so the key is present on every new
     * instance.
     */
    public final HashMap arguments = new HashMap();

    public ActionHomePageFragmentToManageAutoPayFragment(boolean inactive) {
        this.arguments.put("inactive", Boolean.valueOf(inactive));
    }

    @Override
    public int getActionId() {
        return R.id.action_HomePageFragment_to_ManageAutoPayFragment;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("inactive")) {
            bundle.putBoolean("inactive", ((Boolean) this.arguments.get("inactive")).booleanValue());
        }
        return bundle;
    }

    public boolean isInactive() {
        // Unboxes the stored Boolean. This relies on the constructor having set the key; a removed
        // key would make the unboxing fail.
        return ((Boolean) this.arguments.get("inactive")).booleanValue();
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ActionHomePageFragmentToManageAutoPayFragment actionHomePageFragmentToManageAutoPayFragment = (ActionHomePageFragmentToManageAutoPayFragment) obj;
        return this.arguments.containsKey("inactive") == actionHomePageFragmentToManageAutoPayFragment.arguments.containsKey("inactive") && isInactive() == actionHomePageFragmentToManageAutoPayFragment.isInactive();
    }

    public int hashCode() {
        // With inactive true this gives (1 + 31) * 31 = 992 plus the action id, and 961 plus the
        // id when false, so equal flags hash alike, matching equals.
        return ((isInactive() ? 1 : 0) + 31) * 31 + R.id.action_HomePageFragment_to_ManageAutoPayFragment;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ActionHomePageFragmentToManageAutoPayFragment(actionId=");
        sb.append(R.id.action_HomePageFragment_to_ManageAutoPayFragment);
        sb.append("){inactive=");
        sb.append(isInactive());
        sb.append("}");
        return sb.toString();
    }
}
