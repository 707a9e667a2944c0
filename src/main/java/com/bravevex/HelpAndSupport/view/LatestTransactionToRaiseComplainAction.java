/*
 * Navigation directions from the latest-transactions screen to the raise-complaint screen,
 * carrying an optional transaction model and an optional channel type. The constructor stores
 * both, null or not. getArguments copies them into a Bundle under the same keys, and the getters,
 * equals and hashCode all read the same map.
 */
package com.bravevex.HelpAndSupport.view;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.yesbank.yespaynext.R;
import com.bravevex.SendMoney.UpiPayAmount.model.ResponseSendMoney;

import java.io.Serializable;
import java.util.HashMap;

public final class LatestTransactionToRaiseComplainAction implements NavDirections {
    public final HashMap arguments = new HashMap();

    public LatestTransactionToRaiseComplainAction(@Nullable ResponseSendMoney latestTransactionModel,
                                                  @Nullable String channelType) {
        // Both keys are put even when their values are null, so getArguments always writes both
        // entries and the containsKey checks in equals always match between two instances.
        arguments.put("latestTransactionModel", latestTransactionModel);
        arguments.put("channelType", channelType);
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
        Bundle __result = new Bundle();
        if (arguments.containsKey("latestTransactionModel")) {
            ResponseSendMoney latestTransactionModel = (ResponseSendMoney) arguments.get("latestTransactionModel");
            // The choice is made on the class: if ResponseSendMoney is Parcelable the model goes
            // in with putParcelable, otherwise Serializable is used, and a class that is neither
            // throws. A null model takes the Parcelable path and is stored as a null entry.
            if (Parcelable.class.isAssignableFrom(ResponseSendMoney.class) || latestTransactionModel == null) {
                __result.putParcelable("latestTransactionModel", Parcelable.class.cast(latestTransactionModel));
            } else if (Serializable.class.isAssignableFrom(ResponseSendMoney.class)) {
                __result.putSerializable("latestTransactionModel", Serializable.class.cast(latestTransactionModel));
            } else {
                throw new UnsupportedOperationException(ResponseSendMoney.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        if (arguments.containsKey("channelType")) {
            String channelType = (String) arguments.get("channelType");
            // A null channel type is stored as a null string entry rather than left out.
            __result.putString("channelType", channelType);
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public ResponseSendMoney getLatestTransactionModel() {
        return (ResponseSendMoney) arguments.get("latestTransactionModel");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getChannelType() {
        return (String) arguments.get("channelType");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        LatestTransactionToRaiseComplainAction that = (LatestTransactionToRaiseComplainAction) object;
        // Two actions are equal when their stored models are equal or both null, and likewise for
        // their channel types.
        if (arguments.containsKey("latestTransactionModel") != that.arguments.containsKey("latestTransactionModel")) {
            return false;
        }
        if (getLatestTransactionModel() != null ? !getLatestTransactionModel().equals(that.getLatestTransactionModel()) : that.getLatestTransactionModel() != null) {
            return false;
        }
        if (arguments.containsKey("channelType") != that.arguments.containsKey("channelType")) {
            return false;
        }
        if (getChannelType() != null ? !getChannelType().equals(that.getChannelType()) : that.getChannelType() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // For model hash m, channel hash c and action id a the result is 31*(31*(31+m)+c)+a, with
        // 0 for null values; with both values null this gives 31*961+a = 29791+a.
        int result = 1;
        result = 31 * result + (getLatestTransactionModel() != null ? getLatestTransactionModel().hashCode() : 0);
        result = 31 * result + (getChannelType() != null ? getChannelType().hashCode() : 0);
        result = 31 * result + getActionId();
        return result;
    }

    @Override
    public String toString() {
        return "ActionLatestTransactionFragmentToRaiseComplainFragment(actionId=" + getActionId() + "){"
                + "latestTransactionModel=" + getLatestTransactionModel()
                + ", channelType=" + getChannelType()
                + "}";
    }

    @Override
    public int getActionId() {
        // Navigation graph action id for this transition; it is also part of hashCode and
        // toString.
        return R.id.action_latestTransactionFragment_to_raiseComplainFragment;
    }

}
