/*
 * Navigation directions for the move from the recharge chat screen to the bill status screen,
 * carrying a biller response, a send-money request and a fixed mode. The constructor fills a
 * public map. getArguments copies each key present in that map into a Bundle for the navigation
 * library. equals, hashCode and toString all read the same three keys through the getters.
 */
package app.recharge.ui;

import android.os.Bundle;
import android.os.Parcelable;

import com.yesbank.yespaynext.R;
import com.bravevex.Billpayments.ElectricityBills.model.BillerResponse;
import com.bravevex.SendMoney.UpiPayAmount.model.RequestSendMoney;

import java.io.Serializable;
import java.util.HashMap;

public final class ActionRechargeChatFragmentToBillStatusFragment implements androidx.navigation.NavDirections {
    /**
     * Raw, public map from argument key to value. getArguments, the getters, equals and hashCode
     * all read it, so any key other code writes here also reaches the bundle and the comparisons.
     */
    public final HashMap arguments = new HashMap();

    /**
     * Stores both objects as given, nulls included, and sets mode to "mobileRecharge"; the class
     * has no setter for any argument.
     */
    public ActionRechargeChatFragmentToBillStatusFragment(BillerResponse billerResponse, RequestSendMoney requestSendMoney) {
        this.arguments.put("BillerResponse", billerResponse);
        this.arguments.put("requestSendMoney", requestSendMoney);
        this.arguments.put("mode", "mobileRecharge");
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("BillerResponse")) {
            BillerResponse billerResponse = (BillerResponse) this.arguments.get("BillerResponse");
            // A null value takes the Parcelable branch even when the class is not Parcelable, so
            // the key is still written, holding null. A non-null value of a class that is neither
            // Parcelable nor Serializable falls through to the exception.
            if (Parcelable.class.isAssignableFrom(BillerResponse.class) || billerResponse == null) {
                bundle.putParcelable("BillerResponse", (Parcelable) Parcelable.class.cast(billerResponse));
            } else if (Serializable.class.isAssignableFrom(BillerResponse.class)) {
                bundle.putSerializable("BillerResponse", (Serializable) Serializable.class.cast(billerResponse));
            } else {
                throw new UnsupportedOperationException(androidx.camera.camera2.internal.UiHelpers.classNameMessage(BillerResponse.class,
                        new StringBuilder(), " must implement Parcelable or Serializable or must be an Enum."));
            }
        }
        // Same three-way choice as above, applied to the send-money request under its own key.
        if (this.arguments.containsKey("requestSendMoney")) {
            RequestSendMoney requestSendMoney = (RequestSendMoney) this.arguments.get("requestSendMoney");
            if (Parcelable.class.isAssignableFrom(RequestSendMoney.class) || requestSendMoney == null) {
                bundle.putParcelable("requestSendMoney", (Parcelable) Parcelable.class.cast(requestSendMoney));
            } else if (Serializable.class.isAssignableFrom(RequestSendMoney.class)) {
                bundle.putSerializable("requestSendMoney", (Serializable) Serializable.class.cast(requestSendMoney));
            } else {
                throw new UnsupportedOperationException(androidx.camera.camera2.internal.UiHelpers.classNameMessage(RequestSendMoney.class,
                        new StringBuilder(), " must implement Parcelable or Serializable or must be an Enum."));
            }
        }
        // The mode value is cast to String and written as a plain string, with no Parcelable or
        // Serializable check.
        if (this.arguments.containsKey("mode")) {
            bundle.putString("mode", (String) this.arguments.get("mode"));
        }
        return bundle;
    }

    @Override
    public final int getActionId() {
        return R.id.action_RechargeChatFragment_to_BillStatusFragment;
    }

    public final BillerResponse getBillerResponse() {
        return (BillerResponse) this.arguments.get("BillerResponse");
    }

    public final String getMode() {
        return (String) this.arguments.get("mode");
    }

    public final RequestSendMoney getRequestSendMoney() {
        return (RequestSendMoney) this.arguments.get("requestSendMoney");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ActionRechargeChatFragmentToBillStatusFragment actionRechargeChatFragmentToBillStatusFragment = (ActionRechargeChatFragmentToBillStatusFragment) obj;
        // Each key is compared first on presence and then on value, with two nulls counting as
        // equal. A missing key and a key mapped to null are therefore still unequal.
        if (this.arguments.containsKey("BillerResponse") != actionRechargeChatFragmentToBillStatusFragment.arguments.containsKey("BillerResponse")) {
            return false;
        }
        if (getBillerResponse() != null ? !getBillerResponse().equals(actionRechargeChatFragmentToBillStatusFragment.getBillerResponse()) : actionRechargeChatFragmentToBillStatusFragment.getBillerResponse() != null) {
            return false;
        }
        if (this.arguments.containsKey("requestSendMoney") != actionRechargeChatFragmentToBillStatusFragment.arguments.containsKey("requestSendMoney")) {
            return false;
        }
        if (getRequestSendMoney() != null ? !getRequestSendMoney().equals(actionRechargeChatFragmentToBillStatusFragment.getRequestSendMoney()) : actionRechargeChatFragmentToBillStatusFragment.getRequestSendMoney() != null) {
            return false;
        }
        if (this.arguments.containsKey("mode") != actionRechargeChatFragmentToBillStatusFragment.arguments.containsKey("mode")) {
            return false;
        }
        if (getMode() != null ? !getMode().equals(actionRechargeChatFragmentToBillStatusFragment.getMode()) : actionRechargeChatFragmentToBillStatusFragment.getMode() != null) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Null values count as 0. For example, with both objects null the first argument is ((0 +
        // 31) * 31 + 0) * 31 = 29791, and the mode hash and the action id are passed alongside it.
        return androidx.activity.CommonHelpers.hashStep((((getBillerResponse() != null ? getBillerResponse().hashCode() : 0) + 31) * 31 + (getRequestSendMoney() != null ? getRequestSendMoney().hashCode() : 0)) * 31, getMode() != null ? getMode().hashCode() : 0, 31, R.id.action_RechargeChatFragment_to_BillStatusFragment);
    }

    @Override
    public final String toString() {
        // Builds text naming the action id and the three current values, read through the getters
        // in the same key order that equals uses.
        return androidx.activity.CommonHelpers.newBuilder("ActionRechargeChatFragmentToBillStatusFragment(actionId=", R.id.action_RechargeChatFragment_to_BillStatusFragment, "){BillerResponse=").append(getBillerResponse()).append(", requestSendMoney=").append(getRequestSendMoney()).append(", mode=").append(getMode()).append("}").toString();
    }
}
