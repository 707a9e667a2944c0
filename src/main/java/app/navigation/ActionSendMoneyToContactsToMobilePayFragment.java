/*
 * Builds the NavDirections for R.id.action_SendMoneyToContacts_to_mobilePayFragment, holding a
 * payee object and a UPANumber string. The constructor requires both, so every instance it returns
 * has both keys set to non-null values. getArguments copies the map into a new Bundle. equals,
 * hashCode and toString read the same map through the two getters, so edits to the public map
 * change all of them.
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

public final class ActionSendMoneyToContactsToMobilePayFragment implements NavDirections {
    /**
     * Public and mutable. After construction it can lose keys or gain nulls, which the containsKey
     * checks in getArguments and equals take into account.
     */
    public final HashMap arguments = new HashMap<>();

    /**
     * The payee is checked first, so when both are null the message names ResponseSavePayee.
     * Either failure throws IllegalArgumentException before the object is returned. upaNumber is stored
     * under "UPANumber".
     */
    public ActionSendMoneyToContactsToMobilePayFragment(ResponseSavePayee responseSavePayee, String upaNumber) {
        if (responseSavePayee != null) {
            this.arguments.put("ResponseSavePayee", responseSavePayee);
            if (upaNumber != null) {
                this.arguments.put("UPANumber", upaNumber);
            } else {
                throw new IllegalArgumentException("Argument \"UPANumber\" is marked as non-null but was passed a null value.");
            }
        } else {
            throw new IllegalArgumentException("Argument \"ResponseSavePayee\" is marked as non-null but was passed a null value.");
        }
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        // ResponseSavePayee goes in as a Parcelable if its class implements Parcelable, otherwise
        // as a Serializable. A class that is neither throws UnsupportedOperationException. The
        // null branch only matters if the map was changed after construction.
        if (this.arguments.containsKey("ResponseSavePayee")) {
            ResponseSavePayee responseSavePayee = (ResponseSavePayee) this.arguments.get("ResponseSavePayee");
            if (Parcelable.class.isAssignableFrom(ResponseSavePayee.class) || responseSavePayee == null) {
                bundle.putParcelable("ResponseSavePayee", (Parcelable) Parcelable.class.cast(responseSavePayee));
            } else if (Serializable.class.isAssignableFrom(ResponseSavePayee.class)) {
                bundle.putSerializable("ResponseSavePayee", (Serializable) Serializable.class.cast(responseSavePayee));
            } else {
                throw new UnsupportedOperationException(UiHelpers.classNameMessage(ResponseSavePayee.class, new StringBuilder(), " must implement Parcelable or Serializable or must be an Enum."));
            }
        }
        if (this.arguments.containsKey("UPANumber")) {
            // The value is written under the same key it is stored with, so the receiving side
            // reads "UPANumber" rather than the getter's spelling.
            bundle.putString("UPANumber", (String) this.arguments.get("UPANumber"));
        }
        return bundle;
    }

    public final ResponseSavePayee getResponseSavePayee() {
        return (ResponseSavePayee) this.arguments.get("ResponseSavePayee");
    }

    public final String getUpaNumber() {
        return (String) this.arguments.get("UPANumber");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ActionSendMoneyToContactsToMobilePayFragment actionSendMoneyToContactsToMobilePayFragment = (ActionSendMoneyToContactsToMobilePayFragment) obj;
        if (this.arguments.containsKey("ResponseSavePayee") != actionSendMoneyToContactsToMobilePayFragment.arguments.containsKey("ResponseSavePayee")) {
            return false;
        }
        if (getResponseSavePayee() == null ? actionSendMoneyToContactsToMobilePayFragment.getResponseSavePayee() != null : !getResponseSavePayee().equals(actionSendMoneyToContactsToMobilePayFragment.getResponseSavePayee())) {
            return false;
        }
        if (this.arguments.containsKey("UPANumber") != actionSendMoneyToContactsToMobilePayFragment.arguments.containsKey("UPANumber")) {
            return false;
        }
        if (getUpaNumber() == null ? actionSendMoneyToContactsToMobilePayFragment.getUpaNumber() != null : !getUpaNumber().equals(actionSendMoneyToContactsToMobilePayFragment.getUpaNumber())) {
            return false;
        }
        return true;
    }

    @Override
    public final int getActionId() {
        return R.id.action_SendMoneyToContacts_to_mobilePayFragment;
    }

    @Override
    public final int hashCode() {
        // The payee hash plus 31, times 31, is passed with the UPANumber hash, 31 and the action
        // id to CommonHelpers.hashStep. Equal objects have equal getter values, so they produce
        // the same inputs.
        return CommonHelpers.hashStep(((getResponseSavePayee() != null ? getResponseSavePayee().hashCode() : 0) + 31) * 31,
                getUpaNumber() != null ? getUpaNumber().hashCode() : 0, 31,
                R.id.action_SendMoneyToContacts_to_mobilePayFragment);
    }

    @Override
    public final String toString() {
        // Prints the action id followed by both entries, for example
        // ...(actionId=<id>){ResponseSavePayee=<payee>, UPANumber=<number>}.
        return CommonHelpers.newBuilder("ActionSendMoneyToContactsToMobilePayFragment(actionId=",
                R.id.action_SendMoneyToContacts_to_mobilePayFragment, "){ResponseSavePayee=").append(getResponseSavePayee())
                .append(", UPANumber=").append(getUpaNumber()).append("}").toString();
    }
}
