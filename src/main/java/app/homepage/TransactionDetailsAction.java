package app.homepage;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.yesbank.yespaynext.R;
import com.bravevex.Billpayments.ElectricityBills.model.BillerResponse;
import com.bravevex.SendMoney.UpiPayAmount.model.ResponseSendMoney;
import com.bravevex.SendMoney.payupi.model.ResponseSavePayee;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Directions from home to transaction details. This constructor always leaves ResponseSavePayee
 * and BillerResponse null, and checkStatus defaults to an empty string.
 */
public final class TransactionDetailsAction implements NavDirections {

    public final HashMap arguments = new HashMap();

    public TransactionDetailsAction(ResponseSendMoney TransDetails,
            String mode) {
        // Neither TransDetails nor mode is checked for null, so both keys are present even when
        // their values are null.
        arguments.put("TransDetails", TransDetails);
        arguments.put("ResponseSavePayee", null);
        arguments.put("BillerResponse", null);
        this.arguments.put("mode", mode);
        arguments.put("checkStatus", "");
    }

    @Override
    public Bundle getArguments() {
        Bundle __result = new Bundle();
        if (arguments.containsKey("TransDetails")) {
            ResponseSendMoney TransDetails = (ResponseSendMoney) arguments.get("TransDetails");
            // A null value always takes the Parcelable branch, since casting null succeeds. A
            // non-null value whose type is neither Parcelable nor Serializable throws here, when
            // navigating, not at construction.
            if (Parcelable.class.isAssignableFrom(ResponseSendMoney.class) || TransDetails == null) {
                __result.putParcelable("TransDetails", Parcelable.class.cast(TransDetails));
            } else if (Serializable.class.isAssignableFrom(ResponseSendMoney.class)) {
                __result.putSerializable("TransDetails", Serializable.class.cast(TransDetails));
            } else {
                throw new UnsupportedOperationException(ResponseSendMoney.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        if (arguments.containsKey("ResponseSavePayee")) {
            ResponseSavePayee ResponseSavePayee = (ResponseSavePayee) arguments.get("ResponseSavePayee");
            // Same rule as TransDetails: the null placed by the constructor is written as a null
            // Parcelable.
            if (Parcelable.class.isAssignableFrom(ResponseSavePayee.class) || ResponseSavePayee == null) {
                __result.putParcelable("ResponseSavePayee", Parcelable.class.cast(ResponseSavePayee));
            } else if (Serializable.class.isAssignableFrom(ResponseSavePayee.class)) {
                __result.putSerializable("ResponseSavePayee", Serializable.class.cast(ResponseSavePayee));
            } else {
                throw new UnsupportedOperationException(ResponseSavePayee.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        if (arguments.containsKey("BillerResponse")) {
            BillerResponse BillerResponse = (BillerResponse) arguments.get("BillerResponse");
            if (Parcelable.class.isAssignableFrom(BillerResponse.class) || BillerResponse == null) {
                __result.putParcelable("BillerResponse", Parcelable.class.cast(BillerResponse));
            } else if (Serializable.class.isAssignableFrom(BillerResponse.class)) {
                __result.putSerializable("BillerResponse", Serializable.class.cast(BillerResponse));
            } else {
                throw new UnsupportedOperationException(BillerResponse.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        // The mode key is always present, so a null mode is still written to the bundle.
        if (arguments.containsKey("mode")) {
            __result.putString("mode", (String) arguments.get("mode"));
        }
        if (arguments.containsKey("checkStatus")) {
            __result.putString("checkStatus", (String) arguments.get("checkStatus"));
        }
        return __result;
    }

    @Override
    public int getActionId() {
        return R.id.action_HomePageFragment_to_TransactionDetailsFragment;
    }

    @SuppressWarnings("unchecked")
    public ResponseSendMoney getTransDetails() {
        // Each getter returns the raw map value, which may be null.
        return (ResponseSendMoney) arguments.get("TransDetails");
    }

    @SuppressWarnings("unchecked")
    public ResponseSavePayee getResponseSavePayee() {
        return (ResponseSavePayee) arguments.get("ResponseSavePayee");
    }

    @SuppressWarnings("unchecked")
    public BillerResponse getBillerResponse() {
        return (BillerResponse) arguments.get("BillerResponse");
    }

    @SuppressWarnings("unchecked")
    public String getMode() {
        return (String) arguments.get("mode");
    }


    @SuppressWarnings("unchecked")
    public String getCheckStatus() {
        return (String) arguments.get("checkStatus");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        TransactionDetailsAction that = (TransactionDetailsAction) object;
        // Each argument must be present in both or absent in both, and then equal, with null equal
        // only to null. All five are compared in this order.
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
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Fields are mixed in a fixed order, and an empty checkStatus hashes to 0 just like null.
        // With every field at 0, the value before the action id is 31^6 = 887503681.
        result = 31 * result + (getTransDetails() != null ? getTransDetails().hashCode() : 0);
        result = 31 * result + (getResponseSavePayee() != null ? getResponseSavePayee().hashCode() : 0);
        result = 31 * result + (getBillerResponse() != null ? getBillerResponse().hashCode() : 0);
        result = 31 * result + (getMode() != null ? getMode().hashCode() : 0);
        result = 31 * result + (getCheckStatus() != null ? getCheckStatus().hashCode() : 0);
        result = 31 * result + getActionId();
        return result;
    }

    @Override
    public String toString() {
        return "ActionHomePageFragmentToTransactionDetailsFragment(actionId=" + getActionId() + "){"
                + "TransDetails=" + getTransDetails()
                + ", ResponseSavePayee=" + getResponseSavePayee()
                + ", BillerResponse=" + getBillerResponse()
                + ", mode=" + getMode()
                + ", checkStatus=" + getCheckStatus()
                + "}";
    }
}
