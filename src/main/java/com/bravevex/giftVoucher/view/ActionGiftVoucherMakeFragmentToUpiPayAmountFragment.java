/*
 * Describes the navigation action from the gift voucher screen to the UPI amount screen. It
 * carries seven arguments: a saved payee, a collect request, a mode string, a scan result, a
 * register intent response, a biller response and biller data. Four of these come from the caller.
 * The constructor fixes the collect request and scan result to null and the mode to
 * "bbpsGiftVoucher". getArguments copies every entry into a Bundle, choosing Parcelable or
 * Serializable storage per declared class. equals, hashCode and toString walk the same seven keys
 * in the same order, with the action id added last.
 */
package com.bravevex.giftVoucher.view;

import android.os.Bundle;
import android.os.Parcelable;

import com.yesbank.yespaynext.R;
import com.bravevex.Billpayments.ElectricityBills.model.BillerResponse;
import com.bravevex.Billpayments.ElectricityBills.model.RegisterIntentResponse;
import com.bravevex.CollectMoney.model.CollectRequestList;
import com.bravevex.SendMoney.ScanQr.model.ScanResult;
import com.bravevex.SendMoney.payupi.model.ResponseSavePayee;
import com.bravevex.giftcard.model.BillerData;

import java.io.Serializable;
import java.util.HashMap;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

public final class ActionGiftVoucherMakeFragmentToUpiPayAmountFragment implements NavDirections {
  public final HashMap arguments = new HashMap();

  /**
   * Every one of the four parameters may be null; nothing is checked here. A null parameter is
   * stored as a null map value, which differs from leaving the key out.
   */
  public ActionGiftVoucherMakeFragmentToUpiPayAmountFragment(
      @Nullable ResponseSavePayee ResponseSavePayee,
      @Nullable RegisterIntentResponse RegisterIntentResponse, @Nullable BillerResponse BillerResponse,
      @Nullable BillerData BillerData) {
    this.arguments.put("ResponseSavePayee", ResponseSavePayee );
    // The collect request is always null on this path; no constructor parameter can set it.
    this.arguments.put("CollectRequestList", null);
    // Mode is fixed, so a receiving screen reading "mode" always gets "bbpsGiftVoucher" from this
    // action.
    this.arguments.put("mode", "bbpsGiftVoucher");
    // The scan result is always null on this path.
    this.arguments.put("ScanResult", null);
    this.arguments.put("RegisterIntentResponse", RegisterIntentResponse );
    this.arguments.put("BillerResponse", BillerResponse );
    this.arguments.put("BillerData", BillerData );
  }

  @Override
  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle getArguments() {
    Bundle __result = new Bundle();
    // The blocks below share one pattern. Each runs only when its key is present, which is always
    // true here because the constructor puts all seven keys.
    if (arguments.containsKey("ResponseSavePayee")) {
      ResponseSavePayee responseSavePayee = (ResponseSavePayee) arguments.get("ResponseSavePayee");
      // A null payee is routed to putParcelable whatever its class, since casting null succeeds. A
      // non-null value goes to Parcelable or Serializable storage by the declared class alone.
      if (Parcelable.class.isAssignableFrom(ResponseSavePayee.class) || responseSavePayee == null) {
        __result.putParcelable("ResponseSavePayee", Parcelable.class.cast(responseSavePayee));
      } else if (Serializable.class.isAssignableFrom(ResponseSavePayee.class)) {
        __result.putSerializable("ResponseSavePayee", Serializable.class.cast(responseSavePayee));
      } else {
        // Thrown only when the declared class supports neither interface; the check does not
        // depend on the value.
        throw new UnsupportedOperationException(ResponseSavePayee.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    // Always stores null here, because the constructor puts null for this key.
    if (arguments.containsKey("CollectRequestList")) {
      CollectRequestList collectRequestList = (CollectRequestList) arguments.get("CollectRequestList");
      if (Parcelable.class.isAssignableFrom(CollectRequestList.class) || collectRequestList == null) {
        __result.putParcelable("CollectRequestList", Parcelable.class.cast(collectRequestList));
      } else if (Serializable.class.isAssignableFrom(CollectRequestList.class)) {
        __result.putSerializable("CollectRequestList", Serializable.class.cast(collectRequestList));
      } else {
        throw new UnsupportedOperationException(CollectRequestList.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    // The mode string needs no interface check and goes in with putString.
    if (arguments.containsKey("mode")) {
      String mode = (String) arguments.get("mode");
      __result.putString("mode", mode);
    }
    // Also always null, for the same reason as the collect request.
    if (arguments.containsKey("ScanResult")) {
      ScanResult scanResult = (ScanResult) arguments.get("ScanResult");
      if (Parcelable.class.isAssignableFrom(ScanResult.class) || scanResult == null) {
        __result.putParcelable("ScanResult", Parcelable.class.cast(scanResult));
      } else if (Serializable.class.isAssignableFrom(ScanResult.class)) {
        __result.putSerializable("ScanResult", Serializable.class.cast(scanResult));
      } else {
        throw new UnsupportedOperationException(ScanResult.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    // The remaining three keys take caller values and follow the same null and type routing as the
    // payee.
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
    // BillerData is the last key written. Order does not matter to a Bundle, but it matches the
    // order used in equals and hashCode.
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
    // The Bundle always holds all seven keys, whether or not their values are null.
    return __result;
  }

  @Override
  @IdRes
  public int getActionId() {
    return R.id.action_GiftVoucherMakeFragment_to_UpiPayAmountFragment;
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public ResponseSavePayee getResponseSavePayee() {
    // Each getter casts the raw map value back to its declared type. A value of another type under
    // the key would fail with ClassCastException.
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

  @SuppressWarnings("unchecked")
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    ActionGiftVoucherMakeFragmentToUpiPayAmountFragment that = (ActionGiftVoucherMakeFragmentToUpiPayAmountFragment) object;
    // For every key, equality first requires the same presence on both sides, then equal values,
    // with two nulls counting as equal.
    if (arguments.containsKey("ResponseSavePayee") != that.arguments.containsKey("ResponseSavePayee")) {
      return false;
    }
    // Values are compared with their own equals, so the result depends on how each model class
    // defines equality.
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
    // The result starts at 1 and is multiplied by 31 before each field is added; int arithmetic
    // wraps on overflow. With all seven values null except mode, it reaches 31^3 = 29791 before
    // the mode hash is added.
    int result = 1;
    result = 31 * result + (getResponseSavePayee() != null ? getResponseSavePayee().hashCode() : 0);
    result = 31 * result + (getCollectRequestList() != null ? getCollectRequestList().hashCode() : 0);
    result = 31 * result + (getMode() != null ? getMode().hashCode() : 0);
    result = 31 * result + (getScanResult() != null ? getScanResult().hashCode() : 0);
    result = 31 * result + (getRegisterIntentResponse() != null ? getRegisterIntentResponse().hashCode() : 0);
    result = 31 * result + (getBillerResponse() != null ? getBillerResponse().hashCode() : 0);
    result = 31 * result + (getBillerData() != null ? getBillerData().hashCode() : 0);
    // The action id enters last, so two actions carrying equal arguments but different ids hash
    // differently.
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public String toString() {
    // Lists each argument in map-key order through its getter, for logging and debugging.
    return "ActionGiftVoucherMakeFragmentToUpiPayAmountFragment(actionId=" + getActionId() + "){"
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
