/*
 * Navigation action from the transaction history search screen to the transaction failed screen,
 * carrying only the send-money response under the key responseSendMoney. The value sits in a
 * HashMap that getArguments copies into a Bundle. The getter, equals, hashCode and toString all
 * read from that same map.
 */
package com.bravevex.History.view;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.activity.CommonHelpers;
import androidx.camera.camera2.internal.UiHelpers;
import androidx.navigation.NavDirections;

import com.yesbank.yespaynext.R;
import com.bravevex.SendMoney.UpiPayAmount.model.ResponseSendMoney;

import java.io.Serializable;
import java.util.HashMap;

public final class TransactionHistorySearchToTransactionFailedDirections implements NavDirections {
    public final HashMap arguments = new HashMap();

    public TransactionHistorySearchToTransactionFailedDirections(ResponseSendMoney responseSendMoney) {
        // Stored under responseSendMoney, not under TransDetails as in the other search-screen
        // actions, so anything reading the bundle must use this key.
        this.arguments.put("responseSendMoney", responseSendMoney);
    }

    @Override // androidx.navigation.NavDirections
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("responseSendMoney")) {
            ResponseSendMoney responseSendMoney = (ResponseSendMoney) this.arguments.get("responseSendMoney");
            // A null response takes the Parcelable branch and is stored as null. Otherwise the
            // declared class picks Parcelable first, then Serializable, and else reaches the
            // exception below.
            if (Parcelable.class.isAssignableFrom(ResponseSendMoney.class) || responseSendMoney == null) {
                bundle.putParcelable("responseSendMoney", (Parcelable) Parcelable.class.cast(responseSendMoney));
            } else if (Serializable.class.isAssignableFrom(ResponseSendMoney.class)) {
                bundle.putSerializable("responseSendMoney", (Serializable) Serializable.class.cast(responseSendMoney));
            } else {
                throw new UnsupportedOperationException(UiHelpers.classNameMessage(ResponseSendMoney.class, new StringBuilder(), " must implement Parcelable or Serializable or must be an Enum."));
            }
        }
        return bundle;
    }

    public final ResponseSendMoney getResponseSendMoney() {
        return (ResponseSendMoney) this.arguments.get("responseSendMoney");
    }

    @Override // androidx.navigation.NavDirections
    public final int getActionId() {
        return R.id.action_transactionHistorySearchFragment_to_transactionFailedFragment;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || TransactionHistorySearchToTransactionFailedDirections.class != obj.getClass()) {
            return false;
        }
        TransactionHistorySearchToTransactionFailedDirections transactionHistorySearchToTransactionFailedDirections = (TransactionHistorySearchToTransactionFailedDirections) obj;
        // Presence check first, then a null-safe value check, so two instances built with null
        // responses are equal.
        if (this.arguments.containsKey("responseSendMoney") != transactionHistorySearchToTransactionFailedDirections.arguments.containsKey("responseSendMoney")) {
            return false;
        }
        return getResponseSendMoney() == null ? transactionHistorySearchToTransactionFailedDirections.getResponseSendMoney() == null : getResponseSendMoney().equals(transactionHistorySearchToTransactionFailedDirections.getResponseSendMoney());
    }

    @Override
    public final int hashCode() {
        // Unlike the multi-argument actions, the single argument's hash goes to hashStep unscaled,
        // with 31 passed twice alongside the action id; a null response contributes 0.
        return CommonHelpers.hashStep(getResponseSendMoney() != null ? getResponseSendMoney().hashCode() : 0, 31, 31, R.id.action_transactionHistorySearchFragment_to_transactionFailedFragment);
    }

    @Override
    public final String toString() {
        StringBuilder builder = CommonHelpers.newBuilder("ActionTransactionHistorySearchFragmentToTransactionFailedFragment(actionId=", R.id.action_transactionHistorySearchFragment_to_transactionFailedFragment, "){responseSendMoney=");
        builder.append(getResponseSendMoney());
        builder.append("}");
        return builder.toString();
    }
}
