/*
 * Packages up to seven screen arguments for one navigation action, keyed by name in one shared
 * map. The constructor fills every key. Only the payee comes from the caller, mode is set to
 * "UPI", and the rest are null. getArguments later copies each present key into a Bundle, choosing
 * putParcelable or putSerializable by the argument's declared class. The typed getters read the
 * same map, and equals, hashCode and toString are built on those getters, so a change to the map
 * shows up in all of them.
 */
package com.bravevex.yesbankTaltazo.view;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.activity.CommonHelpers;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.camera2.internal.UiHelpers;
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

/**
 * Navigation action from the TaltaZo details screen to the UPI pay-amount screen. All seven
 * arguments live in one map keyed by their Bundle names, so each key must be spelled the same in
 * the constructor, getArguments, the getters and equals.
 */
public final class YesBankTaltazoDetailsToUpiPayAmountArgs implements NavDirections {
  /**
   * Raw map shared by every member. It is public and mutable, so a caller can remove or replace
   * entries after construction; that is why getArguments and equals check containsKey instead of
   * assuming all seven keys exist.
   */
  public final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  public YesBankTaltazoDetailsToUpiPayAmountArgs(@Nullable ResponseSavePayee ResponseSavePayee) {
    // The payee may be null and is stored as given. The other five object arguments start as
    // explicit null entries, so their keys are present but their getters return null.
    this.arguments.put("ResponseSavePayee", ResponseSavePayee);
    this.arguments.put("CollectRequestList", null);
    // mode is the only argument with a non-null default; any other value has to be put into the
    // map under "mode" directly.
    this.arguments.put("mode", "UPI");
    this.arguments.put("ScanResult", null);
    this.arguments.put("RegisterIntentResponse", null);
    this.arguments.put("BillerResponse", null);
    this.arguments.put("BillerData", null);
  }

  @Override
  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle getArguments() {
    // A fresh Bundle is built on each call, so map changes made after one call appear in the next.
    Bundle __result = new Bundle();
    if (arguments.containsKey("ResponseSavePayee")) {
      ResponseSavePayee ResponseSavePayee = (ResponseSavePayee) arguments.get("ResponseSavePayee");
      // The branch is chosen from the declared class, not from the runtime value, so every
      // non-null payee takes the same path. A null value always goes to putParcelable, which
      // stores a null entry under the key.
      if (Parcelable.class.isAssignableFrom(ResponseSavePayee.class) || ResponseSavePayee == null) {
        __result.putParcelable("ResponseSavePayee", Parcelable.class.cast(ResponseSavePayee));
      } else if (Serializable.class.isAssignableFrom(ResponseSavePayee.class)) {
        __result.putSerializable("ResponseSavePayee", Serializable.class.cast(ResponseSavePayee));
      } else {
        // Reached only for a non-null value whose declared class is neither Parcelable nor
        // Serializable; a null never gets here because the first test accepts it.
        throw new UnsupportedOperationException(UiHelpers.classNameMessage(ResponseSavePayee.class, new StringBuilder(), " must implement Parcelable or Serializable or must be an Enum."));
      }
    }
    // Same three-way choice as for the payee; each remaining object argument below repeats it
    // under its own key.
    if (arguments.containsKey("CollectRequestList")) {
      CollectRequestList CollectRequestList = (CollectRequestList) arguments.get("CollectRequestList");
      if (Parcelable.class.isAssignableFrom(CollectRequestList.class) || CollectRequestList == null) {
        __result.putParcelable("CollectRequestList", Parcelable.class.cast(CollectRequestList));
      } else if (Serializable.class.isAssignableFrom(CollectRequestList.class)) {
        __result.putSerializable("CollectRequestList", Serializable.class.cast(CollectRequestList));
      } else {
        throw new UnsupportedOperationException(UiHelpers.classNameMessage(CollectRequestList.class, new StringBuilder(), " must implement Parcelable or Serializable or must be an Enum."));
      }
    }
    if (arguments.containsKey("mode")) {
      String mode = (String) arguments.get("mode");
      // A String needs no class check and goes straight into the Bundle; a null mode is stored as
      // a null string.
      __result.putString("mode", mode);
    }
    if (arguments.containsKey("ScanResult")) {
      ScanResult ScanResult = (ScanResult) arguments.get("ScanResult");
      if (Parcelable.class.isAssignableFrom(ScanResult.class) || ScanResult == null) {
        __result.putParcelable("ScanResult", Parcelable.class.cast(ScanResult));
      } else if (Serializable.class.isAssignableFrom(ScanResult.class)) {
        __result.putSerializable("ScanResult", Serializable.class.cast(ScanResult));
      } else {
        throw new UnsupportedOperationException(UiHelpers.classNameMessage(ScanResult.class, new StringBuilder(), " must implement Parcelable or Serializable or must be an Enum."));
      }
    }
    if (arguments.containsKey("RegisterIntentResponse")) {
      RegisterIntentResponse RegisterIntentResponse = (RegisterIntentResponse) arguments.get("RegisterIntentResponse");
      if (Parcelable.class.isAssignableFrom(RegisterIntentResponse.class) || RegisterIntentResponse == null) {
        __result.putParcelable("RegisterIntentResponse", Parcelable.class.cast(RegisterIntentResponse));
      } else if (Serializable.class.isAssignableFrom(RegisterIntentResponse.class)) {
        __result.putSerializable("RegisterIntentResponse", Serializable.class.cast(RegisterIntentResponse));
      } else {
        throw new UnsupportedOperationException(UiHelpers.classNameMessage(RegisterIntentResponse.class, new StringBuilder(), " must implement Parcelable or Serializable or must be an Enum."));
      }
    }
    if (arguments.containsKey("BillerResponse")) {
      BillerResponse BillerResponse = (BillerResponse) arguments.get("BillerResponse");
      if (Parcelable.class.isAssignableFrom(BillerResponse.class) || BillerResponse == null) {
        __result.putParcelable("BillerResponse", Parcelable.class.cast(BillerResponse));
      } else if (Serializable.class.isAssignableFrom(BillerResponse.class)) {
        __result.putSerializable("BillerResponse", Serializable.class.cast(BillerResponse));
      } else {
        throw new UnsupportedOperationException(UiHelpers.classNameMessage(BillerResponse.class, new StringBuilder(), " must implement Parcelable or Serializable or must be an Enum."));
      }
    }
    if (arguments.containsKey("BillerData")) {
      BillerData BillerData = (BillerData) arguments.get("BillerData");
      if (Parcelable.class.isAssignableFrom(BillerData.class) || BillerData == null) {
        __result.putParcelable("BillerData", Parcelable.class.cast(BillerData));
      } else if (Serializable.class.isAssignableFrom(BillerData.class)) {
        __result.putSerializable("BillerData", Serializable.class.cast(BillerData));
      } else {
        throw new UnsupportedOperationException(UiHelpers.classNameMessage(BillerData.class, new StringBuilder(), " must implement Parcelable or Serializable or must be an Enum."));
      }
    }
    return __result;
  }

  @Override
  public int getActionId() {
    // The same resource id is also fed into hashCode and printed by toString, so changing the
    // action changes those results too.
    return R.id.action_YesBankTaltaZoDetails_to_UpiPayAmountFragment;
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public ResponseSavePayee getResponseSavePayee() {
    // Returns null both when the key was removed from the map and when it maps to null; only
    // equals tells these cases apart.
    return (ResponseSavePayee) arguments.get("ResponseSavePayee");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public CollectRequestList getCollectRequestList() {
    return (CollectRequestList) arguments.get("CollectRequestList");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public String getMode() {
    // Gives "UPI" for an instance straight from the constructor unless the map entry was changed.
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
    YesBankTaltazoDetailsToUpiPayAmountArgs that = (YesBankTaltazoDetailsToUpiPayAmountArgs) object;
    // An absent key and a key mapped to null look alike through the getter, so presence is
    // compared first. An instance with the key removed is never equal to one holding null.
    if (arguments.containsKey("ResponseSavePayee") != that.arguments.containsKey("ResponseSavePayee")) {
      return false;
    }
    // Null-safe comparison: two nulls match, null against non-null fails, otherwise the payee's
    // own equals decides.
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
    // Reached only when all seven keys have the same presence and equal values in both instances.
    return true;
  }

  @Override
  public int hashCode() {
    // Folds the first six values left to right, adding each hash and multiplying by 31, with null
    // counting as 0. For example, a null payee and null collect request give (0 + 31) * 31 + 0 =
    // 961 after the first two steps. That running value, the billerData hash, 31 and the action id
    // are then passed to hashStep. Key presence is not hashed, so absent and null hash alike,
    // which stays consistent with equals because equals is only stricter.
    return CommonHelpers.hashStep((((((((getResponseSavePayee() != null ? getResponseSavePayee().hashCode() : 0) + 31) * 31
        + (getCollectRequestList() != null ? getCollectRequestList().hashCode() : 0)) * 31
        + (getMode() != null ? getMode().hashCode() : 0)) * 31
        + (getScanResult() != null ? getScanResult().hashCode() : 0)) * 31
        + (getRegisterIntentResponse() != null ? getRegisterIntentResponse().hashCode() : 0)) * 31
        + (getBillerResponse() != null ? getBillerResponse().hashCode() : 0)) * 31,
        getBillerData() != null ? getBillerData().hashCode() : 0, 31,
        R.id.action_YesBankTaltaZoDetails_to_UpiPayAmountFragment);
  }

  @Override
  public String toString() {
    // Each value is printed through its getter, so an absent key and a null one both print as
    // null.
    return CommonHelpers.newBuilder("ActionYesBankTaltaZoDetailsToUpiPayAmountFragment(actionId=",
            R.id.action_YesBankTaltaZoDetails_to_UpiPayAmountFragment, "){ResponseSavePayee=").append(getResponseSavePayee())
        .append(", CollectRequestList=").append(getCollectRequestList())
        .append(", mode=").append(getMode())
        .append(", ScanResult=").append(getScanResult())
        .append(", RegisterIntentResponse=").append(getRegisterIntentResponse())
        .append(", BillerResponse=").append(getBillerResponse())
        .append(", BillerData=").append(getBillerData())
        .append("}").toString();
  }
}
