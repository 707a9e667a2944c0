/*
 * Carries the arguments for the navigation action from the state picker to the city picker. The
 * constructor rejects any null among its five strings and adds a fixed "cityselection" value of
 * "true". getArguments copies all six strings into a Bundle. The getters, equals, hashCode and
 * toString all read the same key-to-value map.
 */
package com.bravevex.Billpayments.ElectricityBills.view;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.yesbank.yespaynext.R;

import java.util.HashMap;

public final class SelectStateToSelectCityArgs implements NavDirections {
  /**
   * Holds exactly six String entries, none of them null, once the constructor returns, unless the
   * public map is changed afterwards.
   */
  public final HashMap arguments = new HashMap();

  public SelectStateToSelectCityArgs(@NonNull String statename, @NonNull String stateid,
      @NonNull String type, @NonNull String catname, @NonNull String id) {
    // The NonNull annotations are not enforced at runtime, so each argument is checked by hand
    // before it is stored. A null throws IllegalArgumentException naming the argument, and the
    // partly filled object is never returned.
    if (statename == null) {
      throw new IllegalArgumentException("Argument \"statename\" is marked as non-null but was passed a null value.");
    }
    arguments.put("statename", statename);
    if (stateid == null) {
      throw new IllegalArgumentException("Argument \"stateid\" is marked as non-null but was passed a null value.");
    }
    arguments.put("stateid", stateid);
    // Stored as the string "true", not a boolean, and written with putString, so the receiver must
    // read it as a string.
    arguments.put("cityselection", "true");
    if (type == null) {
      throw new IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.");
    }
    arguments.put("type", type);
    if (catname == null) {
      throw new IllegalArgumentException("Argument \"catname\" is marked as non-null but was passed a null value.");
    }
    arguments.put("catname", catname);
    if (id == null) {
      throw new IllegalArgumentException("Argument \"id\" is marked as non-null but was passed a null value.");
    }
    arguments.put("id", id);
  }

  @Override
  @SuppressWarnings("unchecked")
  @NonNull
  public final Bundle getArguments() {
    Bundle __result = new Bundle();
    // Each containsKey check holds for a constructed object, so every key is written.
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
  public final String getCatname() {
    return (String) arguments.get("catname");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public final String getCityselection() {
    return (String) arguments.get("cityselection");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public final String getId() {
    return (String) arguments.get("id");
  }

  @Override
  public final boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    SelectStateToSelectCityArgs that = (SelectStateToSelectCityArgs) object;
    // For each key, presence and then value must match. All values are strings, so this is a
    // plain, case-sensitive string comparison.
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

  @SuppressWarnings("unchecked")
  @NonNull
  public final String getStateid() {
    return (String) arguments.get("stateid");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public final String getStatename() {
    return (String) arguments.get("statename");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public final String getType() {
    return (String) arguments.get("type");
  }

  @Override
  public final int hashCode() {
    int result = 1;
    // Folds the six string hashes, with 0 for null, in the order equals uses, multiplying by 31 at
    // each step. The action id is added last, and int overflow wraps.
    result = 31 * result + (getStatename() != null ? getStatename().hashCode() : 0);
    result = 31 * result + (getStateid() != null ? getStateid().hashCode() : 0);
    result = 31 * result + (getCityselection() != null ? getCityselection().hashCode() : 0);
    result = 31 * result + (getType() != null ? getType().hashCode() : 0);
    result = 31 * result + (getCatname() != null ? getCatname().hashCode() : 0);
    result = 31 * result + (getId() != null ? getId().hashCode() : 0);
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public final String toString() {
    // The label names the navigation action, not this class.
    return "ActionSelectStateActivityToSelectCityActivity(actionId=" + getActionId() + "){"
        + "statename=" + getStatename()
        + ", " + "stateid=" + getStateid()
        + ", " + "cityselection=" + getCityselection()
        + ", " + "type=" + getType()
        + ", " + "catname=" + getCatname()
        + ", " + "id=" + getId()
        + "}";
  }

  @Override
  public final int getActionId() {
    // Resource id of the navigation action, also used by hashCode and toString.
    return R.id.action_SelectStateActivity_to_SelectCityActivity;
  }
}
