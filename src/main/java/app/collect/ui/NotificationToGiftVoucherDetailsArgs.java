/*
 * Describes one navigation action, from the notification screen to gift-voucher details, as an
 * androidx NavDirections object. The constructor fills a string-keyed map. getArguments copies
 * that map into a Bundle when navigation asks for it, and the getters read the same map back. The
 * map keys are also the Bundle keys, and equals, hashCode and toString are derived from the map
 * values plus the fixed action id.
 */
package app.collect.ui;

import android.os.Bundle;
import android.os.Parcelable;

import com.yesbank.yespaynext.R;
import com.bravevex.SendMoney.UpiPayAmount.model.ResponseSendMoney;

import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

public final class NotificationToGiftVoucherDetailsArgs
        implements NavDirections {
    /**
     * A raw, public and mutable map. Values are cast only when read, so a value of the wrong type
     * stored here fails with ClassCastException in a getter or in getArguments, not when it is
     * stored.
     */
    public final HashMap arguments = new HashMap();

    /**
     * The mode is always giftVoucherStatus. A null responseSendMoney is kept as it is, and
     * getArguments accepts it.
     */
    public NotificationToGiftVoucherDetailsArgs(ResponseSendMoney responseSendMoney) {
        this.arguments.put("TransDetails", responseSendMoney);
        this.arguments.put("mode", "giftVoucherStatus");
    }

    @Override
    public final int getActionId() {
        return R.id.action_NotificationFragment_to_GiftVoucherDetailsFragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("TransDetails")) {
            ResponseSendMoney responseSendMoney = (ResponseSendMoney) this.arguments.get("TransDetails");
            // The test is on the declared class, not the value. A null value takes the Parcelable
            // branch because Class.cast(null) returns null, so the Bundle still gets a
            // TransDetails key holding null. The exception is raised only for a non-null value
            // whose class is neither Parcelable nor Serializable, and only when getArguments runs.
            if (Parcelable.class.isAssignableFrom(ResponseSendMoney.class) || responseSendMoney == null) {
                bundle.putParcelable("TransDetails", (Parcelable) Parcelable.class.cast(responseSendMoney));
            } else if (Serializable.class.isAssignableFrom(ResponseSendMoney.class)) {
                bundle.putSerializable("TransDetails", (Serializable) Serializable.class.cast(responseSendMoney));
            } else {
                throw new UnsupportedOperationException(ResponseSendMoney.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        if (this.arguments.containsKey("mode")) {
            bundle.putString("mode", (String) this.arguments.get("mode"));
        }
        return bundle;
    }

    public final String getMode() {
        return (String) this.arguments.get("mode");
    }

    public final ResponseSendMoney getTransDetails() {
        return (ResponseSendMoney) this.arguments.get("TransDetails");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || NotificationToGiftVoucherDetailsArgs.class != obj.getClass()) {
            return false;
        }
        NotificationToGiftVoucherDetailsArgs notificationToGiftVoucherDetailsArgs = (NotificationToGiftVoucherDetailsArgs) obj;
        // Key presence is checked before the value because get returns null both for a missing key
        // and for a key mapped to null. Without this check, those two states would compare equal.
        if (this.arguments.containsKey("TransDetails") != notificationToGiftVoucherDetailsArgs.arguments.containsKey("TransDetails")) {
            return false;
        }
        if (getTransDetails() != null ? !getTransDetails().equals(notificationToGiftVoucherDetailsArgs.getTransDetails()) : notificationToGiftVoucherDetailsArgs.getTransDetails() != null) {
            return false;
        }
        if (this.arguments.containsKey("mode") != notificationToGiftVoucherDetailsArgs.arguments.containsKey("mode")) {
            return false;
        }
        if (getMode() != null ? !getMode().equals(notificationToGiftVoucherDetailsArgs.getMode()) : notificationToGiftVoucherDetailsArgs.getMode() != null) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result = 1;
        // This is a 31-multiplier fold in int arithmetic, which wraps silently on overflow. With
        // both values null it runs 31, then 961, then 29791 plus the action id.
        result = result * 31 + (getTransDetails() != null ? getTransDetails().hashCode() : 0);
        result = result * 31 + (getMode() != null ? getMode().hashCode() : 0);
        result = result * 31 + R.id.action_NotificationFragment_to_GiftVoucherDetailsFragment;
        return result;
    }

    @Override
    public final String toString() {
        return "ActionNotificationFragmentToGiftVoucherDetailsFragment(actionId=" + R.id.action_NotificationFragment_to_GiftVoucherDetailsFragment + "){TransDetails=" + getTransDetails() + ", mode=" + getMode() + "}";
    }
}
