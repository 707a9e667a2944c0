/*
 * Defines the navigation action from the UPI settings screen to the UPI id screen, which needs no
 * caller input. The constructor fills two defaults, the source tag "upiSetting" and a null
 * suggestions payload, in the arguments map. Because both keys are always present after
 * construction, getArguments writes both into the Bundle, with the null payload going through
 * putParcelable. equals and hashCode cover both entries in order: source tag first, then payload.
 */
package upi.settings;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.camera.camera2.internal.UiHelpers;

import com.yesbank.yespaynext.R;
import com.bravevex.CollectMoney.model.Payload;

import java.io.Serializable;
import java.util.HashMap;

public final class ActionToUpiIdFragment implements androidx.navigation.NavDirections {
    public final HashMap arguments = new HashMap();

    public ActionToUpiIdFragment() {
        this.arguments.put("fromScreen", "upiSetting");
        // Storing null still creates the key, so containsKey below is true and the Bundle gets an
        // explicit null entry rather than none.
        this.arguments.put("vpaSugestions", null);
    }

    public final String getFromScreen() {
        return (String) this.arguments.get("fromScreen");
    }

    public final Payload getVpaSuggestions() {
        // Reads the key as spelled in the map, which differs from the getter's name; the Bundle
        // uses the same map spelling.
        return (Payload) this.arguments.get("vpaSugestions");
    }

    public final int getActionId() {
        return R.id.action_UpiSettingFragment_to_UpiIdFragment;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("fromScreen")) {
            bundle.putString("fromScreen", (String) this.arguments.get("fromScreen"));
        }
        if (this.arguments.containsKey("vpaSugestions")) {
            Payload payload = (Payload) this.arguments.get("vpaSugestions");
            // Class-level test: a null payload fails the second condition and lands in
            // putParcelable, whether or not Payload is Parcelable.
            if (!Parcelable.class.isAssignableFrom(Payload.class) && payload != null) {
                if (!Serializable.class.isAssignableFrom(Payload.class)) {
                    throw new UnsupportedOperationException(UiHelpers.classNameMessage(Payload.class, new StringBuilder(), " must implement Parcelable or Serializable or must be an Enum."));
                }
                bundle.putSerializable("vpaSugestions", (Serializable) Serializable.class.cast(payload));
            } else {
                bundle.putParcelable("vpaSugestions", (Parcelable) Parcelable.class.cast(payload));
            }
        }
        return bundle;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && ActionToUpiIdFragment.class == obj.getClass()) {
            ActionToUpiIdFragment actionToUpiIdFragment = (ActionToUpiIdFragment) obj;
            if (this.arguments.containsKey("fromScreen") != actionToUpiIdFragment.arguments.containsKey("fromScreen")) {
                return false;
            }
            // Source tags must match, null-safely, before the payload is compared at all; any
            // mismatch falls through to false.
            if (getFromScreen() != null ? getFromScreen().equals(actionToUpiIdFragment.getFromScreen()) : actionToUpiIdFragment.getFromScreen() == null) {
                if (this.arguments.containsKey("vpaSugestions") != actionToUpiIdFragment.arguments.containsKey("vpaSugestions")) {
                    return false;
                }
                return getVpaSuggestions() != null ? getVpaSuggestions().equals(actionToUpiIdFragment.getVpaSuggestions()) : actionToUpiIdFragment.getVpaSuggestions() == null;
            }
            return false;
        }
        return false;
    }

    public final int hashCode() {
        // The source tag hash, or 0 for null, is turned into (hash + 31) * 31 and handed to the
        // helper with the payload hash, or 0, and the action id.
        return androidx.activity.CommonHelpers.hashStep(((getFromScreen() != null ? getFromScreen().hashCode() : 0) + 31) * 31, getVpaSuggestions() != null ? getVpaSuggestions().hashCode() : 0, 31, R.id.action_UpiSettingFragment_to_UpiIdFragment);
    }

    public final String toString() {
        return androidx.activity.CommonHelpers.newBuilder("ActionUpiSettingFragmentToUpiIdFragment(actionId=", R.id.action_UpiSettingFragment_to_UpiIdFragment, "){fromScreen=").append(getFromScreen()).append(", vpaSugestions=").append(getVpaSuggestions()).append("}").toString();
    }
}
