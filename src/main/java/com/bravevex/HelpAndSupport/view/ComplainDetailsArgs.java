/*
 * Packages the arguments for the navigation action whose id getActionId returns: a
 * ResponseSendMoney and a complaint reason string. The constructor fills a key-to-value map.
 * getArguments turns that map into a Bundle for the navigation library, and the typed getters read
 * the same keys back. equals, hashCode and toString all read through the getters, so two instances
 * match when they carry equal values under the same keys.
 */
package com.bravevex.HelpAndSupport.view;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.yesbank.yespaynext.R;
import com.bravevex.SendMoney.UpiPayAmount.model.ResponseSendMoney;

import java.io.Serializable;
import java.util.HashMap;

public final class ComplainDetailsArgs implements NavDirections {
    /**
     * Holds each argument under a fixed string key; getArguments, the getters, equals and hashCode
     * all look values up by these same keys, so renaming a key in one place but not the others
     * would drop that value.
     */
    public final HashMap arguments;

    /**
     * Both keys are stored even when a value is null, so containsKey is true for each of them on a
     * freshly built instance.
     */
    public ComplainDetailsArgs(ResponseSendMoney responseSendMoney, String complaintReason) {
        this.arguments = new HashMap();
        this.arguments.put("responseSendMoney", responseSendMoney);
        this.arguments.put("complaintReason", complaintReason);
    }

    @Override
    public final int getActionId() {
        return R.id.action_raiseComplainFragment_to_complainDetailsFragment;
    }

    /**
     * Builds a new Bundle on each call from the current contents of the map.
     */
    @Override
    public final Bundle getArguments() {
        Bundle __outBundle = new Bundle();
        if (this.arguments.containsKey("responseSendMoney")) {
            ResponseSendMoney responseSendMoney = (ResponseSendMoney)this.arguments.get("responseSendMoney");
            // The choice depends on the declared class, not the runtime value: if
            // ResponseSendMoney implements Parcelable the value goes in with putParcelable, and a
            // null value also takes this branch, since Parcelable.class.cast(null) returns null.
            if (Parcelable.class.isAssignableFrom(ResponseSendMoney.class) || responseSendMoney == null) {
                __outBundle.putParcelable("responseSendMoney", (Parcelable)Parcelable.class.cast(responseSendMoney));
            } else {
                // Reached only for a non-null value of a class that is not Parcelable; if the
                // class is not Serializable either, it has no Bundle form, so the call throws
                // UnsupportedOperationException instead of returning a Bundle.
                if (!Serializable.class.isAssignableFrom(ResponseSendMoney.class)) {
                    throw new UnsupportedOperationException(androidx.camera.camera2.internal.UiHelpers.classNameMessage(ResponseSendMoney.class, new StringBuilder(), " must implement Parcelable or Serializable or must be an Enum."));
                }

                __outBundle.putSerializable("responseSendMoney", (Serializable)Serializable.class.cast(responseSendMoney));
            }
        }

        // The reason is a plain String, so it goes in directly; a null reason is stored as null
        // under the key.
        if (this.arguments.containsKey("complaintReason")) {
            __outBundle.putString("complaintReason", (String)this.arguments.get("complaintReason"));
        }

        return __outBundle;
    }

    public final ResponseSendMoney getResponseSendMoney() {
        return (ResponseSendMoney)this.arguments.get("responseSendMoney");
    }

    public final String getComplaintReason() {
        return (String)this.arguments.get("complaintReason");
    }

    /**
     * Checks key presence, then value, for each argument in turn and returns false at the first
     * mismatch; a key absent in both counts as a match, since both getters then return null.
     */
    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object != null && this.getClass() == object.getClass()) {
            ComplainDetailsArgs that = (ComplainDetailsArgs)object;
            if (this.arguments.containsKey("responseSendMoney") != that.arguments.containsKey("responseSendMoney")) {
                return false;
            } else if (this.getResponseSendMoney() != null ? this.getResponseSendMoney().equals(that.getResponseSendMoney()) : that.getResponseSendMoney() == null) {
                if (this.arguments.containsKey("complaintReason") != that.arguments.containsKey("complaintReason")) {
                    return false;
                } else if (this.getComplaintReason() != null ? this.getComplaintReason().equals(that.getComplaintReason()) : that.getComplaintReason() == null) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Combines the two values and the action id with the multiply-by-31 scheme, using 0 for null,
     * so it agrees with equals. With both values null the result is 31 × (31 × (31 × 1 + 0) + 0) +
     * actionId, which is 29791 + actionId.
     */
    @Override
    public final int hashCode() {
        int result = 1;
        result = 31 * result + (this.getResponseSendMoney() != null ? this.getResponseSendMoney().hashCode() : 0);
        result = 31 * result + (this.getComplaintReason() != null ? this.getComplaintReason().hashCode() : 0);
        result = 31 * result + this.getActionId();
        return result;
    }

    /**
     * Renders the action id followed by both argument values, in the same key order as equals.
     */
    @Override
    public final String toString() {
        return androidx.activity.CommonHelpers.newBuilder(
                "ActionRaiseComplainFragmentToComplainDetailsFragment(actionId=",
                R.id.action_raiseComplainFragment_to_complainDetailsFragment,
                "){responseSendMoney=")
                .append(this.getResponseSendMoney())
                .append(", complaintReason=")
                .append(this.getComplaintReason())
                .append("}")
                .toString();
    }
}
