/*
 * Carries the three arguments for the navigation action from the pay-amount screen to the
 * bill-status screen: a biller response, the send-money request and a mode string. The constructor
 * puts all three into the map, and getArguments converts them into a Bundle. A value is written as
 * Parcelable or Serializable according to what its type implements. equals and hashCode compare
 * the same map values, and the hash also mixes in the action id.
 */
package app.click;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.yesbank.yespaynext.R;
import com.bravevex.Billpayments.ElectricityBills.model.BillerResponse;
import com.bravevex.SendMoney.UpiPayAmount.model.RequestSendMoney;

import java.io.Serializable;
import java.util.HashMap;

public final class ActionUpiPayAmountToBillStatusArgs implements NavDirections {
    /**
     * Argument name to value. getArguments only writes the keys found here.
     */
    public final HashMap values;

    /**
     * All three keys are put even when a value is null, so each one always appears in the Bundle,
     * possibly as null.
     */
    public ActionUpiPayAmountToBillStatusArgs(BillerResponse billerResponse, RequestSendMoney requestSendMoney, String mode) {
        this.values = new HashMap();
        this.values.put("BillerResponse", billerResponse);
        this.values.put("requestSendMoney", requestSendMoney);
        this.values.put("mode", mode);
    }

    @Override // androidx.navigation.NavDirections
    public final Bundle getArguments() {
        Bundle __outBundle = new Bundle();
        if (this.values.containsKey("BillerResponse")) {
            BillerResponse billerResponse = (BillerResponse) this.values.get("BillerResponse");
            // A null biller response is written with putParcelable as null. Serializable is tried
            // only for a non-null value whose type is not Parcelable, and the exception only if it
            // is neither.
            if (Parcelable.class.isAssignableFrom(BillerResponse.class) || billerResponse == null) {
                __outBundle.putParcelable("BillerResponse", (Parcelable) Parcelable.class.cast(billerResponse));
            } else if (Serializable.class.isAssignableFrom(BillerResponse.class)) {
                __outBundle.putSerializable("BillerResponse", (Serializable) Serializable.class.cast(billerResponse));
            } else {
                throw new UnsupportedOperationException(BillerResponse.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        if (this.values.containsKey("requestSendMoney")) {
            RequestSendMoney requestSendMoney = (RequestSendMoney) this.values.get("requestSendMoney");
            // The request follows the same rule: null or a Parcelable type goes through
            // putParcelable, otherwise putSerializable, otherwise an exception.
            if (Parcelable.class.isAssignableFrom(RequestSendMoney.class) || requestSendMoney == null) {
                __outBundle.putParcelable("requestSendMoney", (Parcelable) Parcelable.class.cast(requestSendMoney));
            } else if (Serializable.class.isAssignableFrom(RequestSendMoney.class)) {
                __outBundle.putSerializable("requestSendMoney", (Serializable) Serializable.class.cast(requestSendMoney));
            } else {
                throw new UnsupportedOperationException(RequestSendMoney.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        if (this.values.containsKey("mode")) {
            // The mode is stored as a plain string, and a null mode is stored as null.
            __outBundle.putString("mode", (String) this.values.get("mode"));
        }
        return __outBundle;
    }

    @Override // androidx.navigation.NavDirections
    public final int getActionId() {
        return R.id.action_UpiPayAmountFragment_to_BillStatusFragment;
    }

    public final BillerResponse getBillerResponse() {
        return (BillerResponse) this.values.get("BillerResponse");
    }

    public final String getMode() {
        return (String) this.values.get("mode");
    }

    public final RequestSendMoney getRequestSendMoney() {
        return (RequestSendMoney) this.values.get("requestSendMoney");
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || ActionUpiPayAmountToBillStatusArgs.class != obj.getClass()) {
            return false;
        }
        ActionUpiPayAmountToBillStatusArgs actionUpiPayAmountToBillStatusArgs = (ActionUpiPayAmountToBillStatusArgs) obj;
        // Since the constructor puts every key, these presence checks can only differ if the
        // public map has been edited afterwards.
        if (this.values.containsKey("BillerResponse") != actionUpiPayAmountToBillStatusArgs.values.containsKey("BillerResponse")) {
            return false;
        }
        if (getBillerResponse() != null ? !getBillerResponse().equals(actionUpiPayAmountToBillStatusArgs.getBillerResponse()) : actionUpiPayAmountToBillStatusArgs.getBillerResponse() != null) {
            return false;
        }
        if (this.values.containsKey("requestSendMoney") != actionUpiPayAmountToBillStatusArgs.values.containsKey("requestSendMoney")) {
            return false;
        }
        if (getRequestSendMoney() != null ? !getRequestSendMoney().equals(actionUpiPayAmountToBillStatusArgs.getRequestSendMoney()) : actionUpiPayAmountToBillStatusArgs.getRequestSendMoney() != null) {
            return false;
        }
        if (this.values.containsKey("mode") != actionUpiPayAmountToBillStatusArgs.values.containsKey("mode")) {
            return false;
        }
        // The last field decides the result directly, using the same null-safe rule as the fields
        // before it.
        return getMode() != null ? getMode().equals(actionUpiPayAmountToBillStatusArgs.getMode()) : actionUpiPayAmountToBillStatusArgs.getMode() == null;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Fold with multiplier 31 over the biller response, request and mode in that order, then
        // the action id. With all three null it is 31^4 = 923521 plus the id.
        return ((((((31 + (getBillerResponse() != null ? getBillerResponse().hashCode() : 0)) * 31) + (getRequestSendMoney() != null ? getRequestSendMoney().hashCode() : 0)) * 31) + (getMode() != null ? getMode().hashCode() : 0)) * 31) + R.id.action_UpiPayAmountFragment_to_BillStatusFragment;
    }

    @Override // java.lang.Object
    public final String toString() {
        // The field labels match the Bundle keys, including the capitalised BillerResponse.
        return "ActionUpiPayAmountFragmentToBillStatusFragment(actionId=" + R.id.action_UpiPayAmountFragment_to_BillStatusFragment + "){BillerResponse=" + getBillerResponse() + ", requestSendMoney=" + getRequestSendMoney() + ", mode=" + getMode() + "}";
    }
}
