/*
 * Navigation directions for the action from the recently paid bills list to a details screen, with
 * three arguments: a fixed flag string, the caller's ConsumerList and an empty vrn. getArguments
 * turns them into a Bundle, storing the model as Parcelable or Serializable depending on what
 * ConsumerList implements. equals, hashCode and toString read the same three values.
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
 * Directions for the TaltaZo details action. Only the model comes from the caller, and it must be
 * non-null.
 */
public final class YesBankTaltazoDetailsArgs implements NavDirections {
  public final HashMap args = new HashMap();

  public YesBankTaltazoDetailsArgs(ConsumerList modelarg) {
    // The flag is stored before the model is checked; flag and vrn are fixed, so instances differ
    // only in their model.
    this.args.put("flag", "YB_TALTAZO_SELECT_M2P_VEHICLE");
    if (modelarg == null) {
      throw new IllegalArgumentException("Argument \"model\" is marked as non-null but was passed a null value.");
    }
    this.args.put("model", modelarg);
    this.args.put("vrn", "");
  }

  @Override
  public Bundle getArguments() {
    Bundle __result = new Bundle();
    if (this.args.containsKey("flag")) {
      String flagarg = (String) this.args.get("flag");
      __result.putString("flag", flagarg);
    }
    if (this.args.containsKey("model")) {
      ConsumerList modelarg = (ConsumerList) this.args.get("model");
      // The choice depends on ConsumerList's class, not on the value, and a null model also takes
      // the Parcelable path. If ConsumerList implements neither interface, the exception is thrown
      // here when the Bundle is built, not at construction.
      if (Parcelable.class.isAssignableFrom(ConsumerList.class) || modelarg == null) {
        __result.putParcelable("model", (Parcelable) Parcelable.class.cast(modelarg));
      } else if (Serializable.class.isAssignableFrom(ConsumerList.class)) {
        __result.putSerializable("model", (Serializable) Serializable.class.cast(modelarg));
      } else {
        throw new UnsupportedOperationException(androidx.camera.camera2.internal.UiHelpers.classNameMessage(ConsumerList.class,
            new StringBuilder(), " must implement Parcelable or Serializable or must be an Enum."));
      }
    }
    if (this.args.containsKey("vrn")) {
      String vrnarg = (String) this.args.get("vrn");
      __result.putString("vrn", vrnarg);
    }
    return __result;
  }

  public String getFlag() {
    return (String) this.args.get("flag");
  }

  public ConsumerList getModel() {
    return (ConsumerList) this.args.get("model");
  }

  public String getVrn() {
    return (String) this.args.get("vrn");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    YesBankTaltazoDetailsArgs that = (YesBankTaltazoDetailsArgs) object;
    if (this.args.containsKey("flag") != that.args.containsKey("flag")) {
      return false;
    }
    if (getFlag() != null ? !getFlag().equals(that.getFlag()) : that.getFlag() != null) {
      return false;
    }
    if (this.args.containsKey("model") != that.args.containsKey("model")) {
      return false;
    }
    // Model equality rests on ConsumerList.equals, so two directions match only as far as that
    // method says their models do.
    if (getModel() != null ? !getModel().equals(that.getModel()) : that.getModel() != null) {
      return false;
    }
    if (this.args.containsKey("vrn") != that.args.containsKey("vrn")) {
      return false;
    }
    if (getVrn() != null ? !getVrn().equals(that.getVrn()) : that.getVrn() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Flag and model hashes are folded as ((flag hash + 31) * 31 + model hash) * 31, then the vrn
    // hash, the multiplier and the action id are passed to CommonHelpers.hashStep.
    return androidx.activity.CommonHelpers.hashStep((((getFlag() != null ? getFlag().hashCode() : 0) + 31) * 31
        + (getModel() != null ? getModel().hashCode() : 0)) * 31, getVrn() != null ? getVrn().hashCode() : 0, 31,
        R.id.action_RecentlyPaidBillForBillerCatActivity_to_yesBankTaltaZoDetails);
  }

  @Override
  public String toString() {
    // The model part of the text is whatever ConsumerList's toString returns.
    return androidx.activity.CommonHelpers.newBuilder("ActionRecentlyPaidBillForBillerCatActivityToYesBankTaltaZoDetails(actionId=",
        R.id.action_RecentlyPaidBillForBillerCatActivity_to_yesBankTaltaZoDetails, "){flag=").append(getFlag())
        .append(", model=").append(getModel()).append(", vrn=").append(getVrn()).append("}").toString();
  }

  @Override
  public int getActionId() {
    return R.id.action_RecentlyPaidBillForBillerCatActivity_to_yesBankTaltaZoDetails;
  }
}
