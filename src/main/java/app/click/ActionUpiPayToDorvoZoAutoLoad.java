/*
 * Carries the arguments for one navigation action from the UPI pay amount screen to the auto-load
 * status screen. The constructor stores a required send-money response and a fixed top-up type in
 * the arguments map. getArguments turns that map into a Bundle for the navigation library. The
 * typed getters, equals, hashCode and toString all read the same map, so two instances with equal
 * map contents compare equal.
 */
package app.click;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.yesbank.yespaynext.R;
import com.bravevex.SendMoney.UpiPayAmount.model.ResponseSendMoney;

import java.io.Serializable;
import java.util.HashMap;

public final class ActionUpiPayToDorvoZoAutoLoad implements NavDirections {
    /**
     * Raw, public map from argument name to value. getArguments, the getters and equals all look
     * entries up by the same literal keys, so a key renamed in one place must be renamed in every
     * one.
     */
    public final HashMap arguments = new HashMap<>();

    public ActionUpiPayToDorvoZoAutoLoad(ResponseSendMoney sendMoneyModel) {
        // Rejects null up front, so after construction the sendMoneyModel entry is non-null unless
        // the public map is changed from outside.
        if (sendMoneyModel == null) {
            throw new IllegalArgumentException("Argument \"sendMoneyModel\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("sendMoneyModel", sendMoneyModel);
        // topUpType is not a constructor argument; every instance gets this same literal.
        this.arguments.put("topUpType", "INITIAL_MANDATE_TYPE");
    }

    @Override
    public final int getActionId() {
        return R.id.action_UpiPayAmountFragment_to_DorvoZoAutoLoadStatusFragment;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (arguments.containsKey("sendMoneyModel")) {
            ResponseSendMoney sendMoneyModel = (ResponseSendMoney) arguments.get("sendMoneyModel");
            // The check is on the declared class, not on the instance, so every call takes the
            // same branch. A null value always takes the Parcelable branch and is stored as a null
            // Parcelable. Parcelable is tried before Serializable, so a class implementing both is
            // written as Parcelable.
            if (Parcelable.class.isAssignableFrom(ResponseSendMoney.class) || sendMoneyModel == null) {
                bundle.putParcelable("sendMoneyModel", (Parcelable) Parcelable.class.cast(sendMoneyModel));
            } else if (Serializable.class.isAssignableFrom(ResponseSendMoney.class)) {
                bundle.putSerializable("sendMoneyModel", (Serializable) Serializable.class.cast(sendMoneyModel));
            } else {
                throw new UnsupportedOperationException(ResponseSendMoney.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        if (arguments.containsKey("topUpType")) {
            // A String needs no type dispatch and goes straight into the Bundle under the same
            // key.
            bundle.putString("topUpType", (String) arguments.get("topUpType"));
        }
        return bundle;
    }

    public final ResponseSendMoney getSendMoneyModel() {
        // Casts without checking, so a value of another type put into the public map under this
        // key throws ClassCastException here.
        return (ResponseSendMoney) arguments.get("sendMoneyModel");
    }

    public final String getTopUpType() {
        return (String) arguments.get("topUpType");
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        ActionUpiPayToDorvoZoAutoLoad that = (ActionUpiPayToDorvoZoAutoLoad) o;

        // Key presence is compared before the values, so a missing key and a key mapped to null
        // are told apart even though both getters return null.
        if (arguments.containsKey("sendMoneyModel") != that.arguments.containsKey("sendMoneyModel")) {
            return false;
        }
        if (getSendMoneyModel() != null ? !getSendMoneyModel().equals(that.getSendMoneyModel()) : that.getSendMoneyModel() != null) {
            return false;
        }
        if (arguments.containsKey("topUpType") != that.arguments.containsKey("topUpType")) {
            return false;
        }
        return getTopUpType() != null ? getTopUpType().equals(that.getTopUpType()) : that.getTopUpType() == null;
    }

    @Override
    public final int hashCode() {
        int result = 1;
        result = 31 * result + (getSendMoneyModel() != null ? getSendMoneyModel().hashCode() : 0);
        result = 31 * result + (getTopUpType() != null ? getTopUpType().hashCode() : 0);
        // Mixes the action id in last, so equal arguments under a different action id hash
        // differently. Example: if both argument hashes were 0, the result goes 1, 31, 961, then
        // 961 * 31 + actionId, with int overflow wrapping silently.
        result = 31 * result + getActionId();
        return result;
    }

    @Override
    public final String toString() {
        return "ActionUpiPayAmountFragmentToDorvoZoAutoLoadStatusFragment(actionId=" + getActionId() + "){"
                + "sendMoneyModel=" + getSendMoneyModel()
                + ", topUpType=" + getTopUpType()
                + "}";
    }
}
