/*
 * Navigation directions to the TaltaZo details screen, holding flag, model and vrn in one map. The
 * constructor fills all three keys, and getArguments turns them into a Bundle for the action.
 * equals, hashCode and toString are derived from the same three values.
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
 * Navigation directions from the all-billers screen to the TaltaZo details screen. flag is a fixed
 * constant and vrn starts empty, so only the consumer model varies between instances.
 */
public final class ViewAllBillersToTaltazoDetailsArgs implements NavDirections {
    /**
     * Raw map keyed by argument name; all three keys are set in the constructor, so the
     * containsKey checks below pass for instances built here.
     */
    public final HashMap arguments = new HashMap();

    /**
     * A null model throws IllegalArgumentException, so no instance exists without a model.
     */
    @SuppressWarnings("unchecked")
    public ViewAllBillersToTaltazoDetailsArgs(ConsumerList model) {
        this.arguments.put("flag", "YB_TALTAZO_SELECT_M2P_VEHICLE");
        if (model == null) {
            throw new IllegalArgumentException("Argument \"model\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("model", model);
        this.arguments.put("vrn", "");
    }

    public final String getFlag() {
        return (String)this.arguments.get("flag");
    }

    /**
     * The cast holds because the constructor stores only a ConsumerList under "model".
     */
    public final ConsumerList getModel() {
        return (ConsumerList)this.arguments.get("model");
    }

    public final String getVrn() {
        return (String)this.arguments.get("vrn");
    }

    /**
     * The action id picks the navigation graph entry and is also mixed into hashCode and toString.
     */
    @Override
    public final int getActionId() {  return R.id.action_ViewAllBillersActivity_to_yesBankTaltaZoDetails; }

    /**
     * Creates a fresh Bundle on each call: flag and vrn go in as strings, and model goes in as
     * Parcelable or Serializable depending on what ConsumerList implements.
     */
    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("flag")) {
            String flag = (String)this.arguments.get("flag");
            bundle.putString("flag", flag);
        }

        if (this.arguments.containsKey("model")) {
            ConsumerList model = (ConsumerList)this.arguments.get("model");
            // The choice tests whether the ConsumerList class implements Parcelable; only
            // otherwise is Serializable tried.
            if (Parcelable.class.isAssignableFrom(ConsumerList.class) || model == null) {
                bundle.putParcelable("model", (Parcelable)Parcelable.class.cast(model));
            } else {
                if (!Serializable.class.isAssignableFrom(ConsumerList.class)) {
                    // If ConsumerList implements neither interface, getArguments throws
                    // UnsupportedOperationException on every call.
                    throw new UnsupportedOperationException(androidx.camera.camera2.internal.UiHelpers.classNameMessage(ConsumerList.class, new StringBuilder(), " must implement Parcelable or Serializable or must be an Enum."));
                }

                bundle.putSerializable("model", (Serializable)Serializable.class.cast(model));
            }
        }

        if (this.arguments.containsKey("vrn")) {
            String vrn = (String)this.arguments.get("vrn");
            bundle.putString("vrn", vrn);
        }

        return bundle;
    }

    /**
     * Equal only for the same class with matching key presence and null-safe equal values for all
     * three keys; model equality uses ConsumerList.equals.
     */
    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object != null && this.getClass() == object.getClass()) {
            com.bravevex.Billpayments.ElectricityBills.view.ViewAllBillersToTaltazoDetailsArgs that = (com.bravevex.Billpayments.ElectricityBills.view.ViewAllBillersToTaltazoDetailsArgs)object;
            if (this.arguments.containsKey("flag") != that.arguments.containsKey("flag")) {
                return false;
            } else if (this.getFlag() != null) {
                if (!this.getFlag().equals(that.getFlag())) {
                    return false;
                }
            } else if (that.getFlag() != null) {
                return false;
            }

            if (this.arguments.containsKey("model") != that.arguments.containsKey("model")) {
                return false;
            } else if (this.getModel() != null) {
                if (!this.getModel().equals(that.getModel())) {
                    return false;
                }
            } else if (that.getModel() != null) {
                return false;
            }

            if (this.arguments.containsKey("vrn") != that.arguments.containsKey("vrn")) {
                return false;
            } else if (this.getVrn() != null) {
                if (!this.getVrn().equals(that.getVrn())) {
                    return false;
                }
            } else if (that.getVrn() != null) {
                return false;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Combines the flag and model hashes with 31-step folding, with a null counting as 0. It
        // then hands the partial value, the vrn hash, 31 and the action id to
        // CommonHelpers.hashStep.
        return androidx.activity.CommonHelpers.hashStep((((this.getFlag() != null ? this.getFlag().hashCode() : 0) + 31) * 31
                + (this.getModel() != null ? this.getModel().hashCode() : 0)) * 31, this.getVrn() != null ? this.getVrn().hashCode() : 0, 31,
                R.id.action_ViewAllBillersActivity_to_yesBankTaltaZoDetails);
    }

    @Override
    public final String toString() {
        // Prints the action id and the three arguments in declaration order inside a readable
        // label.
        return androidx.activity.CommonHelpers.newBuilder("ActionViewAllBillersActivityToYesBankTaltaZoDetails(actionId=",
                R.id.action_ViewAllBillersActivity_to_yesBankTaltaZoDetails, "){flag=").append(this.getFlag()).append(", model=")
                .append(this.getModel()).append(", vrn=").append(this.getVrn()).append("}").toString();
    }
}
