/*
 * Navigation directions for the action_EnterFetchBillDetailsActivity_to_RechargeChatFragment
 * action. The action carries six strings from the caller plus a fromScreen entry that the
 * constructor fills in itself. All values live in one map keyed by argument name, and getArguments
 * copies that map into a Bundle under the same keys. The getters, equals, hashCode and toString
 * all read from the same map, so adding an argument means updating each of them together.
 */
package com.bravevex.Billpayments.ElectricityBills.view;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.yesbank.yespaynext.R;

import java.util.HashMap;

public final class EnterToRechargeChatAction implements NavDirections {
  /**
   * Raw map from argument name to value, written only by the constructor. Each containsKey check
   * below is true unless other code removes an entry through this public field.
   */
  public final HashMap arguments = new HashMap();

  /**
   * The six arguments are checked in declaration order, and a null throws IllegalArgumentException
   * naming it. For example, a null contactNumber fails after circlerName and operatorname are
   * already stored, but the partly filled object is never returned to anyone.
   */
  public EnterToRechargeChatAction(@NonNull String circlerName, @NonNull String operatorname,
      @NonNull String contactNumber, @NonNull String contactName, @NonNull String operatorcode,
      @NonNull String circlerCode) {
    if (circlerName == null) {
      throw new IllegalArgumentException("Argument \"circlerName\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("circlerName", circlerName);
    if (operatorname == null) {
      throw new IllegalArgumentException("Argument \"operatorname\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("operatorname", operatorname);
    if (contactNumber == null) {
      throw new IllegalArgumentException("Argument \"contactNumber\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("contactNumber", contactNumber);
    if (contactName == null) {
      throw new IllegalArgumentException("Argument \"contactName\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("contactName", contactName);
    if (operatorcode == null) {
      throw new IllegalArgumentException("Argument \"operatorcode\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("operatorcode", operatorcode);
    if (circlerCode == null) {
      throw new IllegalArgumentException("Argument \"circlerCode\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("circlerCode", circlerCode);
    // fromScreen is never taken from the caller. Every instance stores the same constant here, so
    // this entry never tells two actions apart in equals or hashCode.
    this.arguments.put("fromScreen", "");
  }

  @SuppressWarnings("unchecked")
  @Override
  @NonNull
  public Bundle getArguments() {
    Bundle __result = new Bundle();
    // Every key is present after construction, so each guard holds and the Bundle always receives
    // seven string entries. The guards only matter if an entry was removed from the public map.
    if (arguments.containsKey("circlerName")) {
      String circlerName = (String) arguments.get("circlerName");
      __result.putString("circlerName", circlerName);
    }
    if (arguments.containsKey("operatorname")) {
      String operatorname = (String) arguments.get("operatorname");
      __result.putString("operatorname", operatorname);
    }
    if (arguments.containsKey("contactNumber")) {
      String contactNumber = (String) arguments.get("contactNumber");
      __result.putString("contactNumber", contactNumber);
    }
    if (arguments.containsKey("contactName")) {
      String contactName = (String) arguments.get("contactName");
      __result.putString("contactName", contactName);
    }
    if (arguments.containsKey("operatorcode")) {
      String operatorcode = (String) arguments.get("operatorcode");
      __result.putString("operatorcode", operatorcode);
    }
    if (arguments.containsKey("circlerCode")) {
      String circlerCode = (String) arguments.get("circlerCode");
      __result.putString("circlerCode", circlerCode);
    }
    if (arguments.containsKey("fromScreen")) {
      String fromScreen = (String) arguments.get("fromScreen");
      __result.putString("fromScreen", fromScreen);
    }
    return __result;
  }

  @NonNull
  public String getCirclerName() {
    return (String) arguments.get("circlerName");
  }

  /**
   * The getter names use different casing from their keys: getOperatorName reads "operatorname"
   * and getOperatorCode reads "operatorcode". The destination must read the all-lowercase keys
   * that getArguments writes.
   */
  @NonNull
  public String getOperatorName() {
    return (String) arguments.get("operatorname");
  }

  @NonNull
  public String getContactNumber() {
    return (String) arguments.get("contactNumber");
  }

  @NonNull
  public String getContactName() {
    return (String) arguments.get("contactName");
  }

  @NonNull
  public String getOperatorCode() {
    return (String) arguments.get("operatorcode");
  }

  @NonNull
  public String getCirclerCode() {
    return (String) arguments.get("circlerCode");
  }

  @NonNull
  public String getFromScreen() {
    return (String) arguments.get("fromScreen");
  }

  @SuppressWarnings("unchecked")
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    EnterToRechargeChatAction that = (EnterToRechargeChatAction) object;
    // For each argument, equals first requires both maps to agree on whether the key is present,
    // then compares the values with null-safe String.equals. Two actions built from equal strings
    // are therefore equal whatever their identity.
    if (arguments.containsKey("circlerName") != that.arguments.containsKey("circlerName")) {
      return false;
    }
    if (getCirclerName() != null ? !getCirclerName().equals(that.getCirclerName()) : that.getCirclerName() != null) {
      return false;
    }
    if (arguments.containsKey("operatorname") != that.arguments.containsKey("operatorname")) {
      return false;
    }
    if (getOperatorName() != null ? !getOperatorName().equals(that.getOperatorName()) : that.getOperatorName() != null) {
      return false;
    }
    if (arguments.containsKey("contactNumber") != that.arguments.containsKey("contactNumber")) {
      return false;
    }
    if (getContactNumber() != null ? !getContactNumber().equals(that.getContactNumber()) : that.getContactNumber() != null) {
      return false;
    }
    if (arguments.containsKey("contactName") != that.arguments.containsKey("contactName")) {
      return false;
    }
    if (getContactName() != null ? !getContactName().equals(that.getContactName()) : that.getContactName() != null) {
      return false;
    }
    if (arguments.containsKey("operatorcode") != that.arguments.containsKey("operatorcode")) {
      return false;
    }
    if (getOperatorCode() != null ? !getOperatorCode().equals(that.getOperatorCode()) : that.getOperatorCode() != null) {
      return false;
    }
    if (arguments.containsKey("circlerCode") != that.arguments.containsKey("circlerCode")) {
      return false;
    }
    if (getCirclerCode() != null ? !getCirclerCode().equals(that.getCirclerCode()) : that.getCirclerCode() != null) {
      return false;
    }
    // fromScreen is compared like the other arguments, even though both sides hold the same
    // constant after construction.
    if (arguments.containsKey("fromScreen") != that.arguments.containsKey("fromScreen")) {
      return false;
    }
    if (getFromScreen() != null ? !getFromScreen().equals(that.getFromScreen()) : that.getFromScreen() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Null values count as 0. With hashes a through f for circlerName through circlerCode, the
    // first argument is ((((((a+31)*31+b)*31+c)*31+d)*31+e)*31+f)*31, computed in int arithmetic
    // that wraps on overflow. fromScreen's hash, 31 and the action id are passed after it.
    return androidx.activity.CommonHelpers.hashStep((((((((getCirclerName() != null ? getCirclerName().hashCode() : 0) + 31) * 31
        + (getOperatorName() != null ? getOperatorName().hashCode() : 0)) * 31
        + (getContactNumber() != null ? getContactNumber().hashCode() : 0)) * 31
        + (getContactName() != null ? getContactName().hashCode() : 0)) * 31
        + (getOperatorCode() != null ? getOperatorCode().hashCode() : 0)) * 31
        + (getCirclerCode() != null ? getCirclerCode().hashCode() : 0)) * 31,
        getFromScreen() != null ? getFromScreen().hashCode() : 0, 31,
        R.id.action_EnterFetchBillDetailsActivity_to_RechargeChatFragment);
  }

  @Override
  public String toString() {
    // The label names the navigation action and its id, then lists all seven values in the order
    // the getters are declared.
    return androidx.activity.CommonHelpers.newBuilder("ActionEnterFetchBillDetailsActivityToRechargeChatFragment(actionId=",
        R.id.action_EnterFetchBillDetailsActivity_to_RechargeChatFragment, "){circlerName=").append(getCirclerName())
        .append(", operatorname=").append(getOperatorName())
        .append(", contactNumber=").append(getContactNumber())
        .append(", contactName=").append(getContactName())
        .append(", operatorcode=").append(getOperatorCode())
        .append(", circlerCode=").append(getCirclerCode())
        .append(", fromScreen=").append(getFromScreen())
        .append("}").toString();
  }

  @Override
  public int getActionId() {
    // Fixed for the class; the same id is also used in hashCode and toString.
    return R.id.action_EnterFetchBillDetailsActivity_to_RechargeChatFragment;
  }
}
