/*
 * Carries the arguments for the navigation action from the UPI pay amount screen to the
 * transaction details screen. The constructor stores three model objects, a mode string and a
 * fixed checkStatus in one arguments map. getArguments copies that map into a Bundle, picking
 * Parcelable or Serializable storage per model class. The getters, equals, hashCode and toString
 * read the same map by the same literal keys, so a key change must be made in every method at
 * once.
 */
package app.click;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.yesbank.yespaynext.R;
import com.bravevex.Billpayments.ElectricityBills.model.BillerResponse;
import com.bravevex.SendMoney.UpiPayAmount.model.ResponseSendMoney;
import com.bravevex.SendMoney.payupi.model.ResponseSavePayee;

import java.io.Serializable;
import java.util.HashMap;

public final class ActionUpiPayToTransactionDetails implements NavDirections {
    /**
     * Public and raw, so entries can be added, removed or replaced from outside. The containsKey
     * checks below are what keep a removed key out of the Bundle and out of equality.
     */
    public final HashMap arguments = new HashMap<>();

    /**
     * No argument is checked for null. Any of the four may be null and is stored as such, so each
     * getter can return null.
     */
    public ActionUpiPayToTransactionDetails(ResponseSendMoney transDetails, ResponseSavePayee responseSavePayee,
            BillerResponse billerResponse, String mode) {
        arguments.put("TransDetails", transDetails);
        arguments.put("ResponseSavePayee", responseSavePayee);
        arguments.put("BillerResponse", billerResponse);
        arguments.put("mode", mode);
        // checkStatus is not a parameter; the constructor fixes it to the same literal for every
        // instance.
        arguments.put("checkStatus", "");
    }

    @Override
    public final int getActionId() {
        return R.id.action_UpiPayAmountFragment_to_transactionDetailsFragment;
    }

    @Override
    public final Bundle getArguments() {
        // Each model argument goes through the same checks in the same order: Parcelable by
        // declared class or by a null value, then Serializable, otherwise
        // UnsupportedOperationException. A null model therefore lands as a null Parcelable under
        // its key, so the receiver still finds the key present.
        Bundle bundle = new Bundle();
        if (arguments.containsKey("TransDetails")) {
            ResponseSendMoney transDetails = (ResponseSendMoney) arguments.get("TransDetails");
            if (Parcelable.class.isAssignableFrom(ResponseSendMoney.class) || transDetails == null) {
                bundle.putParcelable("TransDetails", (Parcelable) Parcelable.class.cast(transDetails));
            } else if (Serializable.class.isAssignableFrom(ResponseSendMoney.class)) {
                bundle.putSerializable("TransDetails", (Serializable) Serializable.class.cast(transDetails));
            } else {
                throw new UnsupportedOperationException(ResponseSendMoney.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        if (arguments.containsKey("ResponseSavePayee")) {
            // The cast runs before the type checks, so a wrong type stored under this key fails
            // with ClassCastException rather than the UnsupportedOperationException below.
            ResponseSavePayee responseSavePayee = (ResponseSavePayee) arguments.get("ResponseSavePayee");
            if (Parcelable.class.isAssignableFrom(ResponseSavePayee.class) || responseSavePayee == null) {
                bundle.putParcelable("ResponseSavePayee", (Parcelable) Parcelable.class.cast(responseSavePayee));
            } else if (Serializable.class.isAssignableFrom(ResponseSavePayee.class)) {
                bundle.putSerializable("ResponseSavePayee", (Serializable) Serializable.class.cast(responseSavePayee));
            } else {
                throw new UnsupportedOperationException(ResponseSavePayee.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        if (arguments.containsKey("BillerResponse")) {
            BillerResponse billerResponse = (BillerResponse) arguments.get("BillerResponse");
            // BillerResponse follows the same dispatch as the two models above. Because the check
            // uses the class and not the value, the outcome depends only on which interface
            // BillerResponse implements.
            if (Parcelable.class.isAssignableFrom(BillerResponse.class) || billerResponse == null) {
                bundle.putParcelable("BillerResponse", (Parcelable) Parcelable.class.cast(billerResponse));
            } else if (Serializable.class.isAssignableFrom(BillerResponse.class)) {
                bundle.putSerializable("BillerResponse", (Serializable) Serializable.class.cast(billerResponse));
            } else {
                throw new UnsupportedOperationException(BillerResponse.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        // Strings skip the dispatch; a null mode is written into the Bundle as a null String under
        // its key.
        if (arguments.containsKey("mode")) {
            bundle.putString("mode", (String) arguments.get("mode"));
        }
        if (arguments.containsKey("checkStatus")) {
            bundle.putString("checkStatus", (String) arguments.get("checkStatus"));
        }
        return bundle;
    }

    public final ResponseSendMoney getTransDetails() {
        // Casts without checking; the other getters follow the same pattern for their keys.
        return (ResponseSendMoney) arguments.get("TransDetails");
    }

    public final ResponseSavePayee getResponseSavePayee() {
        return (ResponseSavePayee) arguments.get("ResponseSavePayee");
    }

    public final BillerResponse getBillerResponse() {
        return (BillerResponse) arguments.get("BillerResponse");
    }

    public final String getMode() {
        return (String) arguments.get("mode");
    }

    public final String getCheckStatus() {
        return (String) arguments.get("checkStatus");
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // Requires the exact same class, so an object of any other class never equals this one,
        // even with identical arguments.
        if (object != null && getClass() == object.getClass()) {
            ActionUpiPayToTransactionDetails that = (ActionUpiPayToTransactionDetails) object;
            // For each of the five keys, presence is compared first, then the value by null-safe
            // equals. The first mismatch returns false, and reaching the end means all five
            // matched.
            if (arguments.containsKey("TransDetails") != that.arguments.containsKey("TransDetails")) {
                return false;
            }
            if (getTransDetails() != null ? !getTransDetails().equals(that.getTransDetails()) : that.getTransDetails() != null) {
                return false;
            }
            if (arguments.containsKey("ResponseSavePayee") != that.arguments.containsKey("ResponseSavePayee")) {
                return false;
            }
            if (getResponseSavePayee() != null ? !getResponseSavePayee().equals(that.getResponseSavePayee()) : that.getResponseSavePayee() != null) {
                return false;
            }
            if (arguments.containsKey("BillerResponse") != that.arguments.containsKey("BillerResponse")) {
                return false;
            }
            if (getBillerResponse() != null ? !getBillerResponse().equals(that.getBillerResponse()) : that.getBillerResponse() != null) {
                return false;
            }
            if (arguments.containsKey("mode") != that.arguments.containsKey("mode")) {
                return false;
            }
            if (getMode() != null ? !getMode().equals(that.getMode()) : that.getMode() != null) {
                return false;
            }
            if (arguments.containsKey("checkStatus") != that.arguments.containsKey("checkStatus")) {
                return false;
            }
            if (getCheckStatus() != null ? !getCheckStatus().equals(that.getCheckStatus()) : that.getCheckStatus() != null) {
                return false;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        int result = 1;
        // Folds the five argument hashes in constructor order, then the action id, each step as 31
        // * result + h, with null counting as 0. Example with all five hashes 0: 1, 31, 961,
        // 29791, 923521, 28629151, then 887503681 + actionId, which can wrap in int.
        result = 31 * result + (getTransDetails() != null ? getTransDetails().hashCode() : 0);
        result = 31 * result + (getResponseSavePayee() != null ? getResponseSavePayee().hashCode() : 0);
        result = 31 * result + (getBillerResponse() != null ? getBillerResponse().hashCode() : 0);
        result = 31 * result + (getMode() != null ? getMode().hashCode() : 0);
        result = 31 * result + (getCheckStatus() != null ? getCheckStatus().hashCode() : 0);
        result = 31 * result + getActionId();
        return result;
    }

    @Override
    public final String toString() {
        // Lists the action id and all five arguments, using each value's own toString, or "null".
        return "ActionUpiPayAmountFragmentToTransactionDetailsFragment(actionId=" + getActionId() + "){"
                + "TransDetails=" + getTransDetails()
                + ", ResponseSavePayee=" + getResponseSavePayee()
                + ", BillerResponse=" + getBillerResponse()
                + ", mode=" + getMode()
                + ", checkStatus=" + getCheckStatus()
                + "}";
    }
}
