/*
 * Navigation directions for R.id.action_upiMobileFragment_to_transactionListFragment holding two
 * arguments in a HashMap: the caller's payee and a fromScreen string that the constructor fixes to
 * "fromRecentPayee". getArguments copies both into a Bundle, and equals, hashCode and toString all
 * read through the two getters in the same order.
 */
package app.scan.barcode;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.activity.CommonHelpers;
import androidx.annotation.Nullable;
import androidx.camera.camera2.internal.UiHelpers;
import androidx.navigation.NavDirections;

import com.yesbank.yespaynext.R;
import com.bravevex.SendMoney.payupi.model.ResponseSavePayee;

import java.io.Serializable;
import java.util.HashMap;

@SuppressWarnings("unused")
public final class UpiMobileToTransactionListArgs implements NavDirections {
    public final HashMap arguments;


    /**
     * Both keys are put, so both appear in the Bundle; a null payee is accepted and stored.
     * Callers have no way to choose fromScreen.
     */
    public UpiMobileToTransactionListArgs(ResponseSavePayee responseSavePayee) {
        arguments = new HashMap();
        arguments.put("ResponseSavePayee", responseSavePayee);
        arguments.put("fromScreen", "fromRecentPayee");
    }


    @SuppressWarnings("unchecked")
    @Override
    public Bundle getArguments() {
        // A null or Parcelable payee goes in with putParcelable and a non-null Serializable-only
        // one with putSerializable; any other type throws before the Bundle is returned.
        Bundle __result = new Bundle();
        if (arguments.containsKey("ResponseSavePayee")) {
            ResponseSavePayee responseSavePayee = (ResponseSavePayee) arguments.get("ResponseSavePayee");
            if (Parcelable.class.isAssignableFrom(ResponseSavePayee.class) || responseSavePayee == null) {
                __result.putParcelable("ResponseSavePayee", (Parcelable) Parcelable.class.cast(responseSavePayee));
            } else if (Serializable.class.isAssignableFrom(ResponseSavePayee.class)) {
                __result.putSerializable("ResponseSavePayee", (Serializable) Serializable.class.cast(responseSavePayee));
            } else {
                throw new UnsupportedOperationException(UiHelpers.classNameMessage(ResponseSavePayee.class, new StringBuilder(), " must implement Parcelable or Serializable or must be an Enum."));
            }
        }
        if (arguments.containsKey("fromScreen")) {
            // Stored as a plain string; as set by the constructor its value is fromRecentPayee.
            __result.putString("fromScreen", (String) arguments.get("fromScreen"));
        }
        return __result;
    }


    @SuppressWarnings("unchecked")
    @Nullable
    public String getFromScreen() {
        return (String) arguments.get("fromScreen");
    }


    @SuppressWarnings("unchecked")
    @Nullable
    public ResponseSavePayee getResponseSavePayee() {
        return (ResponseSavePayee) arguments.get("ResponseSavePayee");
    }



    /**
     * Checks key presence and then value equality for the payee and then fromScreen; the presence
     * check tells a stored null apart from a missing key.
     */
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        UpiMobileToTransactionListArgs that = (UpiMobileToTransactionListArgs) object;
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

    /**
     * With a null payee the first step gives 31*1+0 = 31. That value, the fromScreen hash, 31 and
     * the action id are passed to CommonHelpers.hashStep.
     */
    @Override
    public int hashCode() {
        // Key presence is not hashed, so a missing key and a null value both add 0; equals still
        // separates those two cases.
        final int prime = 31;
        int result = 1;
        result = prime * result + (getResponseSavePayee() != null ? getResponseSavePayee().hashCode() : 0);
        return CommonHelpers.hashStep(prime * result, getFromScreen() != null ? getFromScreen().hashCode() : 0, prime, getActionId());
    }

    @Override
    public String toString() {
        // The output starts with the action label and id, then lists the payee and fromScreen;
        // nulls print as null.
        StringBuilder stringBuilder = CommonHelpers.newBuilder("ActionUpiMobileFragmentToTransactionListFragment(actionId=", getActionId(), "){ResponseSavePayee=");
        stringBuilder.append(getResponseSavePayee());
        stringBuilder.append(", fromScreen=");
        stringBuilder.append(getFromScreen());
        stringBuilder.append("}");
        return stringBuilder.toString();
    }

    @Override
    public int getActionId() {
        // Resource id of this action; it feeds both hashCode and toString.
        return (R.id.action_upiMobileFragment_to_transactionListFragment);
    }
}
