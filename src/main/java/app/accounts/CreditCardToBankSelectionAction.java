/*
 * Navigation directions carrying the arguments for the move from the credit card screen to bank
 * selection. Arguments live in a map keyed by their bundle names, so getArguments, equals,
 * hashCode and toString all read the same entries. The payee starts as null, and the constructor
 * offers no way to set it.
 */
package app.accounts;

import android.os.Bundle;
import android.os.Parcelable;

import com.yesbank.yespaynext.R;
import com.bravevex.SendMoney.payupi.model.ResponseSavePayee;

import java.io.Serializable;
import java.util.HashMap;

public final class CreditCardToBankSelectionAction implements androidx.navigation.NavDirections {
    public final HashMap args = new HashMap();

    /**
     * fromScreen is required and rejected when null, so getFromScreen returns non-null for any
     * instance built here.
     */
    public CreditCardToBankSelectionAction(String fromScreen) {
        if (fromScreen == null) {
            throw new IllegalArgumentException("Argument \"fromScreen\" is marked as non-null but was passed a null value.");
        }
        this.args.put("fromScreen", fromScreen);
        // The key is stored even with a null value, so containsKey is true and getArguments still
        // writes the entry.
        this.args.put("responseSavePayee", null);
    }

    public final String getFromScreen() {
        return (String) this.args.get("fromScreen");
    }

    public final ResponseSavePayee getResponseSavePayee() {
        return (ResponseSavePayee) this.args.get("responseSavePayee");
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.args.containsKey("fromScreen")) {
            bundle.putString("fromScreen", (String) this.args.get("fromScreen"));
        }
        if (this.args.containsKey("responseSavePayee")) {
            ResponseSavePayee responseSavePayee = (ResponseSavePayee) this.args.get("responseSavePayee");
            // The check runs on the declared class, not the value. A non-null value of a
            // non-Parcelable class goes through Serializable; otherwise the value is put as a
            // Parcelable, which is the path a null payee takes, storing a null entry.
            if (!Parcelable.class.isAssignableFrom(ResponseSavePayee.class) && responseSavePayee != (null)) {
                if (Serializable.class.isAssignableFrom(ResponseSavePayee.class)) {
                    bundle.putSerializable("responseSavePayee", (Serializable) Serializable.class.cast(responseSavePayee));
                } else {
                    throw new UnsupportedOperationException(ResponseSavePayee.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            } else {
                bundle.putParcelable("responseSavePayee", (Parcelable) Parcelable.class.cast(responseSavePayee));
            }
        }
        return bundle;
    }

    @Override
    public final int getActionId() {
        return R.id.action_CreditCardFragment_to_bankSelectionFragment;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object != (null)) {
            if (getClass() != object.getClass()) {
                return false;
            }
            CreditCardToBankSelectionAction creditCardToBankSelectionAction = (CreditCardToBankSelectionAction) object;
            // Equality needs the same keys present and equal values for both arguments. The action
            // id is fixed per class, so the class check already covers it.
            if (this.args.containsKey("fromScreen") != creditCardToBankSelectionAction.args.containsKey("fromScreen")) {
                return false;
            }
            if (getFromScreen() != null ? !getFromScreen().equals(creditCardToBankSelectionAction.getFromScreen()) : creditCardToBankSelectionAction.getFromScreen() != (null)) {
                return false;
            }
            if (this.args.containsKey("responseSavePayee") != creditCardToBankSelectionAction.args.containsKey("responseSavePayee")) {
                return false;
            }
            if (getResponseSavePayee() != null ? getResponseSavePayee().equals(creditCardToBankSelectionAction.getResponseSavePayee()) : creditCardToBankSelectionAction.getResponseSavePayee() == (null)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Combines fromScreen, payee and the action id as ((31 + h1) * 31 + h2) * 31 + id, with
        // null hashing to 0. With both values null the result is 29791 + id.
        return ((((31 + (getFromScreen() != null ? getFromScreen().hashCode() : 0)) * 31) + (getResponseSavePayee() != null ? getResponseSavePayee().hashCode() : 0)) * 31) + R.id.action_CreditCardFragment_to_bankSelectionFragment;
    }

    @Override
    public final String toString() {
        return "ActionCreditCardFragmentToBankSelectionFragment(actionId=" + R.id.action_CreditCardFragment_to_bankSelectionFragment + "){fromScreen=" + getFromScreen() + ", responseSavePayee=" + getResponseSavePayee() + "}";
    }
}
