/*
 * Navigation directions for the update-to-bank-selection action with a fromScreen string set to
 * reregister and a ResponseSavePayee object that starts null. getArguments chooses between
 * putParcelable and putSerializable by the payee class, and equals, hashCode and toString read
 * both entries through the getters together with the action id.
 */
package app.navigation3;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.yesbank.yespaynext.R;
import com.bravevex.SendMoney.payupi.model.ResponseSavePayee;

import java.io.Serializable;
import java.util.HashMap;

public final class UpdateToBankSelectionArgs implements NavDirections {
    public final HashMap arguments;

    public UpdateToBankSelectionArgs() {
        HashMap hashMap = new HashMap();
        this.arguments = hashMap;
        hashMap.put("fromScreen", "reregister");
        // The key is stored with a null value, so containsKey is true and getArguments still
        // writes the key.
        hashMap.put("responseSavePayee", null);
    }

    @Override // androidx.navigation.NavDirections
    public final int getActionId() {
        return R.id.action_UpdateFragment_to_bankSelectionFragment;
    }

    public final String getFromScreen() {
        return (String) this.arguments.get("fromScreen");
    }

    public final ResponseSavePayee getResponseSavePayee() {
        return (ResponseSavePayee) this.arguments.get("responseSavePayee");
    }

    @Override // androidx.navigation.NavDirections
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("fromScreen")) {
            bundle.putString("fromScreen", (String) this.arguments.get("fromScreen"));
        }
        if (this.arguments.containsKey("responseSavePayee")) {
            ResponseSavePayee responseSavePayee = (ResponseSavePayee) this.arguments.get("responseSavePayee");
            // The class test comes first, so a Parcelable type always takes this branch; a null
            // value also takes it whatever the type, because casting null succeeds, and the Bundle
            // then maps the key to null. With the default arguments this is the branch that runs.
            if (Parcelable.class.isAssignableFrom(ResponseSavePayee.class) || responseSavePayee == null) {
                bundle.putParcelable("responseSavePayee", (Parcelable) Parcelable.class.cast(responseSavePayee));
            } else if (Serializable.class.isAssignableFrom(ResponseSavePayee.class)) {
                bundle.putSerializable("responseSavePayee", (Serializable) Serializable.class.cast(responseSavePayee));
            } else {
                // Thrown when the payee type is neither Parcelable nor Serializable and the value
                // is non-null.
                throw new UnsupportedOperationException(new StringBuilder().append(ResponseSavePayee.class.getName()).append(" must implement Parcelable or Serializable or must be an Enum.").toString());
            }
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
        UpdateToBankSelectionArgs updateToBankSelectionArgs = (UpdateToBankSelectionArgs) obj;
        if (this.arguments.containsKey("fromScreen") != updateToBankSelectionArgs.arguments.containsKey("fromScreen")) {
            return false;
        }
        if (getFromScreen() == null) {
            if (updateToBankSelectionArgs.getFromScreen() != null) {
                return false;
            }
        } else if (!getFromScreen().equals(updateToBankSelectionArgs.getFromScreen())) {
            return false;
        }
        // Presence is checked before value for each of the two keys, so a removed entry never
        // equals a stored null.
        if (this.arguments.containsKey("responseSavePayee") != updateToBankSelectionArgs.arguments.containsKey("responseSavePayee")) {
            return false;
        }
        // Payee equality is decided by ResponseSavePayee's own equals.
        return getResponseSavePayee() == null ? updateToBankSelectionArgs.getResponseSavePayee() == null : getResponseSavePayee().equals(updateToBankSelectionArgs.getResponseSavePayee());
    }

    public final int hashCode() {
        // With the default null payee its term is 0, so the result is (h + 31) * 961 plus the
        // action id, where h is the fromScreen hash.
        return (((((getFromScreen() != null ? getFromScreen().hashCode() : 0) + 31) * 31) + (getResponseSavePayee() != null ? getResponseSavePayee().hashCode() : 0)) * 31) + getActionId();
    }

    public final String toString() {
        return "ActionUpdateFragmentToBankSelectionFragment(actionId=" + getActionId() + "){fromScreen=" + getFromScreen() + ", responseSavePayee=" + getResponseSavePayee() + "}";
    }
}
