/*
 * NavDirections for the action to the select-state screen, carrying four string arguments. The
 * constructor checks "cityselection", "id" and "catname" for null and adds a fixed "type" of
 * "billerpage". getArguments turns the map into a Bundle, and equals, hashCode and toString
 * compare or print the same values with the action id.
 */
package com.bravevex.Billpayments.ElectricityBills.view;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.yesbank.yespaynext.R;

import java.util.HashMap;

public final class SelectStateDirections implements NavDirections {
  /**
   * Raw map keyed by argument name; it is public and mutable, hence the containsKey checks in
   * getArguments and equals.
   */
  public final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  public SelectStateDirections(@NonNull String cityselection, @NonNull String id,
      @NonNull String catname) {
    // Unlike SelectCityDirections, "id" is checked here as well, so every stored value is non-null
    // after construction.
    if (cityselection == null) {
      throw new IllegalArgumentException("Argument \"cityselection\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("cityselection", cityselection);
    if (id == null) {
      throw new IllegalArgumentException("Argument \"id\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("id", id);
    // Callers cannot choose "type"; it is always "billerpage".
    this.arguments.put("type", "billerpage");
    if (catname == null) {
      throw new IllegalArgumentException("Argument \"catname\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("catname", catname);
  }

  @Override
  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle getArguments() {
    // Only keys present in the map reach the Bundle, under the same names.
    Bundle __result = new Bundle();
    if (arguments.containsKey("cityselection")) {
      String cityselection = (String) arguments.get("cityselection");
      __result.putString("cityselection", cityselection);
    }
    if (arguments.containsKey("id")) {
      String id = (String) arguments.get("id");
      __result.putString("id", id);
    }
    if (arguments.containsKey("type")) {
      String type = (String) arguments.get("type");
      __result.putString("type", type);
    }
    if (arguments.containsKey("catname")) {
      String catname = (String) arguments.get("catname");
      __result.putString("catname", catname);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getCityselection() {
    return (String) arguments.get("cityselection");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getId() {
    return (String) arguments.get("id");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getType() {
    return (String) arguments.get("type");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getCatname() {
    return (String) arguments.get("catname");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    SelectStateDirections that = (SelectStateDirections) object;
    // Presence is compared first, so a key removed from one map makes the two unequal even if the
    // other maps it to null.
    if (arguments.containsKey("cityselection") != that.arguments.containsKey("cityselection")) {
      return false;
    }
    if (getCityselection() != null ? !getCityselection().equals(that.getCityselection()) : that.getCityselection() != null) {
      return false;
    }
    if (arguments.containsKey("id") != that.arguments.containsKey("id")) {
      return false;
    }
    if (getId() != null ? !getId().equals(that.getId()) : that.getId() != null) {
      return false;
    }
    if (arguments.containsKey("type") != that.arguments.containsKey("type")) {
      return false;
    }
    if (getType() != null ? !getType().equals(that.getType()) : that.getType() != null) {
      return false;
    }
    if (arguments.containsKey("catname") != that.arguments.containsKey("catname")) {
      return false;
    }
    if (getCatname() != null ? !getCatname().equals(that.getCatname()) : that.getCatname() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // A standard 31-multiplier fold in which null contributes 0; adding the action id keeps it in
    // line with getActionId.
    result = 31 * result + (getCityselection() != null ? getCityselection().hashCode() : 0);
    result = 31 * result + (getId() != null ? getId().hashCode() : 0);
    result = 31 * result + (getType() != null ? getType().hashCode() : 0);
    result = 31 * result + (getCatname() != null ? getCatname().hashCode() : 0);
    result = 31 * result + R.id.action_RecentlyPaidBillForBillerCatActivity_to_selectStateActivity;
    return result;
  }

  @Override
  public String toString() {
    // The label names the navigation action rather than the class.
    return "ActionRecentlyPaidBillForBillerCatActivityToSelectStateActivity("
        + "actionId=" + R.id.action_RecentlyPaidBillForBillerCatActivity_to_selectStateActivity + "){"
        + "cityselection=" + getCityselection()
        + ", id=" + getId()
        + ", type=" + getType()
        + ", catname=" + getCatname()
        + "}";
  }

  @Override
  public int getActionId() {
    // The fixed resource id of the action to the select-state screen; it is also used in hashCode
    // and toString.
    return R.id.action_RecentlyPaidBillForBillerCatActivity_to_selectStateActivity;
  }
}
