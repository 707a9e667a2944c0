/*
 * Builds the NavDirections for R.id.action_SendMoneyToContacts_to_transactionListFragment,
 * carrying a payee and a fixed fromScreen marker. The constructor stores the payee without a null
 * check and always sets fromScreen to "fromRecentPayee", so this class offers callers no way to
 * choose the marker. getArguments, equals, hashCode and toString all read the same public map.
 */
package app.navigation;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.activity.CommonHelpers;
import androidx.camera.camera2.internal.UiHelpers;
import androidx.navigation.NavDirections;

import com.yesbank.yespaynext.R;
import com.bravevex.SendMoney.payupi.model.ResponseSavePayee;

import java.io.Serializable;
import java.util.HashMap;

public final class ActionSendMoneyToContactsToTransactionListFragment implements NavDirections {
    public final HashMap arguments = new HashMap<>();

    /**
     * A null payee is accepted here and reaches the Bundle as a null Parcelable entry.
     */
    public ActionSendMoneyToContactsToTransactionListFragment(ResponseSavePayee responseSavePayee) {
        this.arguments.put("ResponseSavePayee", responseSavePayee);
        this.arguments.put("fromScreen", "fromRecentPayee");
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("ResponseSavePayee")) {
            ResponseSavePayee responseSavePayee = (ResponseSavePayee) this.arguments.get("ResponseSavePayee");
            // For a null payee the null test short-circuits and putParcelable stores null. For a
            // non-null payee, its class decides between Parcelable and Serializable, and a class
            // that is neither throws UnsupportedOperationException.
            if (Parcelable.class.isAssignableFrom(ResponseSavePayee.class) || responseSavePayee == null) {
                bundle.putParcelable("ResponseSavePayee", (Parcelable) Parcelable.class.cast(responseSavePayee));
            } else if (Serializable.class.isAssignableFrom(ResponseSavePayee.class)) {
                bundle.putSerializable("ResponseSavePayee", (Serializable) Serializable.class.cast(responseSavePayee));
            } else {
                throw new UnsupportedOperationException(UiHelpers.classNameMessage(ResponseSavePayee.class, new StringBuilder(), " must implement Parcelable or Serializable or must be an Enum."));
            }
        }
        if (this.arguments.containsKey("fromScreen")) {
            // fromScreen is passed on as a String under the same key it is stored with.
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

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ActionSendMoneyToContactsToTransactionListFragment actionSendMoneyToContactsToTransactionListFragment = (ActionSendMoneyToContactsToTransactionListFragment) obj;
        if (this.arguments.containsKey("ResponseSavePayee") != actionSendMoneyToContactsToTransactionListFragment.arguments.containsKey("ResponseSavePayee")) {
            return false;
        }
        if (getResponseSavePayee() == null ? actionSendMoneyToContactsToTransactionListFragment.getResponseSavePayee() != null : !getResponseSavePayee().equals(actionSendMoneyToContactsToTransactionListFragment.getResponseSavePayee())) {
            return false;
        }
        if (this.arguments.containsKey("fromScreen") != actionSendMoneyToContactsToTransactionListFragment.arguments.containsKey("fromScreen")) {
            return false;
        }
        if (getFromScreen() == null ? actionSendMoneyToContactsToTransactionListFragment.getFromScreen() != null : !getFromScreen().equals(actionSendMoneyToContactsToTransactionListFragment.getFromScreen())) {
            return false;
        }
        return true;
    }

    @Override
    public final int getActionId() {
        return R.id.action_SendMoneyToContacts_to_transactionListFragment;
    }

    @Override
    public final int hashCode() {
        // With a null payee the first argument is (0 + 31) * 31 = 961. The fromScreen hash, 31 and
        // the action id are passed alongside it to CommonHelpers.hashStep.
        return CommonHelpers.hashStep(((getResponseSavePayee() != null ? getResponseSavePayee().hashCode() : 0) + 31) * 31,
                getFromScreen() != null ? getFromScreen().hashCode() : 0, 31,
                R.id.action_SendMoneyToContacts_to_transactionListFragment);
    }

    @Override
    public final String toString() {
        return CommonHelpers.newBuilder("ActionSendMoneyToContactsToTransactionListFragment(actionId=",
                R.id.action_SendMoneyToContacts_to_transactionListFragment, "){ResponseSavePayee=").append(getResponseSavePayee())
                .append(", fromScreen=").append(getFromScreen()).append("}").toString();
    }
}
