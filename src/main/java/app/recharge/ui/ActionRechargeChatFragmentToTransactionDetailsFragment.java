/*
 * Navigation directions for the move from the recharge chat screen to the transaction details
 * screen, built from one send-money response. The constructor also stores a null payee response, a
 * null biller response, a mode of "rechargeBillInvoice" and an empty check-status string.
 * getArguments turns the five entries into a Bundle, choosing parcelable or serializable storage
 * for each object type. equals, hashCode and toString read the same entries through the getters.
 */
package app.recharge.ui;

import android.os.Bundle;
import android.os.Parcelable;

import com.yesbank.yespaynext.R;
import com.bravevex.Billpayments.ElectricityBills.model.BillerResponse;
import com.bravevex.SendMoney.UpiPayAmount.model.ResponseSendMoney;
import com.bravevex.SendMoney.payupi.model.ResponseSavePayee;

import java.io.Serializable;
import java.util.HashMap;

public final class ActionRechargeChatFragmentToTransactionDetailsFragment implements androidx.navigation.NavDirections {
    /**
     * Raw, public map from argument key to value. With no setters in the class, other code can
     * only change arguments by writing here, and whatever it writes is copied into the bundle.
     */
    public final HashMap arguments = new HashMap();

    /**
     * Only the transaction details come from the caller; the other four entries are fixed here.
     */
    public ActionRechargeChatFragmentToTransactionDetailsFragment(ResponseSendMoney responseSendMoney) {
        this.arguments.put("TransDetails", responseSendMoney);
        // Putting null still creates the key, so containsKey is true and getArguments writes an
        // entry for it.
        this.arguments.put("ResponseSavePayee", null);
        this.arguments.put("BillerResponse", null);
        this.arguments.put("mode", "rechargeBillInvoice");
        this.arguments.put("checkStatus", "");
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("TransDetails")) {
            ResponseSendMoney responseSendMoney = (ResponseSendMoney) this.arguments.get("TransDetails");
            // A null value goes to putParcelable whatever the class, so the key is present in the
            // bundle with a null value. A non-null value must be Parcelable or Serializable, or
            // the exception below is thrown while the bundle is being built.
            if (Parcelable.class.isAssignableFrom(ResponseSendMoney.class) || responseSendMoney == null) {
                bundle.putParcelable("TransDetails", (Parcelable) Parcelable.class.cast(responseSendMoney));
            } else if (Serializable.class.isAssignableFrom(ResponseSendMoney.class)) {
                bundle.putSerializable("TransDetails", (Serializable) Serializable.class.cast(responseSendMoney));
            } else {
                throw new UnsupportedOperationException(androidx.camera.camera2.internal.UiHelpers.classNameMessage(ResponseSendMoney.class,
                        new StringBuilder(), " must implement Parcelable or Serializable or must be an Enum."));
            }
        }
        // With the constructor's null value, this stores a null parcelable under
        // "ResponseSavePayee" unless other code has replaced it in the map.
        if (this.arguments.containsKey("ResponseSavePayee")) {
            ResponseSavePayee responseSavePayee = (ResponseSavePayee) this.arguments.get("ResponseSavePayee");
            if (Parcelable.class.isAssignableFrom(ResponseSavePayee.class) || responseSavePayee == null) {
                bundle.putParcelable("ResponseSavePayee", (Parcelable) Parcelable.class.cast(responseSavePayee));
            } else if (Serializable.class.isAssignableFrom(ResponseSavePayee.class)) {
                bundle.putSerializable("ResponseSavePayee", (Serializable) Serializable.class.cast(responseSavePayee));
            } else {
                throw new UnsupportedOperationException(androidx.camera.camera2.internal.UiHelpers.classNameMessage(ResponseSavePayee.class,
                        new StringBuilder(), " must implement Parcelable or Serializable or must be an Enum."));
            }
        }
        // Same handling for the biller response, which the constructor also leaves null.
        if (this.arguments.containsKey("BillerResponse")) {
            BillerResponse billerResponse = (BillerResponse) this.arguments.get("BillerResponse");
            if (Parcelable.class.isAssignableFrom(BillerResponse.class) || billerResponse == null) {
                bundle.putParcelable("BillerResponse", (Parcelable) Parcelable.class.cast(billerResponse));
            } else if (Serializable.class.isAssignableFrom(BillerResponse.class)) {
                bundle.putSerializable("BillerResponse", (Serializable) Serializable.class.cast(billerResponse));
            } else {
                throw new UnsupportedOperationException(androidx.camera.camera2.internal.UiHelpers.classNameMessage(BillerResponse.class,
                        new StringBuilder(), " must implement Parcelable or Serializable or must be an Enum."));
            }
        }
        if (this.arguments.containsKey("mode")) {
            bundle.putString("mode", (String) this.arguments.get("mode"));
        }
        // The check-status entry is an empty string by default and is written as is.
        if (this.arguments.containsKey("checkStatus")) {
            bundle.putString("checkStatus", (String) this.arguments.get("checkStatus"));
        }
        return bundle;
    }

    @Override
    public final int getActionId() {
        // The id is also passed into hashCode and printed by toString.
        return R.id.action_RechargeChatFragment_to_TransactionDetailsFragment;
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

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ActionRechargeChatFragmentToTransactionDetailsFragment actionRechargeChatFragmentToTransactionDetailsFragment = (ActionRechargeChatFragmentToTransactionDetailsFragment) obj;
        // Each of the five keys is checked for presence and then for a null-safe equal value, in
        // constructor order; the first difference returns false.
        if (this.arguments.containsKey("TransDetails") != actionRechargeChatFragmentToTransactionDetailsFragment.arguments.containsKey("TransDetails")) {
            return false;
        }
        // Uses ResponseSendMoney.equals, so two separately built responses with the same content
        // match only if that method compares content.
        if (getTransDetails() != null ? !getTransDetails().equals(actionRechargeChatFragmentToTransactionDetailsFragment.getTransDetails()) : actionRechargeChatFragmentToTransactionDetailsFragment.getTransDetails() != null) {
            return false;
        }
        if (this.arguments.containsKey("ResponseSavePayee") != actionRechargeChatFragmentToTransactionDetailsFragment.arguments.containsKey("ResponseSavePayee")) {
            return false;
        }
        if (getResponseSavePayee() != null ? !getResponseSavePayee().equals(actionRechargeChatFragmentToTransactionDetailsFragment.getResponseSavePayee()) : actionRechargeChatFragmentToTransactionDetailsFragment.getResponseSavePayee() != null) {
            return false;
        }
        if (this.arguments.containsKey("BillerResponse") != actionRechargeChatFragmentToTransactionDetailsFragment.arguments.containsKey("BillerResponse")) {
            return false;
        }
        if (getBillerResponse() != null ? !getBillerResponse().equals(actionRechargeChatFragmentToTransactionDetailsFragment.getBillerResponse()) : actionRechargeChatFragmentToTransactionDetailsFragment.getBillerResponse() != null) {
            return false;
        }
        if (this.arguments.containsKey("mode") != actionRechargeChatFragmentToTransactionDetailsFragment.arguments.containsKey("mode")) {
            return false;
        }
        if (getMode() != null ? !getMode().equals(actionRechargeChatFragmentToTransactionDetailsFragment.getMode()) : actionRechargeChatFragmentToTransactionDetailsFragment.getMode() != null) {
            return false;
        }
        if (this.arguments.containsKey("checkStatus") != actionRechargeChatFragmentToTransactionDetailsFragment.arguments.containsKey("checkStatus")) {
            return false;
        }
        if (getCheckStatus() != null ? !getCheckStatus().equals(actionRechargeChatFragmentToTransactionDetailsFragment.getCheckStatus()) : actionRechargeChatFragmentToTransactionDetailsFragment.getCheckStatus() != null) {
            return false;
        }
        return true;
    }

    /**
     * Returns null for a fresh instance, because the constructor stores null under this key.
     */
    public final ResponseSavePayee getResponseSavePayee() {
        return (ResponseSavePayee) this.arguments.get("ResponseSavePayee");
    }

    /**
     * Holds the caller's send-money response, or null if the constructor was given null.
     */
    public final ResponseSendMoney getTransDetails() {
        return (ResponseSendMoney) this.arguments.get("TransDetails");
    }

    @Override
    public final int hashCode() {
        // Nulls add 0, and the empty check-status string hashes to 0. For a fresh instance with
        // transaction hash t and mode hash m, the first argument is ((((t + 31) * 31 + 0) * 31 +
        // 0) * 31 + m) * 31, passed with 0 and the action id.
        return androidx.activity.CommonHelpers.hashStep((((((getTransDetails() != null ? getTransDetails().hashCode() : 0) + 31) * 31 + (getResponseSavePayee() != null ? getResponseSavePayee().hashCode() : 0)) * 31 + (getBillerResponse() != null ? getBillerResponse().hashCode() : 0)) * 31 + (getMode() != null ? getMode().hashCode() : 0)) * 31, getCheckStatus() != null ? getCheckStatus().hashCode() : 0, 31, R.id.action_RechargeChatFragment_to_TransactionDetailsFragment);
    }

    @Override
    public final String toString() {
        // Lists the action id and the five values in the same key order used everywhere else in
        // the class.
        return androidx.activity.CommonHelpers.newBuilder("ActionRechargeChatFragmentToTransactionDetailsFragment(actionId=", R.id.action_RechargeChatFragment_to_TransactionDetailsFragment, "){TransDetails=").append(getTransDetails()).append(", ResponseSavePayee=").append(getResponseSavePayee()).append(", BillerResponse=").append(getBillerResponse()).append(", mode=").append(getMode()).append(", checkStatus=").append(getCheckStatus()).append("}").toString();
    }
}
