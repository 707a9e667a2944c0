/*
 * Describes one navigation action, from the change-passcode screen to the create-profile screen,
 * as a NavDirections object. The constructor fills the shared arguments map with a fixed
 * "fromLink" of "security", the given old passcode and an empty "challenge". getArguments copies
 * those map entries into a Bundle of strings for the navigation call. The getters, equals,
 * hashCode and toString all read back from the same map, and getActionId supplies the destination
 * action.
 */
package app.imagepicker.click;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.yesbank.yespaynext.R;

import java.util.HashMap;

@SuppressWarnings("ALL")
public  final class ChangePasscodeToCreateProfileArgs implements NavDirections {
    /**
     * Single store for every argument, keyed by the same strings later used as Bundle keys; a new
     * argument must also be handled in getArguments, the getters, equals and hashCode to be passed
     * and compared.
     */
    public final HashMap arguments = new HashMap();

    @SuppressWarnings("ALL")
    public ChangePasscodeToCreateProfileArgs( String oldPass) {
        this.arguments.put("fromLink", "security");
        // Null is rejected before "oldPass" or "challenge" are stored, so an object that is built
        // starts with all three keys present.
        if (oldPass == null) {
            throw new IllegalArgumentException("Argument \"oldPass\" is marked as non-null but was passed a null value.");
        } else {
            this.arguments.put("oldPass", oldPass);
            // The challenge starts as an empty string rather than null, so getChallenge and the
            // Bundle give an empty string instead of null.
            this.arguments.put("challenge", "");
        }
    }

    @Override
    @SuppressWarnings("ALL")
    public final  Bundle getArguments() {
        Bundle bundle = new Bundle();
        // Each key is copied only if it is present in the map; absent keys are left out of the
        // Bundle instead of being written as null.
        if(this.arguments.containsKey("fromLink")) {
            String fromLink = (String)this.arguments.get("fromLink");
            bundle.putString("fromLink", fromLink);
        }

        if(this.arguments.containsKey("oldPass")) {
            String oldPass = (String)this.arguments.get("oldPass");
            bundle.putString("oldPass",  oldPass);
        }

        if(this.arguments.containsKey("challenge")) {
            String challenge = (String)this.arguments.get("challenge");
            bundle.putString("challenge", challenge);

        }

        return bundle;
    }

    @SuppressWarnings("ALL")
    public final String getFromLink() {
        return (String)this.arguments.get("fromLink");
    }

    @SuppressWarnings("ALL")
    public final String getOldPass() {
        return (String)this.arguments.get("oldPass");
    }

    @SuppressWarnings("ALL")
    public final String getChallenge() {
        return (String)this.arguments.get("challenge");
    }

    @Override
    public boolean equals( Object object) {
        if(this == object) {
            return true;
        } else if(object != null && ChangePasscodeToCreateProfileArgs.class == object.getClass()) {
            ChangePasscodeToCreateProfileArgs that = (ChangePasscodeToCreateProfileArgs)object;
            // An argument matches only if both maps agree on whether the key exists and the values
            // are equal, with two nulls counting as equal.
            if(this.arguments.containsKey("fromLink") != that.arguments.containsKey("fromLink")) {
                return false;
            } else if(this.getFromLink() != null) {
                if(!this.getFromLink().equals(that.getFromLink())) {
                    return false;
                }
            } else if(that.getFromLink() != null) {
                return false;
            }

            if(this.arguments.containsKey("oldPass") != that.arguments.containsKey("oldPass")) {
                return false;
            } else if(this.getOldPass() != null) {
                if(!this.getOldPass().equals(that.getOldPass())) {
                    return false;
                }
            } else if(that.getOldPass() != null) {
                return false;
            }

            if(this.arguments.containsKey("challenge") != that.arguments.containsKey("challenge")) {
                return false;
            } else if(this.getChallenge() != null) {
                if(!this.getChallenge().equals(that.getChallenge())) {
                    return false;
                }
            } else if(that.getChallenge() != null) {
                return false;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    @SuppressWarnings("ALL")
    public int hashCode() {
        // Folds each value's hash in with a factor of 31 and adds the action id at the end; with
        // every value null the steps give 961, 29791, 923521 and then 923521 plus the action id,
        // and int overflow wraps silently for real strings.
        int result = this.getFromLink() != null?this.getFromLink().hashCode():0;
        result = 31 * (result + 31);
        int fieldHash;
        if(this.getOldPass() != null) {
            fieldHash = this.getOldPass().hashCode();
        } else {
            fieldHash = 0;
        }

        result = (result + fieldHash) * 31;
        if(this.getChallenge() != null) {
            fieldHash = this.getChallenge().hashCode();
        } else {
            fieldHash = 0;
        }

        return (result + fieldHash) * 31 + this.getActionId();
    }

    @Override
    @SuppressWarnings("ALL")
    public String toString() {
        return "ActionChangePasscodeFragmentToCreateProfileFragment(actionId=" + this.getActionId() + "){fromLink=" + this.getFromLink() + ", oldPass=" + this.getOldPass() + ", challenge=" + this.getChallenge() + "}";
    }

    @Override
    public int getActionId() {
        return R.id.action_changePasscodeFragment_to_CreateProfileFragment;
    }

}
