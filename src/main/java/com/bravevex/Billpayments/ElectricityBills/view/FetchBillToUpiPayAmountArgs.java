/*
 * Carries the arguments for navigating from the fetch-bill screen to the UPI pay amount screen.
 * The constructor fills a key-to-value map with the payee, the register-intent response, the
 * biller response and the biller data. It fixes mode to "bbps" and stores null for the collect
 * request and the scan result. getArguments turns the map into a Bundle and writes each object as
 * Parcelable or Serializable, depending on its declared class. The typed getters, equals, hashCode
 * and toString all read that same map.
 */
package com.bravevex.Billpayments.ElectricityBills.view;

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

public final class FetchBillToUpiPayAmountArgs implements NavDirections {
  /**
   * Raw map from fixed string key to value. The constructor stores all seven keys, even for null
   * values. While nobody alters this public map, every containsKey check below is true and each
   * key reaches the Bundle.
   */
  public final HashMap arguments = new HashMap();

  public FetchBillToUpiPayAmountArgs(ResponseSavePayee responseSavePayee,
      @Nullable RegisterIntentResponse registerIntentResponse,
      @Nullable BillerResponse billerResponse, BillerData billerData) {
    // No argument is null-checked. A null value is stored as is and later written to the Bundle as
    // a null entry.
    arguments.put("ResponseSavePayee", responseSavePayee);
    // The collect request and scan result are always null here, and mode is always "bbps", so
    // callers cannot set them through this constructor.
    arguments.put("CollectRequestList", null);
    arguments.put("mode", "bbps");
    arguments.put("ScanResult", null);
    arguments.put("RegisterIntentResponse", registerIntentResponse);
    arguments.put("BillerResponse", billerResponse);
    arguments.put("BillerData", billerData);
  }

  @Override
  @SuppressWarnings("unchecked")
  @NonNull
  public final Bundle getArguments() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("ResponseSavePayee")) {
      ResponseSavePayee responseSavePayee = (ResponseSavePayee) arguments.get("ResponseSavePayee");
      // The branch is picked from the declared class, not from the stored object. A null value
      // always takes the first branch and puts a null Parcelable, so the key is still present in
      // the Bundle. A non-null value whose class is neither Parcelable nor Serializable throws
      // below.
      if (Parcelable.class.isAssignableFrom(ResponseSavePayee.class) || responseSavePayee == null) {
        __result.putParcelable("ResponseSavePayee", Parcelable.class.cast(responseSavePayee));
      } else if (Serializable.class.isAssignableFrom(ResponseSavePayee.class)) {
        __result.putSerializable("ResponseSavePayee", Serializable.class.cast(responseSavePayee));
      } else {
        throw new UnsupportedOperationException(ResponseSavePayee.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("CollectRequestList")) {
      CollectRequestList collectRequestList = (CollectRequestList) arguments.get("CollectRequestList");
      // The constructor stores null here, so this always takes the Parcelable branch with a null
      // value, whatever CollectRequestList implements.
      if (Parcelable.class.isAssignableFrom(CollectRequestList.class) || collectRequestList == null) {
        __result.putParcelable("CollectRequestList", Parcelable.class.cast(collectRequestList));
      } else if (Serializable.class.isAssignableFrom(CollectRequestList.class)) {
        __result.putSerializable("CollectRequestList", Serializable.class.cast(collectRequestList));
      } else {
        throw new UnsupportedOperationException(CollectRequestList.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("mode")) {
      String mode = (String) arguments.get("mode");
      // Strings need no type check and go in with putString.
      __result.putString("mode", mode);
    }
    if (arguments.containsKey("ScanResult")) {
      ScanResult scanResult = (ScanResult) arguments.get("ScanResult");
      // Also null from the constructor, so it is written as a null Parcelable.
      if (Parcelable.class.isAssignableFrom(ScanResult.class) || scanResult == null) {
        __result.putParcelable("ScanResult", Parcelable.class.cast(scanResult));
      } else if (Serializable.class.isAssignableFrom(ScanResult.class)) {
        __result.putSerializable("ScanResult", Serializable.class.cast(scanResult));
      } else {
        throw new UnsupportedOperationException(ScanResult.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("RegisterIntentResponse")) {
      RegisterIntentResponse registerIntentResponse = (RegisterIntentResponse) arguments.get("RegisterIntentResponse");
      if (Parcelable.class.isAssignableFrom(RegisterIntentResponse.class) || registerIntentResponse == null) {
        __result.putParcelable("RegisterIntentResponse", Parcelable.class.cast(registerIntentResponse));
      } else if (Serializable.class.isAssignableFrom(RegisterIntentResponse.class)) {
        __result.putSerializable("RegisterIntentResponse", Serializable.class.cast(registerIntentResponse));
      } else {
        throw new UnsupportedOperationException(RegisterIntentResponse.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("BillerResponse")) {
      BillerResponse billerResponse = (BillerResponse) arguments.get("BillerResponse");
      if (Parcelable.class.isAssignableFrom(BillerResponse.class) || billerResponse == null) {
        __result.putParcelable("BillerResponse", Parcelable.class.cast(billerResponse));
      } else if (Serializable.class.isAssignableFrom(BillerResponse.class)) {
        __result.putSerializable("BillerResponse", Serializable.class.cast(billerResponse));
      } else {
        throw new UnsupportedOperationException(BillerResponse.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("BillerData")) {
      BillerData billerData = (BillerData) arguments.get("BillerData");
      if (Parcelable.class.isAssignableFrom(BillerData.class) || billerData == null) {
        __result.putParcelable("BillerData", Parcelable.class.cast(billerData));
      } else if (Serializable.class.isAssignableFrom(BillerData.class)) {
        __result.putSerializable("BillerData", Serializable.class.cast(billerData));
      } else {
        throw new UnsupportedOperationException(BillerData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public final BillerData getBillerData() {
    return (BillerData) arguments.get("BillerData");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public final BillerResponse getBillerResponse() {
    return (BillerResponse) arguments.get("BillerResponse");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public final CollectRequestList getCollectRequestList() {
    return (CollectRequestList) arguments.get("CollectRequestList");
  }

  @Override
  public final boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    FetchBillToUpiPayAmountArgs that = (FetchBillToUpiPayAmountArgs) object;
    // Each key is compared in two steps. First, both maps must have it or both must lack it. Then
    // the values must both be null or be equal by their own equals. The first mismatch returns
    // false.
    if (arguments.containsKey("ResponseSavePayee") != that.arguments.containsKey("ResponseSavePayee")) {
      return false;
    }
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

  @SuppressWarnings("unchecked")
  @NonNull
  public final String getMode() {
    // Marked NonNull because the constructor always stores "bbps". It returns null only if the key
    // is removed from the public map.
    return (String) arguments.get("mode");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public final RegisterIntentResponse getRegisterIntentResponse() {
    return (RegisterIntentResponse) arguments.get("RegisterIntentResponse");
  }

  @SuppressWarnings("unchecked")
  public final ResponseSavePayee getResponseSavePayee() {
    return (ResponseSavePayee) arguments.get("ResponseSavePayee");
  }

  @Override
  public final int hashCode() {
    int result = 1;
    // Each value's hash, or 0 for null, is folded in with a multiplier of 31, in the same key
    // order equals uses, and the action id is added last. Int overflow simply wraps. With every
    // value null the result is 31 to the eighth power plus the action id, wrapped to int.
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

  @SuppressWarnings("unchecked")
  @Nullable
  public final ScanResult getScanResult() {
    return (ScanResult) arguments.get("ScanResult");
  }

  @Override
  public final String toString() {
    // The label names the navigation action rather than this class.
    return "ActionFetchBillFragmentToUpiPayAmountFragment(actionId=" + getActionId() + "){"
        + "ResponseSavePayee=" + getResponseSavePayee()
        + ", " + "CollectRequestList=" + getCollectRequestList()
        + ", " + "mode=" + getMode()
        + ", " + "ScanResult=" + getScanResult()
        + ", " + "RegisterIntentResponse=" + getRegisterIntentResponse()
        + ", " + "BillerResponse=" + getBillerResponse()
        + ", " + "BillerData=" + getBillerData()
        + "}";
  }

  @Override
  public final int getActionId() {
    // A fixed resource id for the navigation action. It also feeds hashCode and toString.
    return R.id.action_FetchBillFragment_to_UpiPayAmountFragment;
  }
}
