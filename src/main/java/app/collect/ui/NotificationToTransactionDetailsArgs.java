/*
 * Describes the navigation action from the notification screen to transaction details. It carries
 * five arguments in one map: the transaction and mode come from the caller, two object slots start
 * as null, and checkStatus starts empty. getArguments writes each present key into a Bundle,
 * choosing Parcelable or Serializable storage from each argument's declared class. Equality and
 * hashing cover all five values plus the fixed action id.
 */
package app.collect.ui;

import android.os.Bundle;
import android.os.Parcelable;

import com.yesbank.yespaynext.R;
import com.bravevex.Billpayments.ElectricityBills.model.BillerResponse;
import com.bravevex.SendMoney.UpiPayAmount.model.ResponseSendMoney;
import com.bravevex.SendMoney.payupi.model.ResponseSavePayee;

import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

public final class NotificationToTransactionDetailsArgs
        implements NavDirections {
    /**
     * Holds the five arguments, including the ones that are null. A key is present from
     * construction even when its value is null, and getArguments and equals depend on that
     * presence.
     */
    public final HashMap arguments = new HashMap();

    /**
     * Neither parameter is checked. A null responseSendMoney or a null mode is stored and passed
     * through unchanged.
     */
    public NotificationToTransactionDetailsArgs(ResponseSendMoney responseSendMoney, String mode) {
        this.arguments.put("TransDetails", responseSendMoney);
        // These keys are stored with a null value rather than left out. As a result, the Bundle
        // built later still contains ResponseSavePayee and BillerResponse entries, each holding
        // null.
        this.arguments.put("ResponseSavePayee", null);
        this.arguments.put("BillerResponse", null);
        this.arguments.put("mode", mode);
        // checkStatus always starts as the empty string, not null.
        this.arguments.put("checkStatus", "");
    }

    @Override
    public final int getActionId() {
        return R.id.action_NotificationFragment_to_TransactionDetailsFragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("TransDetails")) {
            ResponseSendMoney responseSendMoney = (ResponseSendMoney) this.arguments.get("TransDetails");
            // The branch is picked from the declared class ResponseSendMoney. A null value always
            // goes through putParcelable as null, because casting null succeeds. The exception can
            // only happen for a non-null value whose class implements neither interface.
            if (Parcelable.class.isAssignableFrom(ResponseSendMoney.class) || responseSendMoney == null) {
                bundle.putParcelable("TransDetails", (Parcelable) Parcelable.class.cast(responseSendMoney));
            } else if (Serializable.class.isAssignableFrom(ResponseSendMoney.class)) {
                bundle.putSerializable("TransDetails", (Serializable) Serializable.class.cast(responseSendMoney));
            } else {
                throw new UnsupportedOperationException(ResponseSendMoney.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        if (this.arguments.containsKey("ResponseSavePayee")) {
            ResponseSavePayee responseSavePayee = (ResponseSavePayee) this.arguments.get("ResponseSavePayee");
            // The same rule applies to ResponseSavePayee. The constructor stores null here, so
            // this branch writes a null Parcelable unless the map was changed afterwards.
            if (Parcelable.class.isAssignableFrom(ResponseSavePayee.class) || responseSavePayee == null) {
                bundle.putParcelable("ResponseSavePayee", (Parcelable) Parcelable.class.cast(responseSavePayee));
            } else if (Serializable.class.isAssignableFrom(ResponseSavePayee.class)) {
                bundle.putSerializable("ResponseSavePayee", (Serializable) Serializable.class.cast(responseSavePayee));
            } else {
                throw new UnsupportedOperationException(ResponseSavePayee.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        if (this.arguments.containsKey("BillerResponse")) {
            BillerResponse billerResponse = (BillerResponse) this.arguments.get("BillerResponse");
            // BillerResponse also starts as null, so it follows the same null-to-putParcelable
            // path as the previous slot.
            if (Parcelable.class.isAssignableFrom(BillerResponse.class) || billerResponse == null) {
                bundle.putParcelable("BillerResponse", (Parcelable) Parcelable.class.cast(billerResponse));
            } else if (Serializable.class.isAssignableFrom(BillerResponse.class)) {
                bundle.putSerializable("BillerResponse", (Serializable) Serializable.class.cast(billerResponse));
            } else {
                throw new UnsupportedOperationException(BillerResponse.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        // putString accepts a null mode, so a null passed to the constructor reaches the Bundle as
        // a present key with a null value.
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

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || NotificationToTransactionDetailsArgs.class != obj.getClass()) {
            return false;
        }
        NotificationToTransactionDetailsArgs notificationToTransactionDetailsArgs = (NotificationToTransactionDetailsArgs) obj;
        // Key presence is compared before each value, because a removed key and a key mapped to
        // null both read back as null. Fields are checked in constructor order and stop at the
        // first difference.
        if (this.arguments.containsKey("TransDetails") != notificationToTransactionDetailsArgs.arguments.containsKey("TransDetails")) {
            return false;
        }
        if (getTransDetails() != null ? !getTransDetails().equals(notificationToTransactionDetailsArgs.getTransDetails()) : notificationToTransactionDetailsArgs.getTransDetails() != null) {
            return false;
        }
        if (this.arguments.containsKey("ResponseSavePayee") != notificationToTransactionDetailsArgs.arguments.containsKey("ResponseSavePayee")) {
            return false;
        }
        if (getResponseSavePayee() != null ? !getResponseSavePayee().equals(notificationToTransactionDetailsArgs.getResponseSavePayee()) : notificationToTransactionDetailsArgs.getResponseSavePayee() != null) {
            return false;
        }
        if (this.arguments.containsKey("BillerResponse") != notificationToTransactionDetailsArgs.arguments.containsKey("BillerResponse")) {
            return false;
        }
        if (getBillerResponse() != null ? !getBillerResponse().equals(notificationToTransactionDetailsArgs.getBillerResponse()) : notificationToTransactionDetailsArgs.getBillerResponse() != null) {
            return false;
        }
        if (this.arguments.containsKey("mode") != notificationToTransactionDetailsArgs.arguments.containsKey("mode")) {
            return false;
        }
        if (getMode() != null ? !getMode().equals(notificationToTransactionDetailsArgs.getMode()) : notificationToTransactionDetailsArgs.getMode() != null) {
            return false;
        }
        if (this.arguments.containsKey("checkStatus") != notificationToTransactionDetailsArgs.arguments.containsKey("checkStatus")) {
            return false;
        }
        if (getCheckStatus() != null ? !getCheckStatus().equals(notificationToTransactionDetailsArgs.getCheckStatus()) : notificationToTransactionDetailsArgs.getCheckStatus() != null) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result = 1;
        // The fold starts at 1 and multiplies by 31 before each step. With every value null, it
        // gives 31, 961, 29791, 923521, 28629151, and then 887503681 plus the action id, all in
        // wrapping int arithmetic.
        result = result * 31 + (getTransDetails() != null ? getTransDetails().hashCode() : 0);
        result = result * 31 + (getResponseSavePayee() != null ? getResponseSavePayee().hashCode() : 0);
        result = result * 31 + (getBillerResponse() != null ? getBillerResponse().hashCode() : 0);
        result = result * 31 + (getMode() != null ? getMode().hashCode() : 0);
        result = result * 31 + (getCheckStatus() != null ? getCheckStatus().hashCode() : 0);
        result = result * 31 + R.id.action_NotificationFragment_to_TransactionDetailsFragment;
        return result;
    }

    @Override
    public final String toString() {
        // Prints the values through the getters, so null slots show as "null" and an empty
        // checkStatus shows as nothing.
        return "ActionNotificationFragmentToTransactionDetailsFragment(actionId=" + R.id.action_NotificationFragment_to_TransactionDetailsFragment + "){TransDetails=" + getTransDetails() + ", ResponseSavePayee=" + getResponseSavePayee() + ", BillerResponse=" + getBillerResponse() + ", mode=" + getMode() + ", checkStatus=" + getCheckStatus() + "}";
    }
}
