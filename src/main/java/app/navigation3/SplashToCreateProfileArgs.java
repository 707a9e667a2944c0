/*
 * Navigation directions for the splash-to-profile-creation action with three string arguments:
 * fromLink set to CREATE_PROFILE, and oldPass and challenge set to empty strings. The map filled
 * by the constructor is the single source for the getters, the Bundle built by getArguments, and
 * the equality, hash and text forms.
 */
package app.navigation3;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.yesbank.yespaynext.R;

import java.util.HashMap;

public final class SplashToCreateProfileArgs implements NavDirections {
    /**
     * Public and mutable, so entries can change after construction; nothing here re-checks them.
     */
    public final HashMap arguments = new HashMap();

    public SplashToCreateProfileArgs() {
        this.arguments.put("fromLink", "CREATE_PROFILE");
        this.arguments.put("oldPass", "");
        this.arguments.put("challenge", "");
    }

    @Override // androidx.navigation.NavDirections
    public final int getActionId() {
        return R.id.action_SplashFragment_to_CreateProfileFragment;
    }

    /**
     * Each getter casts the stored value to String and returns null for a missing or null entry.
     */
    public final String getChallenge() {
        return (String) this.arguments.get("challenge");
    }

    public final String getFromLink() {
        return (String) this.arguments.get("fromLink");
    }

    public final String getOldPass() {
        return (String) this.arguments.get("oldPass");
    }

    @Override // androidx.navigation.NavDirections
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        // Each key is copied only while present, so a removed entry is left out of the Bundle
        // instead of being stored as null.
        if (this.arguments.containsKey("fromLink")) {
            bundle.putString("fromLink", (String) this.arguments.get("fromLink"));
        }
        if (this.arguments.containsKey("oldPass")) {
            bundle.putString("oldPass", (String) this.arguments.get("oldPass"));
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
        SplashToCreateProfileArgs splashToCreateProfileArgs = (SplashToCreateProfileArgs) obj;
        // For each key, in the order fromLink, oldPass, challenge, presence is compared before the
        // value, so a missing key never equals a stored null.
        if (this.arguments.containsKey("fromLink") != splashToCreateProfileArgs.arguments.containsKey("fromLink")) {
            return false;
        }
        if (getFromLink() == null) {
            if (splashToCreateProfileArgs.getFromLink() != null) {
                return false;
            }
        } else if (!getFromLink().equals(splashToCreateProfileArgs.getFromLink())) {
            return false;
        }
        if (this.arguments.containsKey("oldPass") != splashToCreateProfileArgs.arguments.containsKey("oldPass")) {
            return false;
        }
        if (getOldPass() == null) {
            if (splashToCreateProfileArgs.getOldPass() != null) {
                return false;
            }
        } else if (!getOldPass().equals(splashToCreateProfileArgs.getOldPass())) {
            return false;
        }
        if (this.arguments.containsKey("challenge") != splashToCreateProfileArgs.arguments.containsKey("challenge")) {
            return false;
        }
        return getChallenge() == null ? splashToCreateProfileArgs.getChallenge() == null : getChallenge().equals(splashToCreateProfileArgs.getChallenge());
    }

    public final int hashCode() {
        // Folds fromLink, oldPass and challenge with multiplier 31, a null counting as 0, then
        // adds the action id; with all three null this is 31 to the fourth power, 923521, plus the
        // action id.
        return ((((((getFromLink() != null ? getFromLink().hashCode() : 0) + 31) * 31) + (getOldPass() != null ? getOldPass().hashCode() : 0)) * 31) + (getChallenge() != null ? getChallenge().hashCode() : 0)) * 31 + getActionId();
    }

    public final String toString() {
        return "ActionSplashFragmentToCreateProfileFragment(actionId=" + getActionId() + "){fromLink=" + getFromLink() + ", oldPass=" + getOldPass() + ", challenge=" + getChallenge() + "}";
    }
}
