/*
 * Navigation direction from the bill status screen to the gift voucher details screen, carrying a
 * ResponseSendMoney and a mode string. The constructor fills the arguments map and getArguments
 * copies that map into a Bundle for the navigation library. The getters, equals, hashCode and
 * toString all read back from the same map, so the map is the one store of state.
 */
package com.bravevex.Billpayments.ElectricityBills.view;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.yesbank.yespaynext.R;
import com.bravevex.SendMoney.UpiPayAmount.model.ResponseSendMoney;

import java.io.Serializable;
import java.util.HashMap;

public final class ActionBillStatusToGiftVoucherDetails implements NavDirections {
    /**
     * Map keys are also the Bundle keys. A key absent here is left out of the Bundle, which is not
     * the same as a key mapped to null.
     */
    public final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public ActionBillStatusToGiftVoucherDetails(ResponseSendMoney TransDetails, String mode) {
        // TransDetails may be null. Only mode is checked, and a throw leaves no half-built object
        // behind.
        arguments.put("TransDetails", TransDetails);
        if (mode == null) {
            throw new IllegalArgumentException("Argument \"mode\" is marked as non-null but was passed a null value.");
        }
        arguments.put("mode", mode);
    }

    @SuppressWarnings("unchecked")
    @Override
    public int getActionId() {
        return R.id.action_BillStatusFragment_to_GiftVoucherDetailsFragment;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Bundle getArguments() {
        Bundle __result = new Bundle();
        if (arguments.containsKey("TransDetails")) {
            ResponseSendMoney TransDetails = (ResponseSendMoney) arguments.get("TransDetails");
            // A null TransDetails takes the Parcelable branch whatever its class is, because
            // Class.cast returns null for null and the Bundle then stores a null entry under the
            // key.
            if (Parcelable.class.isAssignableFrom(ResponseSendMoney.class) || TransDetails == null) {
                __result.putParcelable("TransDetails", (Parcelable) Parcelable.class.cast(TransDetails));
            } else if (Serializable.class.isAssignableFrom(ResponseSendMoney.class)) {
                __result.putSerializable("TransDetails", (Serializable) Serializable.class.cast(TransDetails));
            } else {
                throw new UnsupportedOperationException(ResponseSendMoney.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        if (arguments.containsKey("mode")) {
            String mode = (String) arguments.get("mode");
            __result.putString("mode", mode);
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    public ResponseSendMoney getTransDetails() {
        return (ResponseSendMoney) arguments.get("TransDetails");
    }

    @SuppressWarnings("unchecked")
    public String getMode() {
        return (String) arguments.get("mode");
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
        ActionBillStatusToGiftVoucherDetails that = (ActionBillStatusToGiftVoucherDetails) object;
        // Key presence is compared before value because get returns null both for a missing key
        // and for a key mapped to null.
        if (arguments.containsKey("TransDetails") != that.arguments.containsKey("TransDetails")) {
            return false;
        }
        if (getTransDetails() != null ? !getTransDetails().equals(that.getTransDetails()) : that.getTransDetails() != null) {
            return false;
        }
        if (arguments.containsKey("mode") != that.arguments.containsKey("mode")) {
            return false;
        }
        if (getMode() != null ? !getMode().equals(that.getMode()) : that.getMode() != null) {
            return false;
        }
        return true;
    }

    @Override
    @SuppressWarnings("unchecked")
    public int hashCode() {
        int result = 1;
        // Example with TransDetails null and mode "a": 31*1+0 = 31, then 31*31+97 = 1058, then
        // 31*1058 plus the action id.
        result = 31 * result + (getTransDetails() != null ? getTransDetails().hashCode() : 0);
        result = 31 * result + (getMode() != null ? getMode().hashCode() : 0);
        result = 31 * result + getActionId();
        return result;
    }

    @Override
    public String toString() {
        return "ActionBillStatusFragmentToGiftVoucherDetailsFragment(actionId=" + getActionId() + "){" + "TransDetails=" + getTransDetails()
                + ", mode=" + getMode()
                + "}";
    }
}
