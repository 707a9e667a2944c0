/*
 * Describes the navigation action from the biometric fragment to the bank selection fragment. It
 * carries a fromScreen string, which defaults to "reregister", and an optional ResponseSavePayee,
 * both kept in a map. getArguments copies them into a Bundle and stores the payee as Parcelable or
 * Serializable depending on the class. equals, hashCode and toString work from the argument values
 * and the action id.
 */
package solvolia;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.activity.CommonHelpers;
import androidx.camera.camera2.internal.UiHelpers;
import androidx.navigation.NavDirections;

import com.yesbank.yespaynext.R;
import com.bravevex.SendMoney.payupi.model.ResponseSavePayee;

import java.io.Serializable;
import java.util.HashMap;

public final class BiometricToBankSelectionDirections implements NavDirections {
    /**
     * This raw map is public and mutable, which is why getArguments and equals check each key with
     * containsKey before reading it.
     */
    public final HashMap arguments = new HashMap();

    public BiometricToBankSelectionDirections() {
        arguments.put("fromScreen", "reregister");
        arguments.put("responseSavePayee", null);
    }

    public final String getFromScreen() {
        return (String) arguments.get("fromScreen");
    }

    public final ResponseSavePayee getResponseSavePayee() {
        return (ResponseSavePayee) arguments.get("responseSavePayee");
    }

    @Override
    public final int getActionId() {
        return R.id.action_BiometricFragment_to_bankSelectionFragment;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (arguments.containsKey("fromScreen")) {
            bundle.putString("fromScreen", (String) arguments.get("fromScreen"));
        }
        if (arguments.containsKey("responseSavePayee")) {
            ResponseSavePayee parcelable = (ResponseSavePayee) this.arguments.get("responseSavePayee");
            // A null payee is stored as a Parcelable entry
            if (Parcelable.class.isAssignableFrom(ResponseSavePayee.class) || parcelable == null) {
                bundle.putParcelable("responseSavePayee", (Parcelable) Parcelable.class.cast(parcelable));
            } else if (Serializable.class.isAssignableFrom(ResponseSavePayee.class)) {
                bundle.putSerializable("responseSavePayee", (Serializable) Serializable.class.cast(parcelable));
            } else {
                // Reached only when the payee class implements neither Parcelable nor
                // Serializable.
                throw new UnsupportedOperationException(UiHelpers.classNameMessage(ResponseSavePayee.class, new StringBuilder(), " must implement Parcelable or Serializable or must be an Enum."));
            }
        }
        return bundle;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        BiometricToBankSelectionDirections that = (BiometricToBankSelectionDirections) object;
        // Two actions are equal only if each key is present in both and the values are equal, with
        // two nulls counting as equal.
        if (arguments.containsKey("fromScreen") != that.arguments.containsKey("fromScreen")) {
            return false;
        }
        if (getFromScreen() != null ? !getFromScreen().equals(that.getFromScreen()) : that.getFromScreen() != null) {
            return false;
        }
        if (arguments.containsKey("responseSavePayee") != that.arguments.containsKey("responseSavePayee")) {
            return false;
        }
        return getResponseSavePayee() != null ? getResponseSavePayee().equals(that.getResponseSavePayee()) : that.getResponseSavePayee() == null;
    }

    @Override
    public final int hashCode() {
        // Combines the fromScreen hash, the payee hash and the action id, using 0 for null values,
        // so objects that are equal get equal hashes.
        return CommonHelpers.hashStep(((getFromScreen() != null ? getFromScreen().hashCode() : 0) + 31) * 31, getResponseSavePayee() != null ? getResponseSavePayee().hashCode() : 0, 31, R.id.action_BiometricFragment_to_bankSelectionFragment);
    }

    @Override
    public final String toString() {
        return CommonHelpers.newBuilder("ActionBiometricFragmentToBankSelectionFragment(actionId=", R.id.action_BiometricFragment_to_bankSelectionFragment, "){fromScreen=").append(getFromScreen()).append(", responseSavePayee=").append(getResponseSavePayee()).append("}").toString();
    }
}
