/*
 * Navigation directions for the action from the default-account screen to the add-bank screen,
 * carrying a fixed mode of "UPI_OD" and a ResponseSavePayee. The arguments live in a raw map
 * filled by the constructor. getArguments copies them into a Bundle for the navigator, and equals,
 * hashCode and toString all read the same map through the typed getters.
 */
package app.accounts;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;
import com.yesbank.yespaynext.R;
import com.bravevex.SendMoney.payupi.model.ResponseSavePayee;

import java.io.Serializable;
import java.util.HashMap;

public final class DefaultAccountToDorvoZoAddBankArgs implements NavDirections
{
    /**
     * Raw map keyed by argument name. Because it is public, its contents can change after
     * construction, which is why getArguments and equals check for each key.
     */
    public final HashMap arguments = new HashMap();
    /**
     * The mode is not a parameter; it is always set to "UPI_OD".
     */
    public DefaultAccountToDorvoZoAddBankArgs(@NonNull ResponseSavePayee responseSavePayee) {
        this.arguments.put("mode", "UPI_OD");
        this.arguments.put("responseSavePayee", responseSavePayee);
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("mode")) {
            String mode = (String) this.arguments.get("mode");
            bundle.putString("mode", mode);
        }
        if (this.arguments.containsKey("responseSavePayee")) {
            ResponseSavePayee responseSavePayee = (ResponseSavePayee) this.arguments.get("responseSavePayee");
            // This tests the class, not the instance: if ResponseSavePayee implements Parcelable,
            // or the value is null, it is stored with putParcelable, otherwise with
            // putSerializable. If it is neither, navigation fails with
            // UnsupportedOperationException.
            if (Parcelable.class.isAssignableFrom(ResponseSavePayee.class) || responseSavePayee == null) {
                bundle.putParcelable("responseSavePayee", (Parcelable) Parcelable.class.cast(responseSavePayee));
            } else if (Serializable.class.isAssignableFrom(ResponseSavePayee.class)) {
                bundle.putSerializable("responseSavePayee", (Serializable) Serializable.class.cast(responseSavePayee));
            } else {
                throw new UnsupportedOperationException(ResponseSavePayee.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        return bundle;
    }

    @NonNull
    public final String getMode() {
        return (String) this.arguments.get("mode");
    }

    @NonNull
    public final ResponseSavePayee getResponseSavePayee() {
        return (ResponseSavePayee) this.arguments.get("responseSavePayee");
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        DefaultAccountToDorvoZoAddBankArgs that = (DefaultAccountToDorvoZoAddBankArgs) object;
        // Key presence is compared before the values, so a missing key and a key holding null are
        // treated as different.
        if (this.arguments.containsKey("mode") != that.arguments.containsKey("mode")) {
            return false;
        }
        // Null-safe value comparison; two directions with the same mode and equal payees are
        // equal.
        if (getMode() != null ? !getMode().equals(that.getMode()) : that.getMode() != null) {
            return false;
        }
        if (this.arguments.containsKey("responseSavePayee") != that.arguments.containsKey("responseSavePayee")) {
            return false;
        }
        if (getResponseSavePayee() != null ? !getResponseSavePayee().equals(that.getResponseSavePayee()) : that.getResponseSavePayee() != null) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result = 1;
        result = 31 * result + (getMode() != null ? getMode().hashCode() : 0);
        result = 31 * result + (getResponseSavePayee() != null ? getResponseSavePayee().hashCode() : 0);
        // Mixes in the action id, which is the same for every instance, after the two argument
        // hashes using the usual 31 multiplier.
        result = 31 * result + getActionId();
        return result;
    }

    @Override
    @NonNull
    public final String toString() {
        return "ActionDefaultAccountFragmentToDorvoZoAddBank(actionId=" + getActionId() + "){"
                + "mode=" + getMode()
                + ", responseSavePayee=" + getResponseSavePayee()
                + "}";
    }

    @Override
    public final int getActionId() {
        return R.id.action_DefaultAccountFragment_to_DorvoZoAddBank;
    }
}
