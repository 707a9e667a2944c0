/*
 * NavDirections for the action to the select-city screen, carrying six string arguments. The
 * constructor checks and stores them in a map, getArguments copies each key that is present into a
 * Bundle, and the getters read single values back. equals, hashCode and toString work from the
 * same map plus the fixed action id.
 */
package com.bravevex.Billpayments.ElectricityBills.view;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.yesbank.yespaynext.R;

import java.util.HashMap;

public final class SelectCityDirections implements NavDirections {
  /**
   * Raw map keyed by argument name; it is public and mutable, so getArguments and equals check
   * each key's presence instead of assuming it.
   */
  public final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  public SelectCityDirections(@NonNull String statename, @NonNull String stateid,
      @NonNull String cityselection, @NonNull String catname, @NonNull String id) {
    // Each non-null check throws before its value is stored, so a half-filled instance is never
    // returned to the caller.
    if (statename == null) {
      throw new IllegalArgumentException("Argument \"statename\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("statename", statename);
    if (stateid == null) {
      throw new IllegalArgumentException("Argument \"stateid\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("stateid", stateid);
    if (cityselection == null) {
      throw new IllegalArgumentException("Argument \"cityselection\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("cityselection", cityselection);
    // "type" is always "billerpage"; callers cannot set it.
    this.arguments.put("type", "billerpage");
    if (catname == null) {
      throw new IllegalArgumentException("Argument \"catname\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("catname", catname);
    // "id" is the one parameter not checked, so a null id is stored and later written to the
    // Bundle as a null string.
    this.arguments.put("id", id);
  }

  @Override
  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle getArguments() {
    // Bundle keys match the map keys, and a key removed from the map is left out of the Bundle
    // rather than written as null.
    Bundle __result = new Bundle();
    if (arguments.containsKey("statename")) {
      String statename = (String) arguments.get("statename");
      __result.putString("statename", statename);
    }
    if (arguments.containsKey("stateid")) {
      String stateid = (String) arguments.get("stateid");
      __result.putString("stateid", stateid);
    }
    if (arguments.containsKey("cityselection")) {
      String cityselection = (String) arguments.get("cityselection");
      __result.putString("cityselection", cityselection);
    }
    if (arguments.containsKey("type")) {
      String type = (String) arguments.get("type");
      __result.putString("type", type);
    }
    if (arguments.containsKey("catname")) {
      String catname = (String) arguments.get("catname");
      __result.putString("catname", catname);
    }
    if (arguments.containsKey("id")) {
      String id = (String) arguments.get("id");
      __result.putString("id", id);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getStatename() {
    return (String) arguments.get("statename");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getStateid() {
    return (String) arguments.get("stateid");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getCityselection() {
    return (String) arguments.get("cityselection");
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

  @SuppressWarnings("unchecked")
  @NonNull
  public String getId() {
    return (String) arguments.get("id");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    SelectCityDirections that = (SelectCityDirections) object;
    // Presence is compared before value, so a missing key and a key mapped to null count as
    // different.
    if (arguments.containsKey("statename") != that.arguments.containsKey("statename")) {
      return false;
    }
    if (getStatename() != null ? !getStatename().equals(that.getStatename()) : that.getStatename() != null) {
      return false;
    }
    if (arguments.containsKey("stateid") != that.arguments.containsKey("stateid")) {
      return false;
    }
    if (getStateid() != null ? !getStateid().equals(that.getStateid()) : that.getStateid() != null) {
      return false;
    }
    if (arguments.containsKey("cityselection") != that.arguments.containsKey("cityselection")) {
      return false;
    }
    if (getCityselection() != null ? !getCityselection().equals(that.getCityselection()) : that.getCityselection() != null) {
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
    if (arguments.containsKey("id") != that.arguments.containsKey("id")) {
      return false;
    }
    if (getId() != null ? !getId().equals(that.getId()) : that.getId() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Each value is folded in with a multiplier of 31 and a null value adds 0; the action id is
    // folded in last with the same step.
    result = 31 * result + (getStatename() != null ? getStatename().hashCode() : 0);
    result = 31 * result + (getStateid() != null ? getStateid().hashCode() : 0);
    result = 31 * result + (getCityselection() != null ? getCityselection().hashCode() : 0);
    result = 31 * result + (getType() != null ? getType().hashCode() : 0);
    result = 31 * result + (getCatname() != null ? getCatname().hashCode() : 0);
    result = 31 * result + (getId() != null ? getId().hashCode() : 0);
    result = 31 * result + R.id.action_RecentlyPaidBillForBillerCatActivity_to_selectCityActivity;
    return result;
  }

  @Override
  public String toString() {
    // The label names the navigation action, not this class.
    return "ActionRecentlyPaidBillForBillerCatActivityToSelectCityActivity("
        + "actionId=" + R.id.action_RecentlyPaidBillForBillerCatActivity_to_selectCityActivity + "){"
        + "statename=" + getStatename()
        + ", stateid=" + getStateid()
        + ", cityselection=" + getCityselection()
        + ", type=" + getType()
        + ", catname=" + getCatname()
        + ", id=" + getId()
        + "}";
  }

  @Override
  public int getActionId() {
    // The fixed resource id of the action to the select-city screen; it is also mixed into
    // hashCode and printed by toString.
    return R.id.action_RecentlyPaidBillForBillerCatActivity_to_selectCityActivity;
  }
}
