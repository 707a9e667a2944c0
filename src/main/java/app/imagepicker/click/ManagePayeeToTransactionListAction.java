/*
 * Navigation directions for a single action id that pass a saved-payee response and a fromScreen
 * string to the destination. Both entries are put in the map by the constructor; getArguments
 * copies them into a Bundle, and the getters, equals, hashCode and toString all read the same map,
 * so they stay in step with what is sent.
 */
package app.imagepicker.click;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.camera.camera2.internal.UiHelpers;
import androidx.navigation.NavDirections;

import com.yesbank.yespaynext.R;
import com.bravevex.SendMoney.payupi.model.ResponseSavePayee;

import java.io.Serializable;
import java.util.HashMap;

public final class ManagePayeeToTransactionListAction implements NavDirections {
    /**
     * Entries are read with unchecked casts, so a value of the wrong type put here fails with
     * ClassCastException only when it is read.
     */
    public final HashMap arguments = new HashMap();

    public ManagePayeeToTransactionListAction(ResponseSavePayee ResponseSavePayee) {
        // A null payee is accepted and later written to the bundle as a null Parcelable.
        this.arguments.put("ResponseSavePayee", ResponseSavePayee);
        this.arguments.put("fromScreen", "");
    }

    @Override
    public int getActionId() {
        return R.id.action_managePayeeFragment_to_transactionListFragment;
    }

    @Override
    public Bundle getArguments() {
        Bundle __result = new Bundle();
        if (this.arguments.containsKey("ResponseSavePayee")) {
            ResponseSavePayee responseSavePayee = (ResponseSavePayee) this.arguments.get("ResponseSavePayee");
            // Serialization is chosen from the declared class: Parcelable wins, then Serializable,
            // otherwise UnsupportedOperationException; a null value never reaches that throw.
            if (Parcelable.class.isAssignableFrom(ResponseSavePayee.class) || responseSavePayee == null) {
                __result.putParcelable("ResponseSavePayee", (Parcelable) Parcelable.class.cast(responseSavePayee));
            } else if (Serializable.class.isAssignableFrom(ResponseSavePayee.class)) {
                __result.putSerializable("ResponseSavePayee", (Serializable) Serializable.class.cast(responseSavePayee));
            } else {
                throw new UnsupportedOperationException(UiHelpers.classNameMessage(ResponseSavePayee.class, new StringBuilder(), " must implement Parcelable or Serializable or must be an Enum."));
            }
        }
        if (this.arguments.containsKey("fromScreen")) {
            __result.putString("fromScreen", (String) this.arguments.get("fromScreen"));
        }
        return __result;
    }

    public String getFromScreen() {
        return (String) this.arguments.get("fromScreen");
    }

    public ResponseSavePayee getResponseSavePayee() {
        return (ResponseSavePayee) this.arguments.get("ResponseSavePayee");
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        ManagePayeeToTransactionListAction that = (ManagePayeeToTransactionListAction) object;
        // Instances are equal only when they hold the same keys with equal values; the action id
        // is not compared because it is the same for every instance of this class.
        if (this.arguments.containsKey("ResponseSavePayee") != that.arguments.containsKey("ResponseSavePayee")) {
            return false;
        }
        if (getResponseSavePayee() == null ? that.getResponseSavePayee() != null : !getResponseSavePayee().equals(that.getResponseSavePayee())) {
            return false;
        }
        if (this.arguments.containsKey("fromScreen") != that.arguments.containsKey("fromScreen")) {
            return false;
        }
        if (getFromScreen() == null ? that.getFromScreen() != null : !getFromScreen().equals(that.getFromScreen())) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Hash is ((payeeHash + 31) * 31 + fromScreenHash) * 31 + actionId, with 0 for a null
        // value, so equal instances always give equal hashes.
        return (((((getResponseSavePayee() != null ? getResponseSavePayee().hashCode() : 0) + 31) * 31) + (getFromScreen() != null ? getFromScreen().hashCode() : 0)) * 31) + getActionId();
    }

    public String toString() {
        return "ActionManagePayeeFragmentToTransactionListFragment(actionId=" + getActionId() + "){ResponseSavePayee=" + getResponseSavePayee() + ", fromScreen=" + getFromScreen() + "}";
    }
}
