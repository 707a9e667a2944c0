/*
 * Navigation directions for the action_EnterFetchBillDetailsActivity_to_FetchBillFragment action.
 * The constructor checks its arguments and stores five of them in a map keyed by argument name.
 * getArguments copies the entries into a Bundle under the same keys, so the destination must read
 * those exact names. The getters, equals, hashCode and toString all read from that one map, so
 * adding an argument means updating each of them.
 */
package com.bravevex.Billpayments.ElectricityBills.view;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.yesbank.yespaynext.R;
import com.bravevex.Billpayments.ElectricityBills.model.BillersListResponse;

import java.io.Serializable;
import java.util.HashMap;

public final class EnterToFetchBillAction implements NavDirections {
  /**
   * Raw map from argument name to value. The constructor puts all five keys, so each containsKey
   * check below is true unless other code removes an entry through this public field.
   */
  public final HashMap arguments = new HashMap();

  /**
   * list, firstParamName and firstParamValue are checked in that order, and a null throws
   * IllegalArgumentException naming the first null one. billerCatId and billerModel may be null
   * and are stored as given.
   */
  @SuppressWarnings("unchecked")
  public EnterToFetchBillAction(@NonNull String list, @NonNull String firstParamName,
      @NonNull String firstParamValue, String billerCatId, BillersListResponse billerModel) {
    if (list == null) {
      throw new IllegalArgumentException("Argument \"list\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("list", list);
    if (firstParamName == null) {
      throw new IllegalArgumentException("Argument \"firstParamName\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("firstParamName", firstParamName);
    if (firstParamValue == null) {
      throw new IllegalArgumentException("Argument \"firstParamValue\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("firstParamValue", firstParamValue);
    this.arguments.put("billerCatId", billerCatId);
    this.arguments.put("billerModel", billerModel);
  }

  @SuppressWarnings("unchecked")
  @Override
  @NonNull
  public Bundle getArguments() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("list")) {
      String list = (String) arguments.get("list");
      __result.putString("list", list);
    }
    if (arguments.containsKey("firstParamName")) {
      String firstParamName = (String) arguments.get("firstParamName");
      __result.putString("firstParamName", firstParamName);
    }
    if (arguments.containsKey("firstParamValue")) {
      String firstParamValue = (String) arguments.get("firstParamValue");
      __result.putString("firstParamValue", firstParamValue);
    }
    if (arguments.containsKey("billerCatId")) {
      String billerCatId = (String) arguments.get("billerCatId");
      __result.putString("billerCatId", billerCatId);
    }
    if (arguments.containsKey("billerModel")) {
      BillersListResponse billerModel = (BillersListResponse) arguments.get("billerModel");
      // The Parcelable test is made on the declared class, not on the instance. A null model also
      // takes this branch, so null is stored with putParcelable and never reaches the exception
      // below.
      if (Parcelable.class.isAssignableFrom(BillersListResponse.class) || billerModel == null) {
        __result.putParcelable("billerModel", (Parcelable) Parcelable.class.cast(billerModel));
      } else if (Serializable.class.isAssignableFrom(BillersListResponse.class)) {
        __result.putSerializable("billerModel", (Serializable) Serializable.class.cast(billerModel));
      } else {
        // Reached only for a non-null model whose class implements neither interface. The failure
        // therefore shows up when the Bundle is built, not when the action is constructed.
        throw new UnsupportedOperationException(androidx.camera.camera2.internal.UiHelpers.classNameMessage(BillersListResponse.class,
            new StringBuilder(), " must implement Parcelable or Serializable or must be an Enum."));
      }
    }
    return __result;
  }

  @NonNull
  public String getList() {
    return (String) arguments.get("list");
  }

  @NonNull
  public String getFirstParamName() {
    return (String) arguments.get("firstParamName");
  }

  @NonNull
  public String getFirstParamValue() {
    return (String) arguments.get("firstParamValue");
  }

  @SuppressWarnings("unchecked")
  public String getBillerCatId() {
    return (String) arguments.get("billerCatId");
  }

  @SuppressWarnings("unchecked")
  public BillersListResponse getBillerModel() {
    return (BillersListResponse) arguments.get("billerModel");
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
    EnterToFetchBillAction that = (EnterToFetchBillAction) object;
    // For each argument, equality first requires both maps to agree on whether the key is present,
    // then compares the values with null-safe equals. Two actions built from equal values are
    // therefore equal even when the objects are different instances.
    if (arguments.containsKey("list") != that.arguments.containsKey("list")) {
      return false;
    }
    if (getList() != null ? !getList().equals(that.getList()) : that.getList() != null) {
      return false;
    }
    if (arguments.containsKey("firstParamName") != that.arguments.containsKey("firstParamName")) {
      return false;
    }
    if (getFirstParamName() != null ? !getFirstParamName().equals(that.getFirstParamName()) : that.getFirstParamName() != null) {
      return false;
    }
    if (arguments.containsKey("firstParamValue") != that.arguments.containsKey("firstParamValue")) {
      return false;
    }
    if (getFirstParamValue() != null ? !getFirstParamValue().equals(that.getFirstParamValue()) : that.getFirstParamValue() != null) {
      return false;
    }
    if (arguments.containsKey("billerCatId") != that.arguments.containsKey("billerCatId")) {
      return false;
    }
    if (getBillerCatId() != null ? !getBillerCatId().equals(that.getBillerCatId()) : that.getBillerCatId() != null) {
      return false;
    }
    if (arguments.containsKey("billerModel") != that.arguments.containsKey("billerModel")) {
      return false;
    }
    // The model is compared with BillersListResponse.equals. If that class does not override it,
    // only the same instance matches.
    if (getBillerModel() != null ? !getBillerModel().equals(that.getBillerModel()) : that.getBillerModel() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Null values count as 0. With string hashes a, b, c and d for list, firstParamName,
    // firstParamValue and billerCatId, the first argument is ((((a+31)*31+b)*31+c)*31+d)*31,
    // computed in int arithmetic that wraps on overflow. The model's hash, 31 and the action id
    // follow it.
    return androidx.activity.CommonHelpers.hashStep((((((getList() != null ? getList().hashCode() : 0) + 31) * 31
        + (getFirstParamName() != null ? getFirstParamName().hashCode() : 0)) * 31
        + (getFirstParamValue() != null ? getFirstParamValue().hashCode() : 0)) * 31
        + (getBillerCatId() != null ? getBillerCatId().hashCode() : 0)) * 31,
        getBillerModel() != null ? getBillerModel().hashCode() : 0, 31,
        R.id.action_EnterFetchBillDetailsActivity_to_FetchBillFragment);
  }

  @Override
  public String toString() {
    // The label names the navigation action and its id rather than this class, then lists the five
    // values in constructor order.
    return androidx.activity.CommonHelpers.newBuilder("ActionEnterFetchBillDetailsActivityToFetchBillFragment(actionId=",
        R.id.action_EnterFetchBillDetailsActivity_to_FetchBillFragment, "){list=").append(getList())
        .append(", firstParamName=").append(getFirstParamName())
        .append(", firstParamValue=").append(getFirstParamValue())
        .append(", billerCatId=").append(getBillerCatId())
        .append(", billerModel=").append(getBillerModel())
        .append("}").toString();
  }

  @Override
  public int getActionId() {
    // The same id feeds hashCode and toString, so every instance of this class leads to one fixed
    // destination.
    return R.id.action_EnterFetchBillDetailsActivity_to_FetchBillFragment;
  }
}
