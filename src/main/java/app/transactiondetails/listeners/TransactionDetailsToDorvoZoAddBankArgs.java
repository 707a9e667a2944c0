/*
 * Navigation directions lead from the transaction details screen to the DorvoZo add-bank screen,
 * with the arguments held in a map keyed by argument name. The no-argument constructor presets
 * mode "UPI_CC" and a null payee. getArguments copies each present key into a Bundle, and equals,
 * hashCode and toString compare or print those same values together with the action id.
 */
package app.transactiondetails.listeners;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.yesbank.yespaynext.R;
import com.bravevex.SendMoney.payupi.model.ResponseSavePayee;

import java.io.Serializable;
import java.util.HashMap;

public final class TransactionDetailsToDorvoZoAddBankArgs implements NavDirections {
    /**
     * A raw map, so values are cast on every read; a key that holds null differs from an absent
     * key in both getArguments and equals.
     */
    public final HashMap arguments = new HashMap();

    public TransactionDetailsToDorvoZoAddBankArgs() {
        this.arguments.put("mode", "UPI_CC");
        this.arguments.put("responseSavePayee", null);
    }

    @Override
    public final int getActionId() {
        return R.id.action_TransactionDetailsFragment_to_DorvoZoAddBank;
    }

    @Override
    public final Bundle getArguments() {
        Bundle __result = new Bundle();
        if (this.arguments.containsKey("mode")) {
            __result.putString("mode", (String) this.arguments.get("mode"));
        }
        if (this.arguments.containsKey("responseSavePayee")) {
            ResponseSavePayee responseSavePayee = (ResponseSavePayee) this.arguments.get("responseSavePayee");
            // A null payee is always stored with putParcelable, so the key appears in the bundle
            // with a null value. A non-null payee is stored according to its class: Parcelable
            // first, then Serializable, and a class that is neither throws.
            if (Parcelable.class.isAssignableFrom(ResponseSavePayee.class) || responseSavePayee == null) {
                __result.putParcelable("responseSavePayee", (Parcelable) Parcelable.class.cast(responseSavePayee));
            } else if (Serializable.class.isAssignableFrom(ResponseSavePayee.class)) {
                __result.putSerializable("responseSavePayee", (Serializable) Serializable.class.cast(responseSavePayee));
            } else {
                throw new UnsupportedOperationException(ResponseSavePayee.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        return __result;
    }

    public final String getMode() {
        return (String) this.arguments.get("mode");
    }

    public final ResponseSavePayee getResponseSavePayee() {
        return (ResponseSavePayee) this.arguments.get("responseSavePayee");
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object != null && TransactionDetailsToDorvoZoAddBankArgs.class == object.getClass()) {
            TransactionDetailsToDorvoZoAddBankArgs that = (TransactionDetailsToDorvoZoAddBankArgs) object;
            // Key presence is compared before the value, so an absent key and a key holding null
            // count as different.
            if (this.arguments.containsKey("mode") != that.arguments.containsKey("mode")) {
                return false;
            }
            if (getMode() == null ? that.getMode() != null : !getMode().equals(that.getMode())) {
                return false;
            }
            if (this.arguments.containsKey("responseSavePayee") != that.arguments.containsKey("responseSavePayee")) {
                return false;
            }
            if (getResponseSavePayee() == null ? that.getResponseSavePayee() != null : !getResponseSavePayee().equals(that.getResponseSavePayee())) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Uses the 31-multiplier fold over mode, payee and action id, with null fields adding 0;
        // when both are null the result is 31*31*31 = 29791 plus the action id.
        int result = (1 * 31) + (getMode() != null ? getMode().hashCode() : 0);
        return (((result * 31) + (getResponseSavePayee() != null ? getResponseSavePayee().hashCode() : 0)) * 31) + R.id.action_TransactionDetailsFragment_to_DorvoZoAddBank;
    }

    @Override
    public final String toString() {
        return "ActionTransactionDetailsFragmentToDorvoZoAddBank(actionId=" + R.id.action_TransactionDetailsFragment_to_DorvoZoAddBank + "){mode=" + getMode() + ", responseSavePayee=" + getResponseSavePayee() + "}";
    }
}
