/*
 * Packages a single transaction object as the argument of the navigation action whose id
 * getActionId returns. The constructor stores it under the key "responseSendMoney". getArguments
 * writes it to a Bundle as a Parcelable or a Serializable depending on its declared class. equals,
 * hashCode and toString are derived from that one value plus the action id.
 */
package com.bravevex.History.view;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.yesbank.yespaynext.R;
import com.bravevex.SendMoney.UpiPayAmount.model.ResponseSendMoney;

import java.io.Serializable;
import java.util.HashMap;

public final class TransactionFailedArgs implements NavDirections {
    public final HashMap arguments;

    /**
     * The parameter is named receiverDetails but is stored and read back under
     * "responseSendMoney"; getArguments and getResponseSendMoney rely on that key.
     */
    public TransactionFailedArgs(ResponseSendMoney receiverDetails) {
        this.arguments = new HashMap();
        this.arguments.put("responseSendMoney", receiverDetails);
    }

    @Override
    public final int getActionId() {
        return R.id.action_transactionHistoryFragment_to_transactionFailedFragment;
    }

    @Override
    public final Bundle getArguments() {
        Bundle __outBundle = new Bundle();
        if (this.arguments.containsKey("responseSendMoney")) {
            ResponseSendMoney responseSendMoney = (ResponseSendMoney)this.arguments.get("responseSendMoney");
            // A null value is stored with putParcelable whatever ResponseSendMoney implements; a
            // non-null one uses putParcelable only when the class is Parcelable.
            if (Parcelable.class.isAssignableFrom(ResponseSendMoney.class) || responseSendMoney == null) {
                __outBundle.putParcelable("responseSendMoney", (Parcelable)Parcelable.class.cast(responseSendMoney));
            } else {
                // A non-null value whose class is neither Parcelable nor Serializable has no
                // Bundle form, so getArguments throws UnsupportedOperationException rather than
                // leave the key out.
                if (!Serializable.class.isAssignableFrom(ResponseSendMoney.class)) {
                    throw new UnsupportedOperationException(androidx.camera.camera2.internal.UiHelpers.classNameMessage(ResponseSendMoney.class, new StringBuilder(), " must implement Parcelable or Serializable or must be an Enum."));
                }

                __outBundle.putSerializable("responseSendMoney", (Serializable)Serializable.class.cast(responseSendMoney));
            }
        }

        return __outBundle;
    }

    public final ResponseSendMoney getResponseSendMoney() {
        return (ResponseSendMoney)this.arguments.get("responseSendMoney");
    }

    /**
     * Two instances are equal when both hold the key or both lack it, and their values are equal
     * or both null.
     */
    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object != null && this.getClass() == object.getClass()) {
            TransactionFailedArgs that = (TransactionFailedArgs)object;
            if (this.arguments.containsKey("responseSendMoney") != that.arguments.containsKey("responseSendMoney")) {
                return false;
            } else if (this.getResponseSendMoney() != null ? this.getResponseSendMoney().equals(that.getResponseSendMoney()) : that.getResponseSendMoney() == null) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * With value hash h (0 for null) the result is 31 × (31 × 1 + h) + actionId, that is 961 + 31h
     * + actionId.
     */
    @Override
    public final int hashCode() {
        int result = 1;
        result = 31 * result + (this.getResponseSendMoney() != null ? this.getResponseSendMoney().hashCode() : 0);
        result = 31 * result + this.getActionId();
        return result;
    }

    /**
     * Shows the action id and the one argument.
     */
    @Override
    public final String toString() {
        return androidx.activity.CommonHelpers.newBuilder(
                "ActionTransactionHistoryFragmentToTransactionFailedFragment(actionId=",
                R.id.action_transactionHistoryFragment_to_transactionFailedFragment,
                "){responseSendMoney=")
                .append(this.getResponseSendMoney())
                .append("}")
                .toString();
    }
}
