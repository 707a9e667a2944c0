/*
 * Navigation directions for the action from the registration screen to the waiting screen,
 * carrying five string arguments in a key-to-value map. The constructor fills the map, the getters
 * read it back, and getArguments copies each present key into a Bundle for the Navigation
 * component. equals, hashCode and toString are built from the same entries plus the action id, so
 * two instances made from the same sim slot and mobile number compare equal.
 */
package app.navigation3;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.yesbank.yespaynext.R;

import java.util.HashMap;

public final class RegistrationToWaitingArgs implements NavDirections {
    /**
     * Public and mutable, so callers can add, replace or remove entries after construction; every
     * method here reads this map rather than a copy.
     */
    public final HashMap arguments = new HashMap();

    /**
     * simSlot is stored as given, null included, while mobileNo must be non-null; fromScreen is
     * fixed to "registration", and oldPasscode and challenge both start as empty strings.
     */
    public RegistrationToWaitingArgs(String simSlot, String mobileNo) {
        this.arguments.put("simSlot", simSlot);
        this.arguments.put("fromScreen", "registration");
        if (mobileNo != null) {
            this.arguments.put("mobileNo", mobileNo);
            this.arguments.put("oldPasscode", "");
            this.arguments.put("challenge", "");
            return;
        }
        // Reached only for a null mobileNo; simSlot and fromScreen were already put, but the throw
        // means no instance reaches the caller.
        throw new IllegalArgumentException("Argument \"mobileNo\" is marked as non-null but was passed a null value.");
    }

    @Override // androidx.navigation.NavDirections
    public final int getActionId() {
        return R.id.action_RegistrationFragment_to_WaitingFragment;
    }

    /**
     * Each getter casts its map entry to String and returns null when the key is absent or holds
     * null.
     */
    public final String getChallenge() {
        return (String) this.arguments.get("challenge");
    }

    public final String getFromScreen() {
        return (String) this.arguments.get("fromScreen");
    }

    public final String getMobileNo() {
        return (String) this.arguments.get("mobileNo");
    }

    public final String getOldPasscode() {
        return (String) this.arguments.get("oldPasscode");
    }

    public final String getSimSlot() {
        return (String) this.arguments.get("simSlot");
    }

    @Override // androidx.navigation.NavDirections
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        // Only keys still present are copied, so an entry removed from the map is absent from the
        // Bundle rather than stored as null.
        if (this.arguments.containsKey("simSlot")) {
            bundle.putString("simSlot", (String) this.arguments.get("simSlot"));
        }
        if (this.arguments.containsKey("fromScreen")) {
            bundle.putString("fromScreen", (String) this.arguments.get("fromScreen"));
        }
        if (this.arguments.containsKey("mobileNo")) {
            bundle.putString("mobileNo", (String) this.arguments.get("mobileNo"));
        }
        if (this.arguments.containsKey("oldPasscode")) {
            bundle.putString("oldPasscode", (String) this.arguments.get("oldPasscode"));
        }
        if (this.arguments.containsKey("challenge")) {
            bundle.putString("challenge", (String) this.arguments.get("challenge"));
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
        RegistrationToWaitingArgs registrationToWaitingArgs = (RegistrationToWaitingArgs) obj;
        // Key presence is compared before the value because get returns null both for a missing
        // key and for a stored null; checking presence keeps those two cases unequal. The same
        // pair of checks repeats for all five keys in order.
        if (this.arguments.containsKey("simSlot") != registrationToWaitingArgs.arguments.containsKey("simSlot")) {
            return false;
        }
        if (getSimSlot() == null) {
            if (registrationToWaitingArgs.getSimSlot() != null) {
                return false;
            }
        } else if (!getSimSlot().equals(registrationToWaitingArgs.getSimSlot())) {
            return false;
        }
        if (this.arguments.containsKey("fromScreen") != registrationToWaitingArgs.arguments.containsKey("fromScreen")) {
            return false;
        }
        if (getFromScreen() == null) {
            if (registrationToWaitingArgs.getFromScreen() != null) {
                return false;
            }
        } else if (!getFromScreen().equals(registrationToWaitingArgs.getFromScreen())) {
            return false;
        }
        if (this.arguments.containsKey("mobileNo") != registrationToWaitingArgs.arguments.containsKey("mobileNo")) {
            return false;
        }
        if (getMobileNo() == null) {
            if (registrationToWaitingArgs.getMobileNo() != null) {
                return false;
            }
        } else if (!getMobileNo().equals(registrationToWaitingArgs.getMobileNo())) {
            return false;
        }
        if (this.arguments.containsKey("oldPasscode") != registrationToWaitingArgs.arguments.containsKey("oldPasscode")) {
            return false;
        }
        if (getOldPasscode() == null) {
            if (registrationToWaitingArgs.getOldPasscode() != null) {
                return false;
            }
        } else if (!getOldPasscode().equals(registrationToWaitingArgs.getOldPasscode())) {
            return false;
        }
        if (this.arguments.containsKey("challenge") != registrationToWaitingArgs.arguments.containsKey("challenge")) {
            return false;
        }
        return getChallenge() == null ? registrationToWaitingArgs.getChallenge() == null : getChallenge().equals(registrationToWaitingArgs.getChallenge());
    }

    public final int hashCode() {
        // Folds the five values in order with multiplier 31, a null counting as 0, then adds the
        // action id; with every value null this is 31 to the sixth power, 887503681, plus the
        // action id, and larger string hashes simply wrap on int overflow.
        return (((((((((((getSimSlot() != null ? getSimSlot().hashCode() : 0) + 31) * 31) + (getFromScreen() != null ? getFromScreen().hashCode() : 0)) * 31) + (getMobileNo() != null ? getMobileNo().hashCode() : 0)) * 31) + (getOldPasscode() != null ? getOldPasscode().hashCode() : 0)) * 31) + (getChallenge() != null ? getChallenge().hashCode() : 0)) * 31) + getActionId();
    }

    public final String toString() {
        // Every field is read through its getter, so a removed key prints as null.
        return "ActionRegistrationFragmentToWaitingFragment(actionId=" + getActionId() + "){simSlot=" + getSimSlot() + ", fromScreen=" + getFromScreen() + ", mobileNo=" + getMobileNo() + ", oldPasscode=" + getOldPasscode() + ", challenge=" + getChallenge() + "}";
    }
}
