/*
 * Navigation directions for R.id.action_EnterPasscodeFragment_to_bankSelectionFragment that carry
 * two arguments in a map, which the constructor seeds with fromScreen set to "reregister" and
 * responseSavePayee set to null. getArguments copies each present entry into a Bundle for the
 * navigation library and picks how to store the payee from its type. equals, hashCode and toString
 * cover the same two entries plus the action id.
 */
package app.passcode.listeners;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.activity.CommonHelpers;
import androidx.camera.camera2.internal.UiHelpers;
import androidx.navigation.NavDirections;
import com.yesbank.yespaynext.R;
import com.bravevex.SendMoney.payupi.model.ResponseSavePayee;

import java.io.Serializable;
import java.util.HashMap;

public final class EnterPasscodeToBankSelectionArgs implements NavDirections {
    /**
     * Keyed by argument name; a key's presence is tracked apart from its value, because
     * responseSavePayee is stored as null.
     */
    public final HashMap arguments = new HashMap();

    public EnterPasscodeToBankSelectionArgs() {
        arguments.put("fromScreen", "reregister");
        arguments.put("responseSavePayee", null);
    }

    @Override
    public Bundle getArguments() {
        Bundle __outBundle = new Bundle();
        if (arguments.containsKey("fromScreen")) {
            String fromScreen = (String) arguments.get("fromScreen");
            __outBundle.putString("fromScreen", fromScreen);
        }
        if (arguments.containsKey("responseSavePayee")) {
            ResponseSavePayee responseSavePayee = (ResponseSavePayee) arguments.get("responseSavePayee");
            // A null payee takes this branch whatever the type, so the default null is put as a
            // null Parcelable and never reaches the exception below.
            if (Parcelable.class.isAssignableFrom(ResponseSavePayee.class) || responseSavePayee == null) {
                __outBundle.putParcelable("responseSavePayee", (Parcelable) Parcelable.class.cast(responseSavePayee));
            } else if (Serializable.class.isAssignableFrom(ResponseSavePayee.class)) {
                __outBundle.putSerializable("responseSavePayee", (Serializable) Serializable.class.cast(responseSavePayee));
            } else {
                // Reached only for a non-null payee whose class is neither Parcelable nor
                // Serializable.
                throw new UnsupportedOperationException(UiHelpers.classNameMessage(ResponseSavePayee.class, new StringBuilder(), " must implement Parcelable or Serializable or must be an Enum."));
            }
        }
        return __outBundle;
    }

    public String getFromScreen() {
        return (String) arguments.get("fromScreen");
    }

    public ResponseSavePayee getResponseSavePayee() {
        return (ResponseSavePayee) arguments.get("responseSavePayee");
    }


    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        EnterPasscodeToBankSelectionArgs that = (EnterPasscodeToBankSelectionArgs) object;
        // Presence is compared before value, so a map lacking a key differs from one holding null
        // under it, though both getters return null.
        if (arguments.containsKey("fromScreen") != that.arguments.containsKey("fromScreen")) {
            return false;
        }
        if (getFromScreen() != null ? !getFromScreen().equals(that.getFromScreen()) : that.getFromScreen() != null) {
            return false;
        }
        if (arguments.containsKey("responseSavePayee") != that.arguments.containsKey("responseSavePayee")) {
            return false;
        }
        if (getResponseSavePayee() != null ? !getResponseSavePayee().equals(that.getResponseSavePayee()) : that.getResponseSavePayee() != null) {
            return false;
        }
        return true;
    }


    public int hashCode() {
        // Seeds with (fromScreen hash + 31) * 31, using 0 for null, then passes the payee hash, 31
        // and the action id to CommonHelpers.hashStep; with fromScreen null the seed is 31 * 31 =
        // 961.
        return CommonHelpers.hashStep(((getFromScreen() != null ? getFromScreen().hashCode() : 0) + 31) * 31,
                getResponseSavePayee() != null ? getResponseSavePayee().hashCode() : 0, 31,
                R.id.action_EnterPasscodeFragment_to_bankSelectionFragment);
    }


    public String toString() {
        return CommonHelpers.newBuilder("ActionEnterPasscodeFragmentToBankSelectionFragment(actionId=",
                R.id.action_EnterPasscodeFragment_to_bankSelectionFragment, "){fromScreen=").append(getFromScreen())
                .append(", responseSavePayee=").append(getResponseSavePayee()).append("}").toString();
    }

    @Override
    public int getActionId() {
        // The same id appears in hashCode and toString, so a changed action needs all three
        // edited.
        return R.id.action_EnterPasscodeFragment_to_bankSelectionFragment;
    }

}
