/*
 * Navigation action from the transaction history search screen to gift voucher details, carrying
 * the transaction response and a fixed mode. The constructor fills the argument map, and
 * getArguments turns that map into a Bundle for the navigation library. The getters, equals,
 * hashCode and toString all read the same map, so two instances are equal when their transaction
 * details and mode match.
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

public final class TransactionHistorySearchToGiftVoucherDetailsDirections implements NavDirections {
    public final HashMap arguments = new HashMap();

    public TransactionHistorySearchToGiftVoucherDetailsDirections(ResponseSendMoney responseSendMoney) {
        this.arguments.put("TransDetails", responseSendMoney);
        // mode is always the constant "giftVoucherStatus"; callers have no way to set another
        // value.
        this.arguments.put("mode", "giftVoucherStatus");
    }

    @Override // androidx.navigation.NavDirections
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("TransDetails")) {
            ResponseSendMoney responseSendMoney = (ResponseSendMoney) this.arguments.get("TransDetails");
            // The branch depends on the declared class, not the runtime object. A null value
            // always takes the Parcelable branch and is stored as a null Parcelable. A non-null
            // value goes to putSerializable only if ResponseSendMoney is Serializable and not
            // Parcelable.
            if (Parcelable.class.isAssignableFrom(ResponseSendMoney.class) || responseSendMoney == null) {
                bundle.putParcelable("TransDetails", (Parcelable) Parcelable.class.cast(responseSendMoney));
            } else if (Serializable.class.isAssignableFrom(ResponseSendMoney.class)) {
                bundle.putSerializable("TransDetails", (Serializable) Serializable.class.cast(responseSendMoney));
            } else {
                // Reached only when ResponseSendMoney implements neither interface, so the failure
                // shows up when the bundle is built, not at construction.
                throw new UnsupportedOperationException(UiHelpers.classNameMessage(ResponseSendMoney.class, new StringBuilder(), " must implement Parcelable or Serializable or must be an Enum."));
            }
        }
        if (this.arguments.containsKey("mode")) {
            bundle.putString("mode", (String) this.arguments.get("mode"));
        }
        return bundle;
    }

    public final String getMode() {
        return (String) this.arguments.get("mode");
    }

    public final ResponseSendMoney getTransDetails() {
        return (ResponseSendMoney) this.arguments.get("TransDetails");
    }

    @Override // androidx.navigation.NavDirections
    public final int getActionId() {
        return R.id.action_transactionHistorySearchFragment_to_GiftVoucherDetailsFragment;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || TransactionHistorySearchToGiftVoucherDetailsDirections.class != obj.getClass()) {
            return false;
        }
        TransactionHistorySearchToGiftVoucherDetailsDirections transactionHistorySearchToGiftVoucherDetailsDirections = (TransactionHistorySearchToGiftVoucherDetailsDirections) obj;
        // Key presence is compared before the values, so an instance lacking a key differs from
        // one that holds null under that key.
        if (this.arguments.containsKey("TransDetails") != transactionHistorySearchToGiftVoucherDetailsDirections.arguments.containsKey("TransDetails")) {
            return false;
        }
        if (getTransDetails() == null ? transactionHistorySearchToGiftVoucherDetailsDirections.getTransDetails() != null : !getTransDetails().equals(transactionHistorySearchToGiftVoucherDetailsDirections.getTransDetails())) {
            return false;
        }
        if (this.arguments.containsKey("mode") != transactionHistorySearchToGiftVoucherDetailsDirections.arguments.containsKey("mode")) {
            return false;
        }
        return getMode() == null ? transactionHistorySearchToGiftVoucherDetailsDirections.getMode() == null : getMode().equals(transactionHistorySearchToGiftVoucherDetailsDirections.getMode());
    }

    @Override
    public final int hashCode() {
        // The seed is the transaction details hash plus 31, times 31. For null details that is 31
        // * 31 = 961, which hashStep then combines with the mode hash and the action id.
        return CommonHelpers.hashStep(((getTransDetails() != null ? getTransDetails().hashCode() : 0) + 31) * 31, getMode() != null ? getMode().hashCode() : 0, 31, R.id.action_transactionHistorySearchFragment_to_GiftVoucherDetailsFragment);
    }

    @Override
    public final String toString() {
        StringBuilder builder = CommonHelpers.newBuilder("ActionTransactionHistorySearchFragmentToGiftVoucherDetailsFragment(actionId=", R.id.action_transactionHistorySearchFragment_to_GiftVoucherDetailsFragment, "){TransDetails=");
        builder.append(getTransDetails());
        builder.append(", mode=");
        builder.append(getMode());
        builder.append("}");
        return builder.toString();
    }
}
