/*
 * Navigation directions for action_HomePageFragment_to_UpiSettingFragment with one String
 * argument, show, which the constructor sets to "show". getArguments copies it into the Bundle
 * under the same key. equals, hashCode and toString all read it through getShow, so two fresh
 * instances are equal.
 */
package app.homepage;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.yesbank.yespaynext.R;

import java.util.HashMap;

public final class UpiSettingArgs implements NavDirections {
    public final HashMap arguments = new HashMap();

    public UpiSettingArgs() {
        arguments.put("show", "show");
    }

    @Override
    public final int getActionId() {
        return R.id.action_HomePageFragment_to_UpiSettingFragment;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        // The key is present from construction, so the Bundle carries it unless a caller removes
        // it from the public map.
        if (arguments.containsKey("show")) {
            bundle.putString("show", (String) arguments.get("show"));
        }
        return bundle;
    }

    public final String getShow() {
        return (String) arguments.get("show");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || UpiSettingArgs.class != obj.getClass()) {
            return false;
        }
        UpiSettingArgs upiSettingArgs = (UpiSettingArgs) obj;
        if (arguments.containsKey("show") != upiSettingArgs.arguments.containsKey("show")) {
            return false;
        }
        // The comparison is null-safe: two null values are equal.
        if (getShow() != null ? !getShow().equals(upiSettingArgs.getShow()) : upiSettingArgs.getShow() != null) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int showHash;
        if (getShow() != null) {
            showHash = getShow().hashCode();
        } else {
            showHash = 0;
        }
        // The show hash, 0 when null, is passed with 31, 31 and the action id to
        // CommonHelpers.hashStep, with no separate (hash + 31) * 31 seed step as in the other
        // argument classes.
        return androidx.activity.CommonHelpers.hashStep(showHash, 31, 31, R.id.action_HomePageFragment_to_UpiSettingFragment);
    }

    @Override
    public final String toString() {
        return androidx.activity.CommonHelpers.newBuilder("ActionHomePageFragmentToUpiSettingFragment(actionId=",
                R.id.action_HomePageFragment_to_UpiSettingFragment, "){show=").append(getShow()).append("}").toString();
    }
}
