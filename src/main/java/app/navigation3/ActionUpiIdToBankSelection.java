/*
 * Describes one navigation step as a fixed action id plus a map of named arguments. The navigation
 * library turns that map into a Bundle through getArguments. The constructor stores a required
 * fromScreen string and a responseSavePayee entry set to null. The getters read the same map, and
 * equals, hashCode and toString are built from those entries and the action id. Each map key must
 * match the Bundle key that the destination screen reads.
 */
package app.navigation3;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yesbank.yespaynext.R;
import com.bravevex.SendMoney.payupi.model.ResponseSavePayee;

import java.io.Serializable;
import java.util.HashMap;

public final class ActionUpiIdToBankSelection implements androidx.navigation.NavDirections {
    /**
     * Raw map holding each argument under its key. The containsKey checks in getArguments and
     * equals depend on the constructor putting every key, even when its value is null. The field
     * is public and the map is mutable, so outside code can change entries after construction.
     */
    public final HashMap arguments = new HashMap();

    public ActionUpiIdToBankSelection(@NonNull String fromScreen) {
        // The annotation does not stop a null at runtime. This check fails fast with
        // IllegalArgumentException before anything is stored.
        if (fromScreen == null) {
            throw new IllegalArgumentException(
                    "Argument \"fromScreen\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("fromScreen", fromScreen);
        // The key is stored with a null value, so containsKey is true and getArguments still
        // writes the key into the Bundle.
        this.arguments.put("responseSavePayee", null);
    }


    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (arguments.containsKey("fromScreen")) {
            String fromScreen = (String) arguments.get("fromScreen");
            bundle.putString("fromScreen", fromScreen);
        }
        if (arguments.containsKey("responseSavePayee")) {
            ResponseSavePayee responseSavePayee = (ResponseSavePayee) arguments.get("responseSavePayee");
            // The null test sends a null value down the Parcelable branch whatever the class
            // supports, so putParcelable writes null under the key instead of reaching the
            // exception. When ResponseSavePayee is Parcelable this branch is always taken, and
            // Serializable is only the fallback.
            if (Parcelable.class.isAssignableFrom(ResponseSavePayee.class) || responseSavePayee == null) {
                bundle.putParcelable("responseSavePayee", (Parcelable) Parcelable.class.cast(responseSavePayee));
            } else if (Serializable.class.isAssignableFrom(ResponseSavePayee.class)) {
                bundle.putSerializable("responseSavePayee", (Serializable) Serializable.class.cast(responseSavePayee));
            } else {
                // Reached only for a non-null value whose class implements neither Parcelable nor
                // Serializable.
                throw new UnsupportedOperationException(ResponseSavePayee.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        return bundle;
    }

    @Override
    public int getActionId() {
        // The navigation controller looks up this resource id in the graph to find the
        // destination.
        return R.id.action_UpiIdFragment_to_bankSelectionFragment;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getFromScreen() {
        return (String) arguments.get("fromScreen");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public ResponseSavePayee getResponseSavePayee() {
        return (ResponseSavePayee) arguments.get("responseSavePayee");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        ActionUpiIdToBankSelection that = (ActionUpiIdToBankSelection) object;
        // Key presence is compared before values, so an absent key and a key mapped to null count
        // as different.
        if (arguments.containsKey("fromScreen") != that.arguments.containsKey("fromScreen")) {
            return false;
        }
        if (getFromScreen() != null ? !getFromScreen().equals(that.getFromScreen()) : that.getFromScreen() != null) {
            return false;
        }
        if (arguments.containsKey("responseSavePayee") != that.arguments.containsKey("responseSavePayee")) {
            return false;
        }
        if (getResponseSavePayee() != null ? !getResponseSavePayee().equals(that.getResponseSavePayee()) : that.getResponseSavePayee() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + (getFromScreen() != null ? getFromScreen().hashCode() : 0);
        result = 31 * result + (getResponseSavePayee() != null ? getResponseSavePayee().hashCode() : 0);
        // The action id is the same for every instance, so it shifts all hashes equally. With both
        // values null: 1 becomes 31, then 961, then 31*961 + id = 29791 + id.
        result = 31 * result + R.id.action_UpiIdFragment_to_bankSelectionFragment;
        return result;
    }

    @Override
    public String toString() {
        // Values come through the getters, so null entries print as "null".
        return "ActionUpiIdFragmentToBankSelectionFragment(actionId=" + R.id.action_UpiIdFragment_to_bankSelectionFragment + "){" +
                "fromScreen=" + getFromScreen() +
                ", responseSavePayee=" + getResponseSavePayee() +
                "}";
    }
}
