/*
 * Builds the navigation action from the UPI registration screen to the UPI id screen. It carries a
 * required fromScreen string and an optional Payload under the key vpaSugestions, both held in one
 * argument map. getArguments copies that map into a Bundle, choosing Parcelable or Serializable
 * storage for the Payload. equals, hashCode and toString are derived from the same entries and the
 * fixed action id.
 */
package app.navigation3;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yesbank.yespaynext.R;
import com.bravevex.CollectMoney.model.Payload;

import java.io.Serializable;
import java.util.HashMap;

public final class ActionUpiRegistrationToUpiId implements androidx.navigation.NavDirections {
    /**
     * Holds both arguments by key. The constructor always puts both keys, so every later
     * containsKey check is true.
     */
    public final HashMap arguments = new HashMap();

    public ActionUpiRegistrationToUpiId(@NonNull String fromScreen, @Nullable Payload vpa_sugestions) {
        // Rejects a null fromScreen at runtime, before any entry is stored.
        if (fromScreen == null) {
            throw new IllegalArgumentException(
                    "Argument \"fromScreen\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("fromScreen", fromScreen);
        // The value is stored even when null, so the key is always present and is written to the
        // Bundle as a null.
        this.arguments.put("vpaSugestions", vpa_sugestions);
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
        if (arguments.containsKey("vpaSugestions")) {
            Payload vpaSugestions = (Payload) arguments.get("vpaSugestions");
            // A null Payload always goes to putParcelable, which accepts null. A non-null one goes
            // there only if Payload is Parcelable, otherwise it falls back to Serializable.
            if (Parcelable.class.isAssignableFrom(Payload.class) || vpaSugestions == null) {
                bundle.putParcelable("vpaSugestions", (Parcelable) Parcelable.class.cast(vpaSugestions));
            } else if (Serializable.class.isAssignableFrom(Payload.class)) {
                bundle.putSerializable("vpaSugestions", (Serializable) Serializable.class.cast(vpaSugestions));
            } else {
                // Reached only when a non-null Payload's class implements neither Parcelable nor
                // Serializable.
                throw new UnsupportedOperationException(Payload.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        return bundle;
    }

    @Override
    public int getActionId() {
        // Resource id of the registration-to-UPI-id action in the navigation graph.
        return R.id.action_UpiRegistrationFragment_to_UpiIdFragment;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getFromScreen() {
        return (String) arguments.get("fromScreen");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public Payload getVpaSugestions() {
        return (Payload) arguments.get("vpaSugestions");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        ActionUpiRegistrationToUpiId that = (ActionUpiRegistrationToUpiId) object;
        // Checks key presence before value equality, so an absent key and a null value are told
        // apart.
        if (arguments.containsKey("fromScreen") != that.arguments.containsKey("fromScreen")) {
            return false;
        }
        if (getFromScreen() != null ? !getFromScreen().equals(that.getFromScreen()) : that.getFromScreen() != null) {
            return false;
        }
        if (arguments.containsKey("vpaSugestions") != that.arguments.containsKey("vpaSugestions")) {
            return false;
        }
        if (getVpaSugestions() != null ? !getVpaSugestions().equals(that.getVpaSugestions()) : that.getVpaSugestions() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + (getFromScreen() != null ? getFromScreen().hashCode() : 0);
        result = 31 * result + (getVpaSugestions() != null ? getVpaSugestions().hashCode() : 0);
        // Folds in fromScreen, then the Payload, then the constant id, multiplying by 31 before
        // each step. A null Payload adds 0 at its step.
        result = 31 * result + R.id.action_UpiRegistrationFragment_to_UpiIdFragment;
        return result;
    }

    @Override
    public String toString() {
        // Reads through the getters, so a null Payload prints as "null".
        return "ActionUpiRegistrationFragmentToUpiIdFragment(actionId=" + R.id.action_UpiRegistrationFragment_to_UpiIdFragment + "){" +
                "fromScreen=" + getFromScreen() +
                ", vpaSugestions=" + getVpaSugestions() +
                "}";
    }
}
