package app.homepage;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.yesbank.yespaynext.R;

import java.util.HashMap;

/**
 * Directions from home to transaction history, carrying a required upiRequestId.
 */
public final class TransactionHistoryAction implements NavDirections {

    public final HashMap arguments = new HashMap();

    public TransactionHistoryAction(String upiRequestId) {
        // Rejects null at construction rather than at navigation, so the stored upiRequestId is
        // never null unless the public map is changed.
        if (upiRequestId == null) {
            throw new IllegalArgumentException("Argument \"upiRequestId\" is marked as non-null "
                    + "but was passed a null value.");
        }
        arguments.put("upiRequestId", upiRequestId);
    }

    @Override
    public Bundle getArguments() {
        Bundle __result = new Bundle();
        // The key is always present, because the constructor puts it.
        if (arguments.containsKey("upiRequestId")) {
            __result.putString("upiRequestId", (String) arguments.get("upiRequestId"));
        }
        return __result;
    }

    @Override
    public int getActionId() {
        return R.id.action_HomePageFragment_to_transactionHistoryFragment;
    }

    @SuppressWarnings("unchecked")
    public String getUpiRequestId() {
        return (String) arguments.get("upiRequestId");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        TransactionHistoryAction that = (TransactionHistoryAction) object;
        // Equal only when both have the key with the same upiRequestId.
        if (arguments.containsKey("upiRequestId") != that.arguments.containsKey("upiRequestId")) {
            return false;
        }
        if (getUpiRequestId() != null ? !getUpiRequestId().equals(that.getUpiRequestId()) : that.getUpiRequestId() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // The hash uses the same field as equals plus the fixed action id, so equal actions hash
        // equally.
        result = 31 * result + (getUpiRequestId() != null ? getUpiRequestId().hashCode() : 0);
        result = 31 * result + getActionId();
        return result;
    }

    @Override
    public String toString() {
        return "ActionHomePageFragmentToTransactionHistoryFragment(actionId=" + getActionId() + "){"
                + "upiRequestId=" + getUpiRequestId()
                + "}";
    }
}
