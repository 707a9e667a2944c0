/*
 * Navigation directions for action_HomePageFragment_to_upiPaymentFragment with one boolean
 * argument, isBusiness, which the constructor sets to false. getArguments writes it to the Bundle
 * as a primitive boolean. equals, hashCode and toString read it through getIsBusiness.
 */
package app.homepage;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.yesbank.yespaynext.R;

import java.util.HashMap;

public final class UpiPaymentArgs implements NavDirections {
    public final HashMap arguments = new HashMap();

    public UpiPaymentArgs() {
        arguments.put("isBusiness", Boolean.FALSE);
    }

    @Override
    public final int getActionId() {
        return R.id.action_HomePageFragment_to_upiPaymentFragment;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (arguments.containsKey("isBusiness")) {
            // The stored Boolean is unboxed here and in getIsBusiness, so the entry must hold a
            // non-null value.
            bundle.putBoolean("isBusiness", ((Boolean) arguments.get("isBusiness")).booleanValue());
        }
        return bundle;
    }

    public final boolean getIsBusiness() {
        return ((Boolean) arguments.get("isBusiness")).booleanValue();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || UpiPaymentArgs.class != obj.getClass()) {
            return false;
        }
        UpiPaymentArgs upiPaymentArgs = (UpiPaymentArgs) obj;
        // Key presence and the flag must both match, so two fresh instances are equal.
        if (arguments.containsKey("isBusiness") != upiPaymentArgs.arguments.containsKey("isBusiness") || getIsBusiness() != upiPaymentArgs.getIsBusiness()) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // With isBusiness false this gives (0 + 31) * 31 = 961 plus the action id; with true it
        // gives 32 * 31 = 992 plus the action id.
        return (((getIsBusiness() ? 1 : 0) + 31) * 31) + R.id.action_HomePageFragment_to_upiPaymentFragment;
    }

    @Override
    public final String toString() {
        return androidx.activity.CommonHelpers.newBuilder("ActionHomePageFragmentToUpiPaymentFragment(actionId=",
                R.id.action_HomePageFragment_to_upiPaymentFragment, "){isBusiness=").append(getIsBusiness()).append("}")
                .toString();
    }
}
