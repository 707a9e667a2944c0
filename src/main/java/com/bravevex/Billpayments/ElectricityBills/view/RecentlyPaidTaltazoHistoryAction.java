/*
 * Navigation directions for the move from RecentlyPaidBillForBillerCatActivity to the TaltaZo
 * history destination. The constructor stores the required model and a vrn in a raw map.
 * getArguments turns them into a Bundle, choosing Parcelable or Serializable for the model from
 * its class. equals, hashCode and toString all walk the same two keys in the same order.
 */
package com.bravevex.Billpayments.ElectricityBills.view;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.yesbank.yespaynext.R;
import com.bravevex.yesbankTaltazo.model.ConsumerList;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Navigation directions to TaltaZoHistoryFragment, carrying a ConsumerList model and a vrn string.
 */
public final class RecentlyPaidTaltazoHistoryAction implements NavDirections {
    /**
     * This is the only state. Its keys match the Bundle keys, and its contents can be changed
     * through this public field after construction.
     */
    public final HashMap arguments;

    /**
     * A null model throws IllegalArgumentException. vrn cannot be passed in here and always starts
     * as the empty string.
     */
    public RecentlyPaidTaltazoHistoryAction(ConsumerList model) {
        this.arguments = new HashMap();
        if(model == null) {
            throw new IllegalArgumentException("Argument \"model\" is marked as non-null but was passed a null value.");
        } else {
            this.arguments.put("model", model);
            this.arguments.put("vrn", "");
        }
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        if(this.arguments.containsKey("model")) {
            ConsumerList model = (ConsumerList)this.arguments.get("model");
            // Parcelable takes priority when ConsumerList implements it. A null model would also
            // take this path, though the constructor never stores one.
            if(Parcelable.class.isAssignableFrom(ConsumerList.class) || model == null) {
                bundle.putParcelable("model", (Parcelable) Parcelable.class.cast(model));
            } else {
                // If ConsumerList is neither Parcelable nor Serializable, the failure shows up
                // only when the Bundle is built, not when the directions are created.
                if(!Serializable.class.isAssignableFrom(ConsumerList.class)) {
                    throw new UnsupportedOperationException(ConsumerList.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }

                bundle.putSerializable("model", (java.io.Serializable) Serializable.class.cast(model));
            }
        }

        if(this.arguments.containsKey("vrn")) {
            // vrn is copied as a plain String under the same key.
            bundle.putString("vrn", (String)this.arguments.get("vrn"));
        }

        return bundle;
    }

    @Override
    public int getActionId() {
        // NavController uses this action id to find the TaltaZo history destination.
        return R.id.action_RecentlyPaidBillForBillerCatActivity_to_TaltaZoHistoryFragment;
    }

    public ConsumerList getModel() {
        return (ConsumerList)this.arguments.get("model");
    }

    public String getVrn() {
        return (String)this.arguments.get("vrn");
    }

    @Override
    public boolean equals(Object object) {
        if(this == object) {
            return true;
        } else if(object != null && RecentlyPaidTaltazoHistoryAction.class == object.getClass()) {
            RecentlyPaidTaltazoHistoryAction other = (RecentlyPaidTaltazoHistoryAction)object;
            // Each key must be present in both maps or in neither, and then the values must match,
            // with two nulls equal. The model comparison depends on ConsumerList.equals.
            if(this.arguments.containsKey("model") != other.arguments.containsKey("model")) {
                return false;
            } else if(this.getModel() != null) {
                if(!this.getModel().equals(other.getModel())) {
                    return false;
                }
            } else if(other.getModel() != null) {
                return false;
            }

            if(this.arguments.containsKey("vrn") != other.arguments.containsKey("vrn")) {
                return false;
            } else if(this.getVrn() != null) {
                if(!this.getVrn().equals(other.getVrn())) {
                    return false;
                }
            } else if(other.getVrn() != null) {
                return false;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        int vrnHash = 0;
        // A null model or vrn hashes as 0, which stays consistent with equals treating two nulls
        // as equal.
        int modelHash = this.getModel() != null?this.getModel().hashCode():0;
        if(this.getVrn() != null) {
            vrnHash = this.getVrn().hashCode();
        }

        // With model hash m and vrn hash v, the result is ((m + 31) * 31 + v) * 31 + action id.
        // For example, m = 1 and v = 2 give 994 * 31 = 30814 plus the action id, wrapping on int
        // overflow.
        return ((modelHash + 31) * 31 + vrnHash) * 31
                + R.id.action_RecentlyPaidBillForBillerCatActivity_to_TaltaZoHistoryFragment;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // append returns the same builder, so part is always builder. The text shows the action
        // id, then model through ConsumerList.toString, then vrn, with nulls printed as "null".
        StringBuilder part = builder.append("ActionRecentlyPaidBillForBillerCatActivityToTaltaZoHistoryFragment(actionId=");
        part.append(R.id.action_RecentlyPaidBillForBillerCatActivity_to_TaltaZoHistoryFragment).append("){");
        part = builder.append("model=");
        part.append(this.getModel()).append(", ");
        part = builder.append("vrn=");
        part.append(this.getVrn()).append("}");
        return builder.toString();
    }
}
