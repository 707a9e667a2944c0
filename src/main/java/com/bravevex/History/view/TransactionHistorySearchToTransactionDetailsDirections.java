/*
 * Navigation action from the transaction history search screen to transaction details, with five
 * arguments: the transaction response, a saved payee slot, a biller response, a caller-chosen mode
 * and a check status string. The constructor puts every key into one HashMap, and getArguments
 * copies that map into a Bundle. equals, hashCode and toString read the map back through the
 * getters. Object arguments are bundled as Parcelable or Serializable according to their declared
 * class; strings are bundled directly.
 */
package com.bravevex.History.view;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.activity.CommonHelpers;
import androidx.camera.camera2.internal.UiHelpers;
import androidx.navigation.NavDirections;

import com.yesbank.yespaynext.R;
import com.bravevex.Billpayments.ElectricityBills.model.BillerResponse;
import com.bravevex.SendMoney.UpiPayAmount.model.ResponseSendMoney;
import com.bravevex.SendMoney.payupi.model.ResponseSavePayee;

import java.io.Serializable;
import java.util.HashMap;

public final class TransactionHistorySearchToTransactionDetailsDirections implements NavDirections {
    /**
     * Keyed by the bundle keys; the map uses raw types, so each getter casts the stored value back
     * to its expected type.
     */
    public final HashMap arguments = new HashMap();

    public TransactionHistorySearchToTransactionDetailsDirections(ResponseSendMoney responseSendMoney, BillerResponse billerResponse, String mode) {
        this.arguments.put("TransDetails", responseSendMoney);
        // ResponseSavePayee is always null here and has no setter, yet the key is still present,
        // so getArguments writes a null Parcelable under it.
        this.arguments.put("ResponseSavePayee", null);
        this.arguments.put("BillerResponse", billerResponse);
        this.arguments.put("mode", mode);
        // checkStatus is always set to the empty string by this constructor.
        this.arguments.put("checkStatus", "");
    }

    @Override // androidx.navigation.NavDirections
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("TransDetails")) {
            ResponseSendMoney responseSendMoney = (ResponseSendMoney) this.arguments.get("TransDetails");
            // The branch depends on the declared class: a null value always takes the Parcelable
            // path. A non-null value uses Serializable only when the class is Serializable and not
            // Parcelable.
            if (Parcelable.class.isAssignableFrom(ResponseSendMoney.class) || responseSendMoney == null) {
                bundle.putParcelable("TransDetails", (Parcelable) Parcelable.class.cast(responseSendMoney));
            } else if (Serializable.class.isAssignableFrom(ResponseSendMoney.class)) {
                bundle.putSerializable("TransDetails", (Serializable) Serializable.class.cast(responseSendMoney));
            } else {
                // Thrown when the bundle is built if ResponseSendMoney implements neither
                // interface.
                throw new UnsupportedOperationException(UiHelpers.classNameMessage(ResponseSendMoney.class, new StringBuilder(), " must implement Parcelable or Serializable or must be an Enum."));
            }
        }
        if (this.arguments.containsKey("ResponseSavePayee")) {
            ResponseSavePayee responseSavePayee = (ResponseSavePayee) this.arguments.get("ResponseSavePayee");
            // The stored payee is always null, so this condition is true and the Parcelable branch
            // runs whatever interfaces ResponseSavePayee declares.
            if (Parcelable.class.isAssignableFrom(ResponseSavePayee.class) || responseSavePayee == null) {
                bundle.putParcelable("ResponseSavePayee", (Parcelable) Parcelable.class.cast(responseSavePayee));
            } else if (Serializable.class.isAssignableFrom(ResponseSavePayee.class)) {
                bundle.putSerializable("ResponseSavePayee", (Serializable) Serializable.class.cast(responseSavePayee));
            } else {
                throw new UnsupportedOperationException(UiHelpers.classNameMessage(ResponseSavePayee.class, new StringBuilder(), " must implement Parcelable or Serializable or must be an Enum."));
            }
        }
        if (this.arguments.containsKey("BillerResponse")) {
            BillerResponse billerResponse = (BillerResponse) this.arguments.get("BillerResponse");
            // Same rule for the biller response, which is null whenever the caller passes null.
            if (Parcelable.class.isAssignableFrom(BillerResponse.class) || billerResponse == null) {
                bundle.putParcelable("BillerResponse", (Parcelable) Parcelable.class.cast(billerResponse));
            } else if (Serializable.class.isAssignableFrom(BillerResponse.class)) {
                bundle.putSerializable("BillerResponse", (Serializable) Serializable.class.cast(billerResponse));
            } else {
                throw new UnsupportedOperationException(UiHelpers.classNameMessage(BillerResponse.class, new StringBuilder(), " must implement Parcelable or Serializable or must be an Enum."));
            }
        }
        // Strings need no type check; a null mode is stored as a null string under its key.
        if (this.arguments.containsKey("mode")) {
            bundle.putString("mode", (String) this.arguments.get("mode"));
        }
        if (this.arguments.containsKey("checkStatus")) {
            bundle.putString("checkStatus", (String) this.arguments.get("checkStatus"));
        }
        return bundle;
    }

    public final BillerResponse getBillerResponse() {
        return (BillerResponse) this.arguments.get("BillerResponse");
    }

    public final String getCheckStatus() {
        return (String) this.arguments.get("checkStatus");
    }

    public final String getMode() {
        return (String) this.arguments.get("mode");
    }

    public final ResponseSavePayee getResponseSavePayee() {
        return (ResponseSavePayee) this.arguments.get("ResponseSavePayee");
    }

    public final ResponseSendMoney getTransDetails() {
        return (ResponseSendMoney) this.arguments.get("TransDetails");
    }

    @Override // androidx.navigation.NavDirections
    public final int getActionId() {
        return R.id.action_transactionHistorySearchFragment_to_TransactionDetailsFragment;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || TransactionHistorySearchToTransactionDetailsDirections.class != obj.getClass()) {
            return false;
        }
        TransactionHistorySearchToTransactionDetailsDirections transactionHistorySearchToTransactionDetailsDirections = (TransactionHistorySearchToTransactionDetailsDirections) obj;
        // Each argument is checked in two steps, key presence first and then value, in the order
        // TransDetails, ResponseSavePayee, BillerResponse, mode, checkStatus. The first mismatch
        // returns false.
        if (this.arguments.containsKey("TransDetails") != transactionHistorySearchToTransactionDetailsDirections.arguments.containsKey("TransDetails")) {
            return false;
        }
        // Null-safe value comparison: two nulls match, null against non-null does not, and
        // otherwise the value's own equals decides.
        if (getTransDetails() == null ? transactionHistorySearchToTransactionDetailsDirections.getTransDetails() != null : !getTransDetails().equals(transactionHistorySearchToTransactionDetailsDirections.getTransDetails())) {
            return false;
        }
        if (this.arguments.containsKey("ResponseSavePayee") != transactionHistorySearchToTransactionDetailsDirections.arguments.containsKey("ResponseSavePayee")) {
            return false;
        }
        if (getResponseSavePayee() == null ? transactionHistorySearchToTransactionDetailsDirections.getResponseSavePayee() != null : !getResponseSavePayee().equals(transactionHistorySearchToTransactionDetailsDirections.getResponseSavePayee())) {
            return false;
        }
        if (this.arguments.containsKey("BillerResponse") != transactionHistorySearchToTransactionDetailsDirections.arguments.containsKey("BillerResponse")) {
            return false;
        }
        if (getBillerResponse() == null ? transactionHistorySearchToTransactionDetailsDirections.getBillerResponse() != null : !getBillerResponse().equals(transactionHistorySearchToTransactionDetailsDirections.getBillerResponse())) {
            return false;
        }
        if (this.arguments.containsKey("mode") != transactionHistorySearchToTransactionDetailsDirections.arguments.containsKey("mode")) {
            return false;
        }
        if (getMode() == null ? transactionHistorySearchToTransactionDetailsDirections.getMode() != null : !getMode().equals(transactionHistorySearchToTransactionDetailsDirections.getMode())) {
            return false;
        }
        if (this.arguments.containsKey("checkStatus") != transactionHistorySearchToTransactionDetailsDirections.arguments.containsKey("checkStatus")) {
            return false;
        }
        return getCheckStatus() == null ? transactionHistorySearchToTransactionDetailsDirections.getCheckStatus() == null : getCheckStatus().equals(transactionHistorySearchToTransactionDetailsDirections.getCheckStatus());
    }

    @Override
    public final int hashCode() {
        // Folds the first four argument hashes with the multiply-by-31 pattern, a null counting as
        // 0. The result goes to hashStep together with the checkStatus hash and the action id.
        // Example with all four null: ((((0 + 31) * 31 + 0) * 31 + 0) * 31 + 0) * 31 = 28629151.
        // Any change to the fields equals compares must be mirrored here.
        return CommonHelpers.hashStep((((((getTransDetails() != null ? getTransDetails().hashCode() : 0) + 31) * 31 + (getResponseSavePayee() != null ? getResponseSavePayee().hashCode() : 0)) * 31 + (getBillerResponse() != null ? getBillerResponse().hashCode() : 0)) * 31 + (getMode() != null ? getMode().hashCode() : 0)) * 31, getCheckStatus() != null ? getCheckStatus().hashCode() : 0, 31, R.id.action_transactionHistorySearchFragment_to_TransactionDetailsFragment);
    }

    @Override
    public final String toString() {
        // Prints every argument after the action id, including the always-null ResponseSavePayee.
        StringBuilder builder = CommonHelpers.newBuilder("ActionTransactionHistorySearchFragmentToTransactionDetailsFragment(actionId=", R.id.action_transactionHistorySearchFragment_to_TransactionDetailsFragment, "){TransDetails=");
        builder.append(getTransDetails());
        builder.append(", ResponseSavePayee=");
        builder.append(getResponseSavePayee());
        builder.append(", BillerResponse=");
        builder.append(getBillerResponse());
        builder.append(", mode=");
        builder.append(getMode());
        builder.append(", checkStatus=");
        builder.append(getCheckStatus());
        builder.append("}");
        return builder.toString();
    }
}
