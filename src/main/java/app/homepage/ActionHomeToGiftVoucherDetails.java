/*
 * Builds the navigation request from the home page to the gift voucher details screen, carrying
 * one transaction response and a fixed mode string. The constructor fills the arguments map, and
 * getArguments copies those entries into a Bundle under the same keys the getters read. equals,
 * hashCode and toString are all built from the same two entries. Two instances with equal
 * transaction details and the same mode therefore compare equal and hash alike.
 */
package app.homepage;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.yesbank.yespaynext.R;
import com.bravevex.SendMoney.UpiPayAmount.model.ResponseSendMoney;

import java.io.Serializable;
import java.util.HashMap;

public final class ActionHomeToGiftVoucherDetails implements NavDirections {
    /**
     * The constructor puts exactly two keys here, "TransDetails" and "mode". The map is public and
     * mutable, so any later change to it flows straight into getArguments, equals and hashCode.
     */
    public final HashMap arguments = new HashMap();

    public final String getMode() {
        return (String) this.arguments.get("mode");
    }

    public final ResponseSendMoney getTransDetails() {
        return (ResponseSendMoney) this.arguments.get("TransDetails");
    }

    public ActionHomeToGiftVoucherDetails(ResponseSendMoney responseSendMoney) {
        this.arguments.put("TransDetails", responseSendMoney);
        // This constructor always sets mode to "giftVoucherStatus". No parameter lets a caller
        // choose another value.
        this.arguments.put("mode", "giftVoucherStatus");
    }

    @Override
    public final int getActionId() {
        return R.id.action_HomePageFragment_to_GiftVoucherDetailsFragment;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("TransDetails")) {
            ResponseSendMoney responseSendMoney = (ResponseSendMoney) this.arguments.get("TransDetails");
            // The Parcelable test checks the declared class, not the stored instance. A null value
            // also takes this branch, because casting null never fails. The else branch throws
            // only when the class is neither Parcelable nor Serializable.
            if (Parcelable.class.isAssignableFrom(ResponseSendMoney.class) || responseSendMoney == null) {
                bundle.putParcelable("TransDetails", (Parcelable) Parcelable.class.cast(responseSendMoney));
            } else if (Serializable.class.isAssignableFrom(ResponseSendMoney.class)) {
                bundle.putSerializable("TransDetails", (Serializable) Serializable.class.cast(responseSendMoney));
            } else {
                throw new UnsupportedOperationException(androidx.camera.camera2.internal.UiHelpers.classNameMessage(ResponseSendMoney.class, new StringBuilder(), " must implement Parcelable or Serializable or must be an Enum."));
            }
        }
        if (this.arguments.containsKey("mode")) {
            bundle.putString("mode", (String) this.arguments.get("mode"));
        }
        return bundle;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ActionHomeToGiftVoucherDetails actionHomeToGiftVoucherDetails = (ActionHomeToGiftVoucherDetails) obj;
        // Key presence is compared separately from the value, because an absent key and a key
        // mapped to null both read back as null through the getter.
        if (this.arguments.containsKey("TransDetails") != actionHomeToGiftVoucherDetails.arguments.containsKey("TransDetails")) {
            return false;
        }
        if (getTransDetails() != null ? !getTransDetails().equals(actionHomeToGiftVoucherDetails.getTransDetails()) : actionHomeToGiftVoucherDetails.getTransDetails() != null) {
            return false;
        }
        if (this.arguments.containsKey("mode") != actionHomeToGiftVoucherDetails.arguments.containsKey("mode")) {
            return false;
        }
        if (getMode() != null ? !getMode().equals(actionHomeToGiftVoucherDetails.getMode()) : actionHomeToGiftVoucherDetails.getMode() != null) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A null transaction or mode contributes 0. With null details, for example, the starting
        // value passed is (0 + 31) * 31 = 961, followed by the mode hash, 31 and the action id.
        return androidx.activity.CommonHelpers.hashStep(((getTransDetails() != null ? getTransDetails().hashCode() : 0) + 31) * 31,
                getMode() != null ? getMode().hashCode() : 0, 31,
                R.id.action_HomePageFragment_to_GiftVoucherDetailsFragment);
    }

    @Override
    public final String toString() {
        return androidx.activity.CommonHelpers.newBuilder("ActionHomePageFragmentToGiftVoucherDetailsFragment(actionId=",
                R.id.action_HomePageFragment_to_GiftVoucherDetailsFragment, "){TransDetails=").append(getTransDetails())
                .append(", mode=").append(getMode()).append("}").toString();
    }
}
