/*
 * Navigation direction from the bill status screen to the transaction details screen. The
 * constructor takes a ResponseSendMoney, a BillerResponse and a mode, and sets two more entries
 * itself: ResponseSavePayee as null and checkStatus as an empty string. getArguments turns the
 * five map entries into a Bundle, placing each object through Parcelable or Serializable depending
 * on its declared class. The getters, equals, hashCode and toString read from the same map.
 */
package com.bravevex.Billpayments.ElectricityBills.view;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.yesbank.yespaynext.R;
import com.bravevex.Billpayments.ElectricityBills.model.BillerResponse;
import com.bravevex.SendMoney.UpiPayAmount.model.ResponseSendMoney;
import com.bravevex.SendMoney.payupi.model.ResponseSavePayee;

import java.io.Serializable;
import java.util.HashMap;

public final class ActionBillStatusToTransactionDetails implements NavDirections {
    /**
     * Holds all five entries under the same keys that getArguments writes. Because the map is
     * public, code outside this class can add or remove keys and so change what the Bundle
     * contains.
     */
    public final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public ActionBillStatusToTransactionDetails(ResponseSendMoney TransDetails, BillerResponse BillerResponse, String mode) {
        arguments.put("TransDetails", TransDetails);
        // Stored explicitly even though it is null, so containsKey is true and getArguments still
        // writes a null entry for this key.
        arguments.put("ResponseSavePayee", null);
        arguments.put("BillerResponse", BillerResponse);
        arguments.put("mode", mode);
        // An empty string rather than null, so getCheckStatus returns "" and the Bundle carries a
        // non-null string for this key.
        arguments.put("checkStatus", "");
    }

    @SuppressWarnings("unchecked")
    @Override
    public int getActionId() {
        return R.id.action_BillStatusFragment_to_TransactionDetailsFragment;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Bundle getArguments() {
        Bundle __result = new Bundle();
        if (arguments.containsKey("TransDetails")) {
            ResponseSendMoney TransDetails = (ResponseSendMoney) arguments.get("TransDetails");
            // Parcelable is tried first, then Serializable. The test uses the declared class, not
            // the runtime object, so every non-null value takes the same branch.
            if (Parcelable.class.isAssignableFrom(ResponseSendMoney.class) || TransDetails == null) {
                __result.putParcelable("TransDetails", (Parcelable) Parcelable.class.cast(TransDetails));
            } else if (Serializable.class.isAssignableFrom(ResponseSendMoney.class)) {
                __result.putSerializable("TransDetails", (Serializable) Serializable.class.cast(TransDetails));
            } else {
                throw new UnsupportedOperationException(ResponseSendMoney.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        if (arguments.containsKey("ResponseSavePayee")) {
            ResponseSavePayee ResponseSavePayee = (ResponseSavePayee) arguments.get("ResponseSavePayee");
            // The constructor stores null here, so this branch runs and puts a null Parcelable
            // unless the map was changed from outside.
            if (Parcelable.class.isAssignableFrom(ResponseSavePayee.class) || ResponseSavePayee == null) {
                __result.putParcelable("ResponseSavePayee", (Parcelable) Parcelable.class.cast(ResponseSavePayee));
            } else if (Serializable.class.isAssignableFrom(ResponseSavePayee.class)) {
                __result.putSerializable("ResponseSavePayee", (Serializable) Serializable.class.cast(ResponseSavePayee));
            } else {
                // Reached only when the value is non-null and its declared class implements
                // neither interface. The exception then stops the whole Bundle from being built.
                throw new UnsupportedOperationException(ResponseSavePayee.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        if (arguments.containsKey("BillerResponse")) {
            BillerResponse BillerResponse = (BillerResponse) arguments.get("BillerResponse");
            if (Parcelable.class.isAssignableFrom(BillerResponse.class) || BillerResponse == null) {
                __result.putParcelable("BillerResponse", (Parcelable) Parcelable.class.cast(BillerResponse));
            } else if (Serializable.class.isAssignableFrom(BillerResponse.class)) {
                __result.putSerializable("BillerResponse", (Serializable) Serializable.class.cast(BillerResponse));
            } else {
                throw new UnsupportedOperationException(BillerResponse.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        if (arguments.containsKey("mode")) {
            String mode = (String) arguments.get("mode");
            __result.putString("mode", mode);
        }
        // Strings need no choice of type and go straight in with putString, null included.
        if (arguments.containsKey("checkStatus")) {
            String checkStatus = (String) arguments.get("checkStatus");
            __result.putString("checkStatus", checkStatus);
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    public ResponseSendMoney getTransDetails() {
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
    @SuppressWarnings("unchecked")
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        ActionBillStatusToTransactionDetails that = (ActionBillStatusToTransactionDetails) object;
        // Each field is compared as a pair: key presence first, then value with a null-safe
        // equals, because get cannot tell a missing key from a key mapped to null.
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
    @SuppressWarnings("unchecked")
    public int hashCode() {
        int result = 1;
        // Example with every object null, mode "a" and checkStatus "": 1 becomes 31, then 961,
        // then 29791, then 31*29791+97 = 923618, then 31*923618+0 = 28632158, then 31 times that
        // plus the action id, wrapping on int overflow.
        result = 31 * result + (getTransDetails() != null ? getTransDetails().hashCode() : 0);
        result = 31 * result + (getResponseSavePayee() != null ? getResponseSavePayee().hashCode() : 0);
        result = 31 * result + (getBillerResponse() != null ? getBillerResponse().hashCode() : 0);
        result = 31 * result + (getMode() != null ? getMode().hashCode() : 0);
        result = 31 * result + (getCheckStatus() != null ? getCheckStatus().hashCode() : 0);
        // The action id is a constant for this class. It shifts every hash by the same amount and
        // never separates two instances that equals treats as equal.
        result = 31 * result + getActionId();
        return result;
    }

    @Override
    public String toString() {
        // The label names the two fragments, not this class.
        return "ActionBillStatusFragmentToTransactionDetailsFragment(actionId=" + getActionId() + "){" + "TransDetails=" + getTransDetails()
                + ", ResponseSavePayee=" + getResponseSavePayee()
                + ", BillerResponse=" + getBillerResponse()
                + ", mode=" + getMode()
                + ", checkStatus=" + getCheckStatus()
                + "}";
    }
}
