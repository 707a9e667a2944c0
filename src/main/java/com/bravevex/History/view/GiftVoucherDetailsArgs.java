/*
 * Packages the arguments for the navigation action whose id getActionId returns: a transaction
 * details object and a mode string that the constructor sets to the same value every time.
 * getArguments converts the map into a Bundle, and the getters read the same keys back. equals,
 * hashCode and toString are built on the getters.
 */
package com.bravevex.History.view;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.yesbank.yespaynext.R;
import com.bravevex.SendMoney.UpiPayAmount.model.ResponseSendMoney;

import java.io.Serializable;
import java.util.HashMap;

public final class GiftVoucherDetailsArgs implements NavDirections {
    /**
     * Keyed by "TransDetails" and "mode"; getArguments and the getters must use these exact
     * spellings.
     */
    public final HashMap arguments;

    /**
     * Only the transaction details come from the caller; mode is fixed, so two instances built
     * here differ only in their details object.
     */
    public GiftVoucherDetailsArgs(ResponseSendMoney transDetails) {
        this.arguments = new HashMap();
        this.arguments.put("TransDetails", transDetails);
        this.arguments.put("mode", "giftVoucherStatus");
    }

    @Override
    public final int getActionId() {
        return R.id.action_transactionHistoryFragment_to_GiftVoucherDetailsFragment;
    }

    @Override
    public final Bundle getArguments() {
        Bundle __outBundle = new Bundle();
        if (this.arguments.containsKey("TransDetails")) {
            ResponseSendMoney transDetails = (ResponseSendMoney)this.arguments.get("TransDetails");
            // A null transDetails takes the putParcelable path whatever the class, and a non-null
            // one is stored as a Parcelable when ResponseSendMoney implements it; otherwise it
            // falls through to the Serializable branch.
            if (Parcelable.class.isAssignableFrom(ResponseSendMoney.class) || transDetails == null) {
                __outBundle.putParcelable("TransDetails", (Parcelable)Parcelable.class.cast(transDetails));
            } else {
                // A class that is neither Parcelable nor Serializable has no Bundle form, so the
                // call fails here with UnsupportedOperationException.
                if (!Serializable.class.isAssignableFrom(ResponseSendMoney.class)) {
                    throw new UnsupportedOperationException(androidx.camera.camera2.internal.UiHelpers.classNameMessage(ResponseSendMoney.class, new StringBuilder(), " must implement Parcelable or Serializable or must be an Enum."));
                }

                __outBundle.putSerializable("TransDetails", (Serializable)Serializable.class.cast(transDetails));
            }
        }

        if (this.arguments.containsKey("mode")) {
            __outBundle.putString("mode", (String)this.arguments.get("mode"));
        }

        return __outBundle;
    }

    public final ResponseSendMoney getTransDetails() {
        return (ResponseSendMoney)this.arguments.get("TransDetails");
    }

    public final String getMode() {
        return (String)this.arguments.get("mode");
    }

    /**
     * Compares presence and then value of TransDetails, then of mode, with null-safe equals,
     * returning false at the first difference.
     */
    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object != null && this.getClass() == object.getClass()) {
            GiftVoucherDetailsArgs that = (GiftVoucherDetailsArgs)object;
            if (this.arguments.containsKey("TransDetails") != that.arguments.containsKey("TransDetails")) {
                return false;
            } else if (this.getTransDetails() != null ? this.getTransDetails().equals(that.getTransDetails()) : that.getTransDetails() == null) {
                if (this.arguments.containsKey("mode") != that.arguments.containsKey("mode")) {
                    return false;
                } else if (this.getMode() != null ? this.getMode().equals(that.getMode()) : that.getMode() == null) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Because mode holds the same fixed string in every instance the constructor builds, the hash
     * varies only with the details: 31 × (31 × (31 + h) + m) + actionId, where h is the details'
     * hash (0 for null) and m is the mode's hash.
     */
    @Override
    public final int hashCode() {
        int result = 1;
        result = 31 * result + (this.getTransDetails() != null ? this.getTransDetails().hashCode() : 0);
        result = 31 * result + (this.getMode() != null ? this.getMode().hashCode() : 0);
        result = 31 * result + this.getActionId();
        return result;
    }

    /**
     * Prints the action id and both arguments in key order.
     */
    @Override
    public final String toString() {
        return androidx.activity.CommonHelpers.newBuilder(
                "ActionTransactionHistoryFragmentToGiftVoucherDetailsFragment(actionId=",
                R.id.action_transactionHistoryFragment_to_GiftVoucherDetailsFragment,
                "){TransDetails=")
                .append(this.getTransDetails())
                .append(", mode=")
                .append(this.getMode())
                .append("}")
                .toString();
    }
}
