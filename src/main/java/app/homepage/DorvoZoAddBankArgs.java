/*
 * Navigation directions for the action_HomePageFragment_to_DorvoZoAddBank action, carrying a mode
 * string and a ResponseSavePayee in a map. The constructor fixes mode to "UPI_ATM" and
 * responseSavePayee to null. getArguments turns those map entries into the Bundle for the
 * destination. equals, hashCode and toString all read the same two entries, so two fresh instances
 * compare equal.
 */
package app.homepage;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.yesbank.yespaynext.R;
import com.bravevex.SendMoney.payupi.model.ResponseSavePayee;

import java.io.Serializable;
import java.util.HashMap;

public final class DorvoZoAddBankArgs implements NavDirections {
    /**
     * A raw map keyed by argument name; both keys are present from construction, and that presence
     * is what getArguments and equals test with containsKey.
     */
    public final HashMap arguments = new HashMap();

    public DorvoZoAddBankArgs() {
        arguments.put("mode", "UPI_ATM");
        arguments.put("responseSavePayee", null);
    }

    @Override
    public final int getActionId() {
        return R.id.action_HomePageFragment_to_DorvoZoAddBank;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (arguments.containsKey("mode")) {
            bundle.putString("mode", (String) arguments.get("mode"));
        }
        if (arguments.containsKey("responseSavePayee")) {
            ResponseSavePayee responseSavePayee = (ResponseSavePayee) arguments.get("responseSavePayee");
            // The test is on the declared class, so non-null values take the same branch on every
            // call. A null value always takes the Parcelable branch, which stores null under the
            // key.
            if (Parcelable.class.isAssignableFrom(ResponseSavePayee.class) || responseSavePayee == null) {
                bundle.putParcelable("responseSavePayee", (Parcelable) Parcelable.class.cast(responseSavePayee));
            } else if (Serializable.class.isAssignableFrom(ResponseSavePayee.class)) {
                bundle.putSerializable("responseSavePayee", (Serializable) Serializable.class.cast(responseSavePayee));
            } else {
                // Reached only for a non-null value whose class is neither Parcelable nor
                // Serializable.
                throw new UnsupportedOperationException(androidx.camera.camera2.internal.UiHelpers.classNameMessage(ResponseSavePayee.class, new StringBuilder(), " must implement Parcelable or Serializable or must be an Enum."));
            }
        }
        return bundle;
    }

    public final String getMode() {
        return (String) arguments.get("mode");
    }

    public final ResponseSavePayee getResponseSavePayee() {
        return (ResponseSavePayee) arguments.get("responseSavePayee");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || DorvoZoAddBankArgs.class != obj.getClass()) {
            return false;
        }
        DorvoZoAddBankArgs dorvoZoAddBankArgs = (DorvoZoAddBankArgs) obj;
        // Key presence is compared before values, so a map missing a key differs from one holding
        // null under that key.
        if (arguments.containsKey("mode") != dorvoZoAddBankArgs.arguments.containsKey("mode")) {
            return false;
        }
        if (getMode() != null ? !getMode().equals(dorvoZoAddBankArgs.getMode()) : dorvoZoAddBankArgs.getMode() != null) {
            return false;
        }
        if (arguments.containsKey("responseSavePayee") != dorvoZoAddBankArgs.arguments.containsKey("responseSavePayee")) {
            return false;
        }
        if (getResponseSavePayee() != null ? !getResponseSavePayee().equals(dorvoZoAddBankArgs.getResponseSavePayee()) : dorvoZoAddBankArgs.getResponseSavePayee() != null) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int modeHash;
        int payeeHash = 0;
        if (getMode() != null) {
            modeHash = getMode().hashCode();
        } else {
            modeHash = 0;
        }
        // A null mode gives a seed of 31 * 31 = 961, otherwise (mode hash + 31) * 31. The payee
        // hash, which is 0 when null, is then passed with 31 and the action id to
        // CommonHelpers.hashStep.
        int result = (modeHash + 31) * 31;
        if (getResponseSavePayee() != null) {
            payeeHash = getResponseSavePayee().hashCode();
        }
        return androidx.activity.CommonHelpers.hashStep(result, payeeHash, 31, R.id.action_HomePageFragment_to_DorvoZoAddBank);
    }

    @Override
    public final String toString() {
        // The text names the action, its id and both arguments.
        return androidx.activity.CommonHelpers.newBuilder("ActionHomePageFragmentToDorvoZoAddBank(actionId=",
                R.id.action_HomePageFragment_to_DorvoZoAddBank, "){mode=").append(getMode())
                .append(", responseSavePayee=").append(getResponseSavePayee()).append("}").toString();
    }
}
