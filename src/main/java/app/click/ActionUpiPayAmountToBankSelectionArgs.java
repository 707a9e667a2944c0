/*
 * Carries the arguments for the navigation action from the pay-amount screen to bank selection.
 * The constructor stores each argument in the map under its name. getArguments copies every key
 * present in the map into a Bundle, and getActionId supplies the fixed action id for the
 * navigation controller. equals, hashCode and toString all read the same map values through the
 * getters, and the hash also folds in the action id.
 */
package app.click;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.yesbank.yespaynext.R;
import com.bravevex.SendMoney.payupi.model.ResponseSavePayee;

import java.io.Serializable;
import java.util.HashMap;

public final class ActionUpiPayAmountToBankSelectionArgs implements NavDirections {
    /**
     * Keyed by argument name. getArguments writes an argument only when its key is present, so a
     * key holding null is still written to the Bundle.
     */
    public final HashMap values;

    public ActionUpiPayAmountToBankSelectionArgs(String fromScreen) {
        this.values = new HashMap();
        this.values.put("fromScreen", fromScreen);
        // The payee key is always put, even though its value is null, so getArguments emits an
        // explicit null entry for it.
        this.values.put("responseSavePayee", null);
    }

    @Override // androidx.navigation.NavDirections
    public final Bundle getArguments() {
        Bundle __outBundle = new Bundle();
        if (this.values.containsKey("fromScreen")) {
            __outBundle.putString("fromScreen", (String) this.values.get("fromScreen"));
        }
        if (this.values.containsKey("responseSavePayee")) {
            ResponseSavePayee responseSavePayee = (ResponseSavePayee) this.values.get("responseSavePayee");
            // A null value always takes the Parcelable branch, because Parcelable.class.cast(null)
            // returns null. Only a non-null value of a type that is neither Parcelable nor
            // Serializable reaches the exception.
            if (Parcelable.class.isAssignableFrom(ResponseSavePayee.class) || responseSavePayee == null) {
                __outBundle.putParcelable("responseSavePayee", (Parcelable) Parcelable.class.cast(responseSavePayee));
            } else if (Serializable.class.isAssignableFrom(ResponseSavePayee.class)) {
                __outBundle.putSerializable("responseSavePayee", (Serializable) Serializable.class.cast(responseSavePayee));
            } else {
                throw new UnsupportedOperationException(ResponseSavePayee.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        return __outBundle;
    }

    @Override // androidx.navigation.NavDirections
    public final int getActionId() {
        return R.id.action_UpiPayAmountFragment_to_bankSelectionFragment;
    }

    public final String getFromScreen() {
        return (String) this.values.get("fromScreen");
    }

    public final ResponseSavePayee getResponseSavePayee() {
        return (ResponseSavePayee) this.values.get("responseSavePayee");
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || ActionUpiPayAmountToBankSelectionArgs.class != obj.getClass()) {
            return false;
        }
        ActionUpiPayAmountToBankSelectionArgs actionUpiPayAmountToBankSelectionArgs = (ActionUpiPayAmountToBankSelectionArgs) obj;
        // Both instances must agree on whether each key is present before their values are
        // compared.
        if (this.values.containsKey("fromScreen") != actionUpiPayAmountToBankSelectionArgs.values.containsKey("fromScreen")) {
            return false;
        }
        // Null-safe comparison: two nulls count as equal, while one null against a value makes the
        // instances differ.
        if (getFromScreen() != null ? !getFromScreen().equals(actionUpiPayAmountToBankSelectionArgs.getFromScreen()) : actionUpiPayAmountToBankSelectionArgs.getFromScreen() != null) {
            return false;
        }
        if (this.values.containsKey("responseSavePayee") != actionUpiPayAmountToBankSelectionArgs.values.containsKey("responseSavePayee")) {
            return false;
        }
        return getResponseSavePayee() != null ? getResponseSavePayee().equals(actionUpiPayAmountToBankSelectionArgs.getResponseSavePayee()) : actionUpiPayAmountToBankSelectionArgs.getResponseSavePayee() == null;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Folds the fields with multiplier 31 and a null field counting as 0, then adds the action
        // id. With both fields null the result is 31*31*31 = 29791 plus the id.
        return ((((31 + (getFromScreen() != null ? getFromScreen().hashCode() : 0)) * 31) + (getResponseSavePayee() != null ? getResponseSavePayee().hashCode() : 0)) * 31) + R.id.action_UpiPayAmountFragment_to_bankSelectionFragment;
    }

    @Override // java.lang.Object
    public final String toString() {
        // The label names the source and destination screens rather than this class.
        return "ActionUpiPayAmountFragmentToBankSelectionFragment(actionId=" + R.id.action_UpiPayAmountFragment_to_bankSelectionFragment + "){fromScreen=" + getFromScreen() + ", responseSavePayee=" + getResponseSavePayee() + "}";
    }
}
