/*
 * Describes one navigation action to the UPI amount screen and packs its seven arguments into a
 * Bundle for the navigation framework. The constructor fills a single HashMap with every key: the
 * given payee, the fixed mode "UPI" and null for the other five. The getters, getArguments,
 * equals, hashCode and toString all read that same map. getArguments turns each object argument
 * into a Parcelable or Serializable Bundle entry based on its declared class, and getActionId
 * supplies the action id that the framework pairs with that Bundle.
 */
package com.bravevex.yesbankTaltazo.view;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.yesbank.yespaynext.R;
import com.bravevex.Billpayments.ElectricityBills.model.BillerResponse;
import com.bravevex.Billpayments.ElectricityBills.model.RegisterIntentResponse;
import com.bravevex.CollectMoney.model.CollectRequestList;
import com.bravevex.SendMoney.ScanQr.model.ScanResult;
import com.bravevex.SendMoney.payupi.model.ResponseSavePayee;
import com.bravevex.giftcard.model.BillerData;

import java.io.Serializable;
import java.util.HashMap;

public final class ActionVehicleDetailsFragmentToUpiPayAmountFragment implements NavDirections {
  /**
   * Single store for all arguments, keyed by the strings written into the Bundle. It is public and
   * mutable, so removing or replacing a key here changes what getArguments, the getters and equals
   * see.
   */
  public final HashMap arguments = new HashMap();

  /**
   * Only the payee is chosen by the caller. A null payee is stored as a null entry rather than
   * left out, so the key still reaches the Bundle.
   */
  public ActionVehicleDetailsFragmentToUpiPayAmountFragment(@Nullable
      ResponseSavePayee ResponseSavePayee) {
    this.arguments.put("ResponseSavePayee", ResponseSavePayee);
    this.arguments.put("CollectRequestList", null);
    // This class has no setter, so getMode returns "UPI" for every instance built through this
    // constructor, which is why its getter can be marked non-null.
    this.arguments.put("mode", "UPI");
    this.arguments.put("ScanResult", null);
    this.arguments.put("RegisterIntentResponse", null);
    this.arguments.put("BillerResponse", null);
    this.arguments.put("BillerData", null);
  }

  @NonNull
  @Override
  @SuppressWarnings("unchecked")
  public Bundle getArguments() {
    // Each key is written only if it is present in the map. After the constructor all seven are
    // present, so every branch runs unless a caller has removed a key from the public map.
    Bundle __result = new Bundle();
    if (arguments.containsKey("ResponseSavePayee")) {
      ResponseSavePayee ResponseSavePayee = (ResponseSavePayee) arguments.get("ResponseSavePayee");
      // The choice depends on the declared class as well as the value. A null value goes in
      // through putParcelable as a null entry, a Parcelable class goes in as Parcelable, and a
      // Serializable class goes in as Serializable. Any other class with a non-null value makes
      // the whole call throw, so no Bundle is returned.
      if (Parcelable.class.isAssignableFrom(ResponseSavePayee.class) || ResponseSavePayee == null) {
        __result.putParcelable("ResponseSavePayee", Parcelable.class.cast(ResponseSavePayee));
      } else if (Serializable.class.isAssignableFrom(ResponseSavePayee.class)) {
        __result.putSerializable("ResponseSavePayee", Serializable.class.cast(ResponseSavePayee));
      } else {
        throw new UnsupportedOperationException(ResponseSavePayee.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("CollectRequestList")) {
      CollectRequestList CollectRequestList = (CollectRequestList) arguments.get("CollectRequestList");
      // This uses the same three-way choice as the payee. With the constructor's null, this key
      // becomes a null Parcelable entry.
      if (Parcelable.class.isAssignableFrom(CollectRequestList.class) || CollectRequestList == null) {
        __result.putParcelable("CollectRequestList", Parcelable.class.cast(CollectRequestList));
      } else if (Serializable.class.isAssignableFrom(CollectRequestList.class)) {
        __result.putSerializable("CollectRequestList", Serializable.class.cast(CollectRequestList));
      } else {
        throw new UnsupportedOperationException(CollectRequestList.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("mode")) {
      String mode = (String) arguments.get("mode");
      // A String needs no type check and is put directly, so with the constructor's value the
      // Bundle holds "UPI" under "mode".
      __result.putString("mode", mode);
    }
    if (arguments.containsKey("ScanResult")) {
      ScanResult ScanResult = (ScanResult) arguments.get("ScanResult");
      // With the constructor's nulls, this key and the RegisterIntentResponse, BillerResponse and
      // BillerData keys below all end up as null Parcelable entries.
      if (Parcelable.class.isAssignableFrom(ScanResult.class) || ScanResult == null) {
        __result.putParcelable("ScanResult", Parcelable.class.cast(ScanResult));
      } else if (Serializable.class.isAssignableFrom(ScanResult.class)) {
        __result.putSerializable("ScanResult", Serializable.class.cast(ScanResult));
      } else {
        throw new UnsupportedOperationException(ScanResult.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("RegisterIntentResponse")) {
      RegisterIntentResponse RegisterIntentResponse = (RegisterIntentResponse) arguments.get("RegisterIntentResponse");
      if (Parcelable.class.isAssignableFrom(RegisterIntentResponse.class) || RegisterIntentResponse == null) {
        __result.putParcelable("RegisterIntentResponse", Parcelable.class.cast(RegisterIntentResponse));
      } else if (Serializable.class.isAssignableFrom(RegisterIntentResponse.class)) {
        __result.putSerializable("RegisterIntentResponse", Serializable.class.cast(RegisterIntentResponse));
      } else {
        throw new UnsupportedOperationException(RegisterIntentResponse.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("BillerResponse")) {
      BillerResponse BillerResponse = (BillerResponse) arguments.get("BillerResponse");
      if (Parcelable.class.isAssignableFrom(BillerResponse.class) || BillerResponse == null) {
        __result.putParcelable("BillerResponse", Parcelable.class.cast(BillerResponse));
      } else if (Serializable.class.isAssignableFrom(BillerResponse.class)) {
        __result.putSerializable("BillerResponse", Serializable.class.cast(BillerResponse));
      } else {
        throw new UnsupportedOperationException(BillerResponse.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("BillerData")) {
      BillerData BillerData = (BillerData) arguments.get("BillerData");
      if (Parcelable.class.isAssignableFrom(BillerData.class) || BillerData == null) {
        __result.putParcelable("BillerData", Parcelable.class.cast(BillerData));
      } else if (Serializable.class.isAssignableFrom(BillerData.class)) {
        __result.putSerializable("BillerData", Serializable.class.cast(BillerData));
      } else {
        throw new UnsupportedOperationException(BillerData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @Override
  public int getActionId() {
    // This is the resource id of the navigation action the framework looks up when navigating with
    // these directions. It is also mixed into hashCode.
    return R.id.action_vehicleDetailsFragment_to_UpiPayAmountFragment;
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public ResponseSavePayee getResponseSavePayee() {
    // Each getter casts the stored Object back to its type. A key removed from the map reads as
    // null, the same as a stored null.
    return (ResponseSavePayee) arguments.get("ResponseSavePayee");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public CollectRequestList getCollectRequestList() {
    return (CollectRequestList) arguments.get("CollectRequestList");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getMode() {
    return (String) arguments.get("mode");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public ScanResult getScanResult() {
    return (ScanResult) arguments.get("ScanResult");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public RegisterIntentResponse getRegisterIntentResponse() {
    return (RegisterIntentResponse) arguments.get("RegisterIntentResponse");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public BillerResponse getBillerResponse() {
    return (BillerResponse) arguments.get("BillerResponse");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public BillerData getBillerData() {
    return (BillerData) arguments.get("BillerData");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    ActionVehicleDetailsFragmentToUpiPayAmountFragment that = (ActionVehicleDetailsFragmentToUpiPayAmountFragment) object;
    // Presence of each key is compared before its value. A key mapped to null and a missing key
    // therefore count as different, even though both getters return null.
    if (arguments.containsKey("ResponseSavePayee") != that.arguments.containsKey("ResponseSavePayee")) {
      return false;
    }
    // Values are compared with the value's own equals, null-safe on both sides. Each of the seven
    // keys gets this same pair of checks, and the first mismatch returns false.
    if (getResponseSavePayee() != null ? !getResponseSavePayee().equals(that.getResponseSavePayee()) : that.getResponseSavePayee() != null) {
      return false;
    }
    if (arguments.containsKey("CollectRequestList") != that.arguments.containsKey("CollectRequestList")) {
      return false;
    }
    if (getCollectRequestList() != null ? !getCollectRequestList().equals(that.getCollectRequestList()) : that.getCollectRequestList() != null) {
      return false;
    }
    if (arguments.containsKey("mode") != that.arguments.containsKey("mode")) {
      return false;
    }
    if (getMode() != null ? !getMode().equals(that.getMode()) : that.getMode() != null) {
      return false;
    }
    if (arguments.containsKey("ScanResult") != that.arguments.containsKey("ScanResult")) {
      return false;
    }
    if (getScanResult() != null ? !getScanResult().equals(that.getScanResult()) : that.getScanResult() != null) {
      return false;
    }
    if (arguments.containsKey("RegisterIntentResponse") != that.arguments.containsKey("RegisterIntentResponse")) {
      return false;
    }
    if (getRegisterIntentResponse() != null ? !getRegisterIntentResponse().equals(that.getRegisterIntentResponse()) : that.getRegisterIntentResponse() != null) {
      return false;
    }
    if (arguments.containsKey("BillerResponse") != that.arguments.containsKey("BillerResponse")) {
      return false;
    }
    if (getBillerResponse() != null ? !getBillerResponse().equals(that.getBillerResponse()) : that.getBillerResponse() != null) {
      return false;
    }
    if (arguments.containsKey("BillerData") != that.arguments.containsKey("BillerData")) {
      return false;
    }
    if (getBillerData() != null ? !getBillerData().equals(that.getBillerData()) : that.getBillerData() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Folds the seven values in the same order as equals, using 0 for null and multiplying by 31
    // at each step with wrapping int arithmetic. Equal instances of this class share the action
    // id, so adding it at the end keeps hashCode consistent with equals.
    result = 31 * result + (getResponseSavePayee() != null ? getResponseSavePayee().hashCode() : 0);
    result = 31 * result + (getCollectRequestList() != null ? getCollectRequestList().hashCode() : 0);
    result = 31 * result + (getMode() != null ? getMode().hashCode() : 0);
    result = 31 * result + (getScanResult() != null ? getScanResult().hashCode() : 0);
    result = 31 * result + (getRegisterIntentResponse() != null ? getRegisterIntentResponse().hashCode() : 0);
    result = 31 * result + (getBillerResponse() != null ? getBillerResponse().hashCode() : 0);
    result = 31 * result + (getBillerData() != null ? getBillerData().hashCode() : 0);
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public String toString() {
    // Builds a debug string from the action id and each argument's own toString, so null arguments
    // print as "null".
    return "ActionVehicleDetailsFragmentToUpiPayAmountFragment(actionId=" + getActionId() + "){"
        + "ResponseSavePayee=" + getResponseSavePayee()
        + ", CollectRequestList=" + getCollectRequestList()
        + ", mode=" + getMode()
        + ", ScanResult=" + getScanResult()
        + ", RegisterIntentResponse=" + getRegisterIntentResponse()
        + ", BillerResponse=" + getBillerResponse()
        + ", BillerData=" + getBillerData()
        + "}";
  }
}
