/*
 * Describes navigation from the transaction history screen to the transaction list screen,
 * carrying a saved payee and a fixed fromScreen marker. Arguments sit in a raw HashMap keyed by
 * name. getArguments copies them into a new Bundle under the same keys, and equals, hashCode and
 * toString read them through the two getters.
 */
package com.bravevex.History.view;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.yesbank.yespaynext.R;
import com.bravevex.SendMoney.payupi.model.ResponseSavePayee;

import java.io.Serializable;
import java.util.HashMap;

public final class RecentPayeeNavAction implements NavDirections {
    /**
     * Public and mutable, so entries changed after construction alter getArguments, equals and
     * hashCode; each key is also used as the Bundle key.
     */
    public final HashMap arguments = new HashMap();

    public RecentPayeeNavAction(ResponseSavePayee responseSavePayee) {
        // A null payee is stored as well, so the key is present and getArguments still writes it.
        arguments.put("ResponseSavePayee", responseSavePayee);
        // Every instance carries "fromRecentPayee"; there is no parameter to change it.
        arguments.put("fromScreen", "fromRecentPayee");
    }

    @Override
    public final int getActionId() {
        return R.id.action_transactionHistoryFragment_to_transactionListFragment;
    }

    @Override
    public final Bundle getArguments() {
        Bundle __result = new Bundle();
        if (arguments.containsKey("ResponseSavePayee")) {
            ResponseSavePayee responseSavePayee = (ResponseSavePayee) arguments.get("ResponseSavePayee");
            // The class check comes before the value, so a null payee takes this branch whatever
            // the type and is stored as a null parcelable.
            if (Parcelable.class.isAssignableFrom(ResponseSavePayee.class) || responseSavePayee == null) {
                __result.putParcelable("ResponseSavePayee", (Parcelable) Parcelable.class.cast(responseSavePayee));
            } else if (Serializable.class.isAssignableFrom(ResponseSavePayee.class)) {
                __result.putSerializable("ResponseSavePayee", (Serializable) Serializable.class.cast(responseSavePayee));
            } else {
                // Reached only for a non-null value whose class implements neither interface, so
                // the failure surfaces when the Bundle is requested, not at construction.
                throw new UnsupportedOperationException(ResponseSavePayee.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        if (arguments.containsKey("fromScreen")) {
            String fromScreen = (String) arguments.get("fromScreen");
            __result.putString("fromScreen", fromScreen);
        }
        return __result;
    }

    public final ResponseSavePayee getResponseSavePayee() {
        return (ResponseSavePayee) arguments.get("ResponseSavePayee");
    }

    public final String getFromScreen() {
        return (String) arguments.get("fromScreen");
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }

        RecentPayeeNavAction that = (RecentPayeeNavAction) object;
        // Presence of each key must agree before the values are compared, and values match when
        // both are null or equals holds.
        if (arguments.containsKey("ResponseSavePayee") != that.arguments.containsKey("ResponseSavePayee")) {
            return false;
        }
        if (getResponseSavePayee() != null ? !getResponseSavePayee().equals(that.getResponseSavePayee()) : that.getResponseSavePayee() != null) {
            return false;
        }
        if (arguments.containsKey("fromScreen") != that.arguments.containsKey("fromScreen")) {
            return false;
        }
        if (getFromScreen() != null ? !getFromScreen().equals(that.getFromScreen()) : that.getFromScreen() != null) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        int result = 1;
        // Hashes the same values equals compares, nulls as 0, plus the action id, which is
        // constant for this class.
        result = 31 * result + (getResponseSavePayee() != null ? getResponseSavePayee().hashCode() : 0);
        result = 31 * result + (getFromScreen() != null ? getFromScreen().hashCode() : 0);
        result = 31 * result + getActionId();
        return result;
    }

    @Override
    public final String toString() {
        return "ActionTransactionHistoryFragmentToTransactionListFragment(actionId=" + getActionId() + "){"
                + "ResponseSavePayee=" + getResponseSavePayee()
                + ", fromScreen=" + getFromScreen()
                + "}";
    }
}
