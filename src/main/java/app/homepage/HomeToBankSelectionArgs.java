/*
 * Carries the navigation arguments for the action from the home page to bank selection. The
 * constructor fills a map with a required fromScreen and a null responseSavePayee. getArguments
 * turns that map into a Bundle for the navigation library, and getActionId names the action.
 * equals, hashCode and toString all work from the same map through the getters.
 */
package app.homepage;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.yesbank.yespaynext.R;
import com.bravevex.SendMoney.payupi.model.ResponseSavePayee;

import java.io.Serializable;
import java.util.HashMap;

public final class HomeToBankSelectionArgs implements NavDirections {
    /**
     * Keyed by argument name. Both getArguments and equals count whether a key is present, not
     * only its value.
     */
    public final HashMap arguments;

    public HomeToBankSelectionArgs(String fromScreen) {
        this.arguments = new HashMap();
        // fromScreen must not be null. Otherwise the constructor throws IllegalArgumentException
        // before anything is put in the map.
        if (fromScreen != null) {
            this.arguments.put("fromScreen", fromScreen);
            this.arguments.put("responseSavePayee", null);
            return;
        }
        throw new IllegalArgumentException("Argument \"fromScreen\" is marked as non-null but was passed a null value.");
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
        Bundle __result = new Bundle();
        if (this.arguments.containsKey("fromScreen")) {
            __result.putString("fromScreen", (String) this.arguments.get("fromScreen"));
        }
        if (this.arguments.containsKey("responseSavePayee")) {
            ResponseSavePayee responseSavePayee = (ResponseSavePayee) this.arguments.get("responseSavePayee");
            // The choice rests on the declared class, not the value. A null payee, which is what
            // the constructor stores, always takes the putParcelable branch. A non-null payee is
            // put as Serializable if its class implements that interface; otherwise the call
            // throws UnsupportedOperationException.
            if (Parcelable.class.isAssignableFrom(ResponseSavePayee.class) || responseSavePayee == null) {
                __result.putParcelable("responseSavePayee", (Parcelable) Parcelable.class.cast(responseSavePayee));
            } else if (Serializable.class.isAssignableFrom(ResponseSavePayee.class)) {
                __result.putSerializable("responseSavePayee", (Serializable) Serializable.class.cast(responseSavePayee));
            } else {
                throw new UnsupportedOperationException(androidx.camera.camera2.internal.UiHelpers.classNameMessage(ResponseSavePayee.class, new StringBuilder(), " must implement Parcelable or Serializable or must be an Enum."));
            }
        }
        return __result;
    }

    public String getFromScreen() {
        return (String) this.arguments.get("fromScreen");
    }

    public ResponseSavePayee getResponseSavePayee() {
        return (ResponseSavePayee) this.arguments.get("responseSavePayee");
    }

    public boolean equals(Object object) {
        boolean equal = false;
        if (this == object) {
            return true;
        }
        if (object != null && HomeToBankSelectionArgs.class == object.getClass()) {
            HomeToBankSelectionArgs that = (HomeToBankSelectionArgs) object;
            if (this.arguments.containsKey("fromScreen") != that.arguments.containsKey("fromScreen")) {
                return false;
            }
            // Each argument is compared first by key presence and then by value, with two nulls
            // counting as equal.
            if (getFromScreen() != null ? !getFromScreen().equals(that.getFromScreen()) : that.getFromScreen() != null) {
                return false;
            }
            if (this.arguments.containsKey("responseSavePayee") != that.arguments.containsKey("responseSavePayee")) {
                return false;
            }
            if (getResponseSavePayee() != null) {
                equal = getResponseSavePayee().equals(that.getResponseSavePayee());
            } else if (that.getResponseSavePayee() == null) {
                equal = true;
            }
            return equal;
        }
        return false;
    }

    public int hashCode() {
        int i;
        // With a null fromScreen the partial result is (0 + 31) * 31 = 961. The payee hash, 0 when
        // the payee is null, and the action id then go to hashStep.
        int result = ((getFromScreen() != null ? getFromScreen().hashCode() : 0) + 31) * 31;
        if (getResponseSavePayee() != null) {
            i = getResponseSavePayee().hashCode();
        } else {
            i = 0;
        }
        return androidx.activity.CommonHelpers.hashStep(result, i, 31, R.id.action_HomePageFragment_to_bankSelectionFragment);
    }

    public String toString() {
        return androidx.activity.CommonHelpers.newBuilder("ActionHomePageFragmentToBankSelectionFragment(actionId=", R.id.action_HomePageFragment_to_bankSelectionFragment, "){fromScreen=").append(getFromScreen()).append(", responseSavePayee=").append(getResponseSavePayee()).append("}").toString();
    }

    @Override
    public int getActionId() {
        return R.id.action_HomePageFragment_to_bankSelectionFragment;
    }
}
