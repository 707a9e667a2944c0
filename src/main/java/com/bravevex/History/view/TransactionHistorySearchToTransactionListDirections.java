/*
 * Navigation action from the transaction history search screen to the transaction list, carrying a
 * saved payee and a fixed origin marker. The constructor fills a HashMap, and getArguments
 * converts it into a Bundle for the navigation library. The getters, equals, hashCode and toString
 * read from the same map.
 */
package com.bravevex.History.view;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.activity.CommonHelpers;
import androidx.camera.camera2.internal.UiHelpers;
import androidx.navigation.NavDirections;

import com.yesbank.yespaynext.R;
import com.bravevex.SendMoney.payupi.model.ResponseSavePayee;

import java.io.Serializable;
import java.util.HashMap;

public final class TransactionHistorySearchToTransactionListDirections implements NavDirections {
    public final HashMap arguments = new HashMap();

    public TransactionHistorySearchToTransactionListDirections(ResponseSavePayee responseSavePayee) {
        this.arguments.put("ResponseSavePayee", responseSavePayee);
        // This constructor always sets fromScreen to "fromRecentPayee", so instances can differ
        // only by payee.
        this.arguments.put("fromScreen", "fromRecentPayee");
    }

    @Override // androidx.navigation.NavDirections
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("ResponseSavePayee")) {
            ResponseSavePayee responseSavePayee = (ResponseSavePayee) this.arguments.get("ResponseSavePayee");
            // A null payee is written as a null Parcelable. A non-null one goes to putParcelable
            // or putSerializable according to the interfaces ResponseSavePayee's class declares,
            // and otherwise the method throws.
            if (Parcelable.class.isAssignableFrom(ResponseSavePayee.class) || responseSavePayee == null) {
                bundle.putParcelable("ResponseSavePayee", (Parcelable) Parcelable.class.cast(responseSavePayee));
            } else if (Serializable.class.isAssignableFrom(ResponseSavePayee.class)) {
                bundle.putSerializable("ResponseSavePayee", (Serializable) Serializable.class.cast(responseSavePayee));
            } else {
                throw new UnsupportedOperationException(UiHelpers.classNameMessage(ResponseSavePayee.class, new StringBuilder(), " must implement Parcelable or Serializable or must be an Enum."));
            }
        }
        if (this.arguments.containsKey("fromScreen")) {
            bundle.putString("fromScreen", (String) this.arguments.get("fromScreen"));
        }
        return bundle;
    }

    public final String getFromScreen() {
        return (String) this.arguments.get("fromScreen");
    }

    public final ResponseSavePayee getResponseSavePayee() {
        return (ResponseSavePayee) this.arguments.get("ResponseSavePayee");
    }

    @Override // androidx.navigation.NavDirections
    public final int getActionId() {
        return R.id.action_transactionHistorySearchFragment_to_transactionListFragment;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || TransactionHistorySearchToTransactionListDirections.class != obj.getClass()) {
            return false;
        }
        TransactionHistorySearchToTransactionListDirections transactionHistorySearchToTransactionListDirections = (TransactionHistorySearchToTransactionListDirections) obj;
        // Each key is checked for presence and then value. Payee values compare with their own
        // equals, and null matches only null.
        if (this.arguments.containsKey("ResponseSavePayee") != transactionHistorySearchToTransactionListDirections.arguments.containsKey("ResponseSavePayee")) {
            return false;
        }
        if (getResponseSavePayee() == null ? transactionHistorySearchToTransactionListDirections.getResponseSavePayee() != null : !getResponseSavePayee().equals(transactionHistorySearchToTransactionListDirections.getResponseSavePayee())) {
            return false;
        }
        if (this.arguments.containsKey("fromScreen") != transactionHistorySearchToTransactionListDirections.arguments.containsKey("fromScreen")) {
            return false;
        }
        return getFromScreen() == null ? transactionHistorySearchToTransactionListDirections.getFromScreen() == null : getFromScreen().equals(transactionHistorySearchToTransactionListDirections.getFromScreen());
    }

    @Override
    public final int hashCode() {
        // The seed is the payee hash plus 31, times 31, so a null payee gives 961; hashStep then
        // combines it with the fromScreen hash and the action id.
        return CommonHelpers.hashStep(((getResponseSavePayee() != null ? getResponseSavePayee().hashCode() : 0) + 31) * 31, getFromScreen() != null ? getFromScreen().hashCode() : 0, 31, R.id.action_transactionHistorySearchFragment_to_transactionListFragment);
    }

    @Override
    public final String toString() {
        // Output names the action and its id, then lists each argument in turn.
        StringBuilder builder = CommonHelpers.newBuilder("ActionTransactionHistorySearchFragmentToTransactionListFragment(actionId=", R.id.action_transactionHistorySearchFragment_to_transactionListFragment, "){ResponseSavePayee=");
        builder.append(getResponseSavePayee());
        builder.append(", fromScreen=");
        builder.append(getFromScreen());
        builder.append("}");
        return builder.toString();
    }
}
