/*
 * Builds the navigation request from the search screen to a transaction list, carrying a saved
 * payee and a fromScreen string. The constructor stores the payee without a null check and always
 * sets fromScreen to an empty string. getArguments copies both into a Bundle under the same keys.
 * equals, hashCode and toString derive from those two entries read through the getters.
 */
package app.homepage;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.yesbank.yespaynext.R;
import com.bravevex.SendMoney.payupi.model.ResponseSavePayee;

import java.io.Serializable;
import java.util.HashMap;

public final class ActionSearchToTransactionList implements NavDirections {
    public final HashMap arguments = new HashMap();

    public final ResponseSavePayee getResponseSavePayee() {
        return (ResponseSavePayee) this.arguments.get("ResponseSavePayee");
    }

    public final String getFromScreen() {
        return (String) this.arguments.get("fromScreen");
    }

    /**
     * A null payee is accepted and stored, and it later reaches the Bundle as a null parcelable
     * entry.
     */
    public ActionSearchToTransactionList(ResponseSavePayee responseSavePayee) {
        this.arguments.put("ResponseSavePayee", responseSavePayee);
        // fromScreen is always the empty string here. getArguments therefore always writes that
        // key, and getFromScreen returns "" rather than null unless the public map is changed.
        this.arguments.put("fromScreen", "");
    }

    @Override
    public final int getActionId() {
        return R.id.action_searchFragment_to_transactionListFragment;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("ResponseSavePayee")) {
            ResponseSavePayee responseSavePayee = (ResponseSavePayee) this.arguments.get("ResponseSavePayee");
            // The decision uses the declared ResponseSavePayee class. A null payee is written via
            // putParcelable regardless, and the exception is thrown only if the class is neither
            // Parcelable nor Serializable.
            if (Parcelable.class.isAssignableFrom(ResponseSavePayee.class) || responseSavePayee == null) {
                bundle.putParcelable("ResponseSavePayee", (Parcelable) Parcelable.class.cast(responseSavePayee));
            } else if (Serializable.class.isAssignableFrom(ResponseSavePayee.class)) {
                bundle.putSerializable("ResponseSavePayee", (Serializable) Serializable.class.cast(responseSavePayee));
            } else {
                throw new UnsupportedOperationException(androidx.camera.camera2.internal.UiHelpers.classNameMessage(ResponseSavePayee.class, new StringBuilder(), " must implement Parcelable or Serializable or must be an Enum."));
            }
        }
        if (this.arguments.containsKey("fromScreen")) {
            bundle.putString("fromScreen", (String) this.arguments.get("fromScreen"));
        }
        return bundle;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ActionSearchToTransactionList actionSearchToTransactionList = (ActionSearchToTransactionList) obj;
        // Presence and value are checked separately, because a missing key and a null value look
        // the same through the getter.
        if (this.arguments.containsKey("ResponseSavePayee") != actionSearchToTransactionList.arguments.containsKey("ResponseSavePayee")) {
            return false;
        }
        if (getResponseSavePayee() != null ? !getResponseSavePayee().equals(actionSearchToTransactionList.getResponseSavePayee()) : actionSearchToTransactionList.getResponseSavePayee() != null) {
            return false;
        }
        if (this.arguments.containsKey("fromScreen") != actionSearchToTransactionList.arguments.containsKey("fromScreen")) {
            return false;
        }
        // Both sides normally hold "", so in practice equality turns on the payee comparison
        // above.
        if (getFromScreen() != null ? !getFromScreen().equals(actionSearchToTransactionList.getFromScreen()) : actionSearchToTransactionList.getFromScreen() != null) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A null payee contributes 0 to the seed (0 + 31) * 31 = 961. An empty fromScreen
        // contributes "".hashCode(), which is 0.
        return androidx.activity.CommonHelpers.hashStep(((getResponseSavePayee() != null ? getResponseSavePayee().hashCode() : 0) + 31) * 31,
                getFromScreen() != null ? getFromScreen().hashCode() : 0, 31,
                R.id.action_searchFragment_to_transactionListFragment);
    }

    @Override
    public final String toString() {
        return androidx.activity.CommonHelpers.newBuilder("ActionSearchFragmentToTransactionListFragment(actionId=",
                R.id.action_searchFragment_to_transactionListFragment, "){ResponseSavePayee=").append(getResponseSavePayee())
                .append(", fromScreen=").append(getFromScreen()).append("}").toString();
    }
}
