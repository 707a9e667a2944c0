/*
 * Navigation arguments for the action action_payUpiFragment_to_transactionListFragment: a payee
 * from the caller plus a fromScreen string that the constructor fixes to "fromRecentPayee".
 * getArguments turns both map entries into a Bundle. equals, hashCode and toString compare or
 * print the same two entries through their getters.
 */
package app.navigation2;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.activity.CommonHelpers;
import androidx.camera.camera2.internal.UiHelpers;
import androidx.navigation.NavDirections;

import com.yesbank.yespaynext.R;
import com.bravevex.SendMoney.payupi.model.ResponseSavePayee;

import java.io.Serializable;
import java.util.HashMap;

public final class PayUpiToTransactionListAction implements NavDirections {

    public final HashMap arguments = new HashMap();

    public PayUpiToTransactionListAction(ResponseSavePayee responseSavePayee) {
        this.arguments.put("ResponseSavePayee", responseSavePayee);
        // No constructor parameter or setter changes fromScreen, so every instance carries this
        // value unless the public map is edited.
        this.arguments.put("fromScreen", "fromRecentPayee");
    }

    @Override
    public Bundle getArguments() {
        Bundle __result = new Bundle();
        if (this.arguments.containsKey("ResponseSavePayee")) {
            ResponseSavePayee responseSavePayee = (ResponseSavePayee) this.arguments.get("ResponseSavePayee");
            // A null payee also takes the Parcelable path, so the Bundle gets an explicit null
            // under the key.
            if (Parcelable.class.isAssignableFrom(ResponseSavePayee.class) || responseSavePayee == null) {
                __result.putParcelable("ResponseSavePayee", (Parcelable) Parcelable.class.cast(responseSavePayee));
            } else if (Serializable.class.isAssignableFrom(ResponseSavePayee.class)) {
                __result.putSerializable("ResponseSavePayee", (Serializable) Serializable.class.cast(responseSavePayee));
            } else {
                throw new UnsupportedOperationException(UiHelpers.classNameMessage(ResponseSavePayee.class, new StringBuilder(), " must implement Parcelable or Serializable or must be an Enum."));
            }
        }
        if (this.arguments.containsKey("fromScreen")) {
            // A plain String is stored with putString and needs no type dispatch.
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

    @Override // androidx.navigation.NavDirections
    public int getActionId() {
        return R.id.action_payUpiFragment_to_transactionListFragment;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || PayUpiToTransactionListAction.class != object.getClass()) {
            return false;
        }
        PayUpiToTransactionListAction that = (PayUpiToTransactionListAction) object;
        // Both keys are checked for presence and then value, payee first, and the first difference
        // returns false.
        if (this.arguments.containsKey("ResponseSavePayee") != that.arguments.containsKey("ResponseSavePayee")) {
            return false;
        }
        if (getResponseSavePayee() != null ? !getResponseSavePayee().equals(that.getResponseSavePayee()) : that.getResponseSavePayee() != null) {
            return false;
        }
        if (this.arguments.containsKey("fromScreen") != that.arguments.containsKey("fromScreen")) {
            return false;
        }
        return getFromScreen() == null ? that.getFromScreen() == null : getFromScreen().equals(that.getFromScreen());
    }

    @Override
    public int hashCode() {
        // Example: with a null payee the first argument is (0+31)*31 = 961, passed with the
        // fromScreen hash, 31 and the action id to CommonHelpers.hashStep.
        return CommonHelpers.hashStep(((getResponseSavePayee() != null ? getResponseSavePayee().hashCode() : 0) + 31) * 31,
                getFromScreen() != null ? getFromScreen().hashCode() : 0, 31, R.id.action_payUpiFragment_to_transactionListFragment);
    }

    @Override
    public String toString() {
        // Prints an action label rather than the class name, then the id, the payee and
        // fromScreen.
        return CommonHelpers.newBuilder("ActionPayUpiFragmentToTransactionListFragment(actionId=", getActionId(), "){ResponseSavePayee=")
                .append(getResponseSavePayee()).append(", fromScreen=").append(getFromScreen()).append("}").toString();
    }
}
