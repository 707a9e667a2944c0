/*
 * Packages the arguments for one navigation action, from the auto-load status screen to the
 * transaction details screen, which the navigation library reads through getActionId and
 * getArguments. The constructor fills one map under five fixed keys. getArguments copies each key
 * into a Bundle, choosing Parcelable or Serializable storage from the declared class of the value.
 * The getters, equals, hashCode and toString all read the same map, so a key renamed in one place
 * must be renamed in all of them.
 */
package com.bravevex.dorvoZo.view;

import android.os.Bundle;
import android.os.Parcelable;

import com.yesbank.yespaynext.R;
import com.bravevex.Billpayments.ElectricityBills.model.BillerResponse;
import com.bravevex.SendMoney.UpiPayAmount.model.ResponseSendMoney;
import com.bravevex.SendMoney.payupi.model.ResponseSavePayee;

import java.io.Serializable;
import java.util.HashMap;

import androidx.activity.CommonHelpers;
import androidx.camera.camera2.internal.UiHelpers;
import androidx.navigation.NavDirections;

public final class DorvoZoAutoLoadStatusToTransactionDetailsAction implements NavDirections {
    /**
     * Untyped map from argument name to value; the getters cast values back to their declared
     * types, so a value of the wrong type under a key fails with ClassCastException when it is
     * read.
     */
    public final HashMap arguments;

    /**
     * Only TransDetails comes from the caller; every other key is filled here, so for objects
     * built this way each containsKey check in getArguments and equals is true.
     */
    public DorvoZoAutoLoadStatusToTransactionDetailsAction(ResponseSendMoney transDetails) {
        this.arguments = new HashMap();
        this.arguments.put("TransDetails", transDetails);
        // Stored as null rather than left out, so the key still reaches the Bundle, carrying null.
        this.arguments.put("ResponseSavePayee", null);
        this.arguments.put("BillerResponse", null);
        this.arguments.put("mode", "liteAutoload");
        this.arguments.put("checkStatus", "");
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("TransDetails")) {
            ResponseSendMoney transDetails = (ResponseSendMoney) this.arguments.get("TransDetails");
            // The Serializable branch is taken only for a non-null value whose class is not
            // Parcelable; a null value always falls through to putParcelable, so for example a
            // null TransDetails is written as putParcelable("TransDetails", null).
            if (!Parcelable.class.isAssignableFrom(ResponseSendMoney.class) && transDetails != null) {
                if (Serializable.class.isAssignableFrom(ResponseSendMoney.class)) {
                    bundle.putSerializable("TransDetails", (Serializable) Serializable.class.cast(transDetails));
                } else {
                    // Thrown only from here, when the Bundle is built, and only for a non-null
                    // value whose class is neither Parcelable nor Serializable; construction does
                    // not check this.
                    throw new UnsupportedOperationException(UiHelpers.classNameMessage(ResponseSendMoney.class, new StringBuilder(), " must implement Parcelable or Serializable or must be an Enum."));
                }
            } else {
                bundle.putParcelable("TransDetails", (Parcelable) Parcelable.class.cast(transDetails));
            }
        }
        // Built through the constructor this value is null, so it takes the putParcelable path
        // with null.
        if (this.arguments.containsKey("ResponseSavePayee")) {
            ResponseSavePayee savePayee = (ResponseSavePayee) this.arguments.get("ResponseSavePayee");
            if (!Parcelable.class.isAssignableFrom(ResponseSavePayee.class) && savePayee != null) {
                if (Serializable.class.isAssignableFrom(ResponseSavePayee.class)) {
                    bundle.putSerializable("ResponseSavePayee", (Serializable) Serializable.class.cast(savePayee));
                } else {
                    throw new UnsupportedOperationException(UiHelpers.classNameMessage(ResponseSavePayee.class, new StringBuilder(), " must implement Parcelable or Serializable or must be an Enum."));
                }
            } else {
                bundle.putParcelable("ResponseSavePayee", (Parcelable) Parcelable.class.cast(savePayee));
            }
        }
        // Same case as ResponseSavePayee: null from the constructor, written through
        // putParcelable.
        if (this.arguments.containsKey("BillerResponse")) {
            BillerResponse billerResponse = (BillerResponse) this.arguments.get("BillerResponse");
            if (!Parcelable.class.isAssignableFrom(BillerResponse.class) && billerResponse != null) {
                if (Serializable.class.isAssignableFrom(BillerResponse.class)) {
                    bundle.putSerializable("BillerResponse", (Serializable) Serializable.class.cast(billerResponse));
                } else {
                    throw new UnsupportedOperationException(UiHelpers.classNameMessage(BillerResponse.class, new StringBuilder(), " must implement Parcelable or Serializable or must be an Enum."));
                }
            } else {
                bundle.putParcelable("BillerResponse", (Parcelable) Parcelable.class.cast(billerResponse));
            }
        }
        // Strings need no Parcelable or Serializable check; mode is always "liteAutoload" and
        // checkStatus is the empty string for objects made by the constructor.
        if (this.arguments.containsKey("mode")) {
            bundle.putString("mode", (String) this.arguments.get("mode"));
        }
        if (this.arguments.containsKey("checkStatus")) {
            bundle.putString("checkStatus", (String) this.arguments.get("checkStatus"));
        }
        return bundle;
    }

    @Override
    public final int getActionId() {
        // The same resource id is folded into hashCode and printed by toString.
        return R.id.action_DorvoZoAutoLoadStatusFragment_to_transactionDetailsFragment;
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
        // Needs the exact same class, so a subclass instance never compares equal.
        if (obj == null || DorvoZoAutoLoadStatusToTransactionDetailsAction.class != obj.getClass()) {
            return false;
        }
        DorvoZoAutoLoadStatusToTransactionDetailsAction checkStatusToTransactionDetailsAction = (DorvoZoAutoLoadStatusToTransactionDetailsAction) obj;
        // For each key, equality needs the same key presence and then equal values, where two
        // nulls count as equal; the action id is not compared because it is fixed for the class.
        if (this.arguments.containsKey("TransDetails") != checkStatusToTransactionDetailsAction.arguments.containsKey("TransDetails")) {
            return false;
        }
        if (getTransDetails() != null ? !getTransDetails().equals(checkStatusToTransactionDetailsAction.getTransDetails()) : checkStatusToTransactionDetailsAction.getTransDetails() != null) {
            return false;
        }
        if (this.arguments.containsKey("ResponseSavePayee") != checkStatusToTransactionDetailsAction.arguments.containsKey("ResponseSavePayee")) {
            return false;
        }
        if (getResponseSavePayee() != null ? !getResponseSavePayee().equals(checkStatusToTransactionDetailsAction.getResponseSavePayee()) : checkStatusToTransactionDetailsAction.getResponseSavePayee() != null) {
            return false;
        }
        if (this.arguments.containsKey("BillerResponse") != checkStatusToTransactionDetailsAction.arguments.containsKey("BillerResponse")) {
            return false;
        }
        if (getBillerResponse() != null ? !getBillerResponse().equals(checkStatusToTransactionDetailsAction.getBillerResponse()) : checkStatusToTransactionDetailsAction.getBillerResponse() != null) {
            return false;
        }
        if (this.arguments.containsKey("mode") != checkStatusToTransactionDetailsAction.arguments.containsKey("mode")) {
            return false;
        }
        if (getMode() != null ? !getMode().equals(checkStatusToTransactionDetailsAction.getMode()) : checkStatusToTransactionDetailsAction.getMode() != null) {
            return false;
        }
        if (this.arguments.containsKey("checkStatus") != checkStatusToTransactionDetailsAction.arguments.containsKey("checkStatus")) {
            return false;
        }
        if (getCheckStatus() != null ? !getCheckStatus().equals(checkStatusToTransactionDetailsAction.getCheckStatus()) : checkStatusToTransactionDetailsAction.getCheckStatus() != null) {
            return false;
        }
        return true;
    }

    public final ResponseSavePayee getResponseSavePayee() {
        return (ResponseSavePayee) this.arguments.get("ResponseSavePayee");
    }

    public final ResponseSendMoney getTransDetails() {
        return (ResponseSendMoney) this.arguments.get("TransDetails");
    }

    @Override
    public final int hashCode() {
        // Values are chained with multiplier 31, starting from TransDetails hash plus 31, and null
        // counts as 0. With three null objects and mode hash m, the first argument is
        // ((((0+31)*31+0)*31+0)*31+m)*31; the checkStatus hash, the multiplier and the action id
        // are passed on to CommonHelpers.hashStep with it.
        return CommonHelpers.hashStep((((((getTransDetails() != null ? getTransDetails().hashCode() : 0) + 31) * 31
                + (getResponseSavePayee() != null ? getResponseSavePayee().hashCode() : 0)) * 31
                + (getBillerResponse() != null ? getBillerResponse().hashCode() : 0)) * 31
                + (getMode() != null ? getMode().hashCode() : 0)) * 31,
                getCheckStatus() != null ? getCheckStatus().hashCode() : 0, 31,
                R.id.action_DorvoZoAutoLoadStatusFragment_to_transactionDetailsFragment);
    }

    @Override
    public final String toString() {
        // Each value is appended through StringBuilder.append(Object), so a null argument prints
        // as the text "null".
        StringBuilder sb = CommonHelpers.newBuilder("ActionDorvoZoAutoLoadStatusFragmentToTransactionDetailsFragment(actionId=", R.id.action_DorvoZoAutoLoadStatusFragment_to_transactionDetailsFragment, "){TransDetails=");
        sb.append(getTransDetails());
        sb.append(", ResponseSavePayee=");
        sb.append(getResponseSavePayee());
        sb.append(", BillerResponse=");
        sb.append(getBillerResponse());
        sb.append(", mode=");
        sb.append(getMode());
        sb.append(", checkStatus=");
        sb.append(getCheckStatus());
        sb.append("}");
        return sb.toString();
    }
}
