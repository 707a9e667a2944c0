/*
 * Describes the navigation action from the details screen to the history screen and turns its two
 * required arguments into a Bundle. The constructor rejects nulls and stores both values in one
 * map, which getArguments, the getters, equals and hashCode all read.
 */
package com.bravevex.yesbankTaltazo.view;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.yesbank.yespaynext.R;
import com.bravevex.yesbankTaltazo.model.ConsumerList;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Direction from the TaltaZo details screen to the history screen. It carries the selected
 * ConsumerList and the vehicle number.
 */
public final class ActionYesBankTaltaZoDetailsToTaltaZoHistoryFragment implements NavDirections {
  public final HashMap arguments = new HashMap();

  /**
   * Each argument is checked before it is stored. A null model throws before anything enters the
   * map. A null vrn throws after the model is stored, but that half-filled instance is never
   * returned.
   */
  public ActionYesBankTaltaZoDetailsToTaltaZoHistoryFragment(@NonNull
      ConsumerList model, @NonNull String vrn) {
    if (model == null) {
      throw new IllegalArgumentException("Argument \"model\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("model", model);
    if (vrn == null) {
      throw new IllegalArgumentException("Argument \"vrn\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("vrn", vrn);
  }

  @NonNull
  @Override
  @SuppressWarnings("unchecked")
  public Bundle getArguments() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("model")) {
      ConsumerList model = (ConsumerList) arguments.get("model");
      // A null model can appear here only if a caller puts one into the public map, and it then
      // goes in through putParcelable as null. Otherwise the declared class decides between
      // Parcelable and Serializable, and a class that is neither throws.
      if (Parcelable.class.isAssignableFrom(ConsumerList.class) || model == null) {
        __result.putParcelable("model", Parcelable.class.cast(model));
      } else if (Serializable.class.isAssignableFrom(ConsumerList.class)) {
        __result.putSerializable("model", Serializable.class.cast(model));
      } else {
        throw new UnsupportedOperationException(ConsumerList.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("vrn")) {
      String vrn = (String) arguments.get("vrn");
      __result.putString("vrn", vrn);
    }
    return __result;
  }

  @Override
  public int getActionId() {
    return R.id.action_YesBankTaltaZoDetails_to_TaltaZoHistoryFragment;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public ConsumerList getModel() {
    return (ConsumerList) arguments.get("model");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getVrn() {
    return (String) arguments.get("vrn");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    ActionYesBankTaltaZoDetailsToTaltaZoHistoryFragment that = (ActionYesBankTaltaZoDetailsToTaltaZoHistoryFragment) object;
    // Key presence is checked before each value, so an absent key and a key mapped to null are
    // told apart.
    if (arguments.containsKey("model") != that.arguments.containsKey("model")) {
      return false;
    }
    if (getModel() != null ? !getModel().equals(that.getModel()) : that.getModel() != null) {
      return false;
    }
    if (arguments.containsKey("vrn") != that.arguments.containsKey("vrn")) {
      return false;
    }
    if (getVrn() != null ? !getVrn().equals(that.getVrn()) : that.getVrn() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Starting from 1 with multiplier 31, the result works out to 29791 + 961 times the model hash
    // + 31 times the vrn hash + the action id, in wrapping int arithmetic. For example, model hash
    // 2, vrn hash 3 and action id 5 give 29791 + 1922 + 93 + 5 = 31811.
    result = 31 * result + (getModel() != null ? getModel().hashCode() : 0);
    result = 31 * result + (getVrn() != null ? getVrn().hashCode() : 0);
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public String toString() {
    return "ActionYesBankTaltaZoDetailsToTaltaZoHistoryFragment(actionId=" + getActionId() + "){"
        + "model=" + getModel()
        + ", vrn=" + getVrn()
        + "}";
  }
}
