/*
 * Builds the navigation action from the waiting screen to profile creation. It carries three
 * string arguments: an optional fromLink and the required oldPass and challenge. All three go into
 * one map and then into a Bundle with putString, so no Parcelable or Serializable choice is
 * needed. equals, hashCode and toString are derived from the three values and the fixed action id.
 */
package app.navigation3;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yesbank.yespaynext.R;

import java.util.HashMap;

public final class ActionWaitingToCreateProfile implements androidx.navigation.NavDirections {
    /**
     * Argument map. After a successful constructor call it always holds all three keys.
     */
    public final HashMap arguments = new HashMap();

    public ActionWaitingToCreateProfile(@Nullable String fromLink, @NonNull String oldPass, @NonNull String challenge) {
        // fromLink is stored without a null check, so a null is kept under its key and later
        // written to the Bundle as null.
        this.arguments.put("fromLink", fromLink);
        // The checks run in order, oldPass then challenge. If both are null, the exception names
        // oldPass, and no object is returned in either case.
        if (oldPass == null) {
            throw new IllegalArgumentException(
                    "Argument \"oldPass\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("oldPass", oldPass);
        if (challenge == null) {
            throw new IllegalArgumentException(
                    "Argument \"challenge\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("challenge", challenge);
    }


    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // Each containsKey is true after construction, and putString accepts null, so all three
        // keys always reach the Bundle.
        if (arguments.containsKey("fromLink")) {
            String fromLink = (String) arguments.get("fromLink");
            bundle.putString("fromLink", fromLink);
        }
        if (arguments.containsKey("oldPass")) {
            String oldPass = (String) arguments.get("oldPass");
            bundle.putString("oldPass", oldPass);
        }
        if (arguments.containsKey("challenge")) {
            String challenge = (String) arguments.get("challenge");
            bundle.putString("challenge", challenge);
        }
        return bundle;
    }

    @Override
    public int getActionId() {
        // Graph id of the waiting-to-create-profile action.
        return R.id.action_WaitingFragment_to_CreateProfileFragment;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getChallenge() {
        return (String) arguments.get("challenge");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getFromLink() {
        return (String) arguments.get("fromLink");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getOldPass() {
        return (String) arguments.get("oldPass");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        ActionWaitingToCreateProfile that = (ActionWaitingToCreateProfile) object;
        // Each field is compared by key presence first and then by value, in the order fromLink,
        // oldPass, challenge. The method returns false at the first difference.
        if (arguments.containsKey("fromLink") != that.arguments.containsKey("fromLink")) {
            return false;
        }
        if (getFromLink() != null ? !getFromLink().equals(that.getFromLink()) : that.getFromLink() != null) {
            return false;
        }
        if (arguments.containsKey("oldPass") != that.arguments.containsKey("oldPass")) {
            return false;
        }
        if (getOldPass() != null ? !getOldPass().equals(that.getOldPass()) : that.getOldPass() != null) {
            return false;
        }
        if (arguments.containsKey("challenge") != that.arguments.containsKey("challenge")) {
            return false;
        }
        if (getChallenge() != null ? !getChallenge().equals(that.getChallenge()) : that.getChallenge() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + (getFromLink() != null ? getFromLink().hashCode() : 0);
        result = 31 * result + (getOldPass() != null ? getOldPass().hashCode() : 0);
        result = 31 * result + (getChallenge() != null ? getChallenge().hashCode() : 0);
        // Each value's hash is added in the order fromLink, oldPass, challenge, with a multiply by
        // 31 before each step, so the same strings in different fields give different results.
        // With fromLink null, its step adds 0.
        result = 31 * result + R.id.action_WaitingFragment_to_CreateProfileFragment;
        return result;
    }

    @Override
    public String toString() {
        // Prints all three values through their getters, with null shown as "null".
        return "ActionWaitingFragmentToCreateProfileFragment(actionId=" + R.id.action_WaitingFragment_to_CreateProfileFragment + "){" +
                "fromLink=" + getFromLink() +
                ", oldPass=" + getOldPass() +
                ", challenge=" + getChallenge() +
                "}";
    }
}
