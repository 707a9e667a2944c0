/*
 * Builds the navigation action to the TaltaZo history screen from one required ConsumerList. The
 * constructor stores model and an empty vrn in a map, and getArguments copies both into a Bundle.
 * equals, hashCode and toString all read those two values plus the action id.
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
 * Navigation directions from the all-billers screen to the TaltaZo history screen. They carry the
 * selected consumer and a vrn that starts empty.
 */
public final class ViewAllBillersToTaltazoHistoryArgs implements NavDirections {
    /**
     * Raw map keyed by argument name; both keys are put by the constructor, so later containsKey
     * checks hold.
     */
    public final HashMap arguments = new HashMap();

    /**
     * A null model is rejected with IllegalArgumentException before anything is stored.
     */
    @SuppressWarnings("unchecked")
    public ViewAllBillersToTaltazoHistoryArgs(ConsumerList model) {
        if (model == null) {
            throw new IllegalArgumentException("Argument \"model\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("model", model);
        this.arguments.put("vrn", "");
    }

    public final ConsumerList getModel() {
        return (ConsumerList)this.arguments.get("model");
    }

    public final String getVrn() {
        return (String)this.arguments.get("vrn");
    }

    @Override
    public final int getActionId() {  return R.id.action_ViewAllBillersActivity_to_TaltaZoHistoryFragment; }

    /**
     * Each call returns a new Bundle. The model goes in as Parcelable when ConsumerList implements
     * Parcelable and as Serializable otherwise; vrn goes in as a string.
     */
    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("model")) {
            ConsumerList model = (ConsumerList)this.arguments.get("model");
            // The test is on the class, not the instance; a null model also takes the Parcelable
            // path.
            if (Parcelable.class.isAssignableFrom(ConsumerList.class) || model == null) {
                bundle.putParcelable("model", (Parcelable)Parcelable.class.cast(model));
            } else {
                if (!Serializable.class.isAssignableFrom(ConsumerList.class)) {
                    // Reached only when ConsumerList implements neither interface; the method then
                    // throws on every call.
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
     * Requires the same class, then the same key presence and null-safe equal values for model and
     * vrn; the model comparison defers to ConsumerList.equals.
     */
    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object != null && this.getClass() == object.getClass()) {
            com.bravevex.Billpayments.ElectricityBills.view.ViewAllBillersToTaltazoHistoryArgs that = (com.bravevex.Billpayments.ElectricityBills.view.ViewAllBillersToTaltazoHistoryArgs)object;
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
        // Starts from the model hash plus 31 and multiplies by 31. It then passes that value, the
        // vrn hash (0 when null), 31 and the action id to CommonHelpers.hashStep.
        return androidx.activity.CommonHelpers.hashStep(((this.getModel() != null ? this.getModel().hashCode() : 0) + 31) * 31, this.getVrn() != null ? this.getVrn().hashCode() : 0,
                31, R.id.action_ViewAllBillersActivity_to_TaltaZoHistoryFragment);
    }

    @Override
    public final String toString() {
        // Shows the action id, model and vrn in a single label.
        return androidx.activity.CommonHelpers.newBuilder("ActionViewAllBillersActivityToTaltaZoHistoryFragment(actionId=",
                R.id.action_ViewAllBillersActivity_to_TaltaZoHistoryFragment, "){model=").append(this.getModel()).append(", vrn=")
                .append(this.getVrn()).append("}").toString();
    }
}
