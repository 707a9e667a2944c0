/*
 * Describes the navigation step from the history screen to the UPI pay-amount screen. The caller
 * supplies only a saved payee. The constructor adds six more entries, mode plus five payloads set
 * to null, so the map starts with seven keys. getArguments copies each present key into a Bundle,
 * choosing Parcelable or Serializable storage per value, and getActionId names the destination
 * action. Seven getters read the map back, and equals, hashCode and toString walk those seven
 * values in one fixed order.
 */
package com.bravevex.dorvoZo.view;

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

public final class ActionDorvoZoHistoryFragmentToUpiPayAmountFragment implements NavDirections {
  /**
   * Holds every argument by key. It is public, so values set by the constructor can be overwritten
   * or removed before getArguments is called, and each later method sees that change.
   */
  public final HashMap arguments = new HashMap();

  /**
   * The payee is stored without a null check, so null is accepted and is later written to the
   * bundle as a null entry.
   */
  public ActionDorvoZoHistoryFragmentToUpiPayAmountFragment(ResponseSavePayee ResponseSavePayee) {
    this.arguments.put("ResponseSavePayee", ResponseSavePayee);
    // Fill defaults
    this.arguments.put("CollectRequestList", null);
    // This route fixes mode at "dorvoZoTopUp". The add-bank route from the same history screen
    // uses "dorvoZo".
    this.arguments.put("mode", "dorvoZoTopUp");
    // Each default payload is stored as a key with a null value rather than left out. containsKey
    // therefore stays true, and the bundle carries an explicit null for it.
    this.arguments.put("ScanResult", null);
    this.arguments.put("RegisterIntentResponse", null);
    this.arguments.put("BillerResponse", null);
    this.arguments.put("BillerData", null);
  }

  @Override
  @SuppressWarnings("unchecked")
  @NonNull
  public final Bundle getArguments() {
    // Each block writes one key and runs only if that key is still in the map; with an untouched
    // map all seven are written.
    Bundle __outBundle = new Bundle();
    if (arguments.containsKey("ResponseSavePayee")) {
      ResponseSavePayee ResponseSavePayee = (ResponseSavePayee) arguments.get("ResponseSavePayee");
      // A null payee always lands here because of the null test. A non-null payee lands here only
      // if its class implements Parcelable, and goes to putSerializable if it implements only
      // Serializable. Otherwise UnsupportedOperationException is thrown, so the failure shows up
      // when the bundle is built, not in the constructor.
      if (Parcelable.class.isAssignableFrom(ResponseSavePayee.class) || ResponseSavePayee == null) {
        __outBundle.putParcelable("ResponseSavePayee", (Parcelable) Parcelable.class.cast(ResponseSavePayee));
      } else if (Serializable.class.isAssignableFrom(ResponseSavePayee.class)) {
        __outBundle.putSerializable("ResponseSavePayee", (Serializable) Serializable.class.cast(ResponseSavePayee));
      } else {
        throw new UnsupportedOperationException(ResponseSavePayee.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("CollectRequestList")) {
      CollectRequestList CollectRequestList = (CollectRequestList) arguments.get("CollectRequestList");
      // The collect request follows the same rule: with the default null it is written as a null
      // parcelable, whatever its class implements.
      if (Parcelable.class.isAssignableFrom(CollectRequestList.class) || CollectRequestList == null) {
        __outBundle.putParcelable("CollectRequestList", (Parcelable) Parcelable.class.cast(CollectRequestList));
      } else if (Serializable.class.isAssignableFrom(CollectRequestList.class)) {
        __outBundle.putSerializable("CollectRequestList", (Serializable) Serializable.class.cast(CollectRequestList));
      } else {
        throw new UnsupportedOperationException(CollectRequestList.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("mode")) {
      String mode = (String) arguments.get("mode");
      // Written as a plain string; with the constructor's default this is the fixed top-up mode
      // value.
      __outBundle.putString("mode", mode);
       }
    if (arguments.containsKey("ScanResult")) {
      ScanResult ScanResult = (ScanResult) arguments.get("ScanResult");
      // The scan result, registration response, biller response and biller data blocks below
      // follow the same rule. Each holds null unless the map was changed, so each lands in this
      // first branch.
      if (Parcelable.class.isAssignableFrom(ScanResult.class) || ScanResult == null) {
        __outBundle.putParcelable("ScanResult", (Parcelable) Parcelable.class.cast(ScanResult));
      } else if (Serializable.class.isAssignableFrom(ScanResult.class)) {
        __outBundle.putSerializable("ScanResult", (Serializable) Serializable.class.cast(ScanResult));
      } else {
        throw new UnsupportedOperationException(ScanResult.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("RegisterIntentResponse")) {
      RegisterIntentResponse RegisterIntentResponse = (RegisterIntentResponse) arguments.get("RegisterIntentResponse");
      if (Parcelable.class.isAssignableFrom(RegisterIntentResponse.class) || RegisterIntentResponse == null) {
        __outBundle.putParcelable("RegisterIntentResponse", (Parcelable) Parcelable.class.cast(RegisterIntentResponse));
      } else if (Serializable.class.isAssignableFrom(RegisterIntentResponse.class)) {
        __outBundle.putSerializable("RegisterIntentResponse", (Serializable) Serializable.class.cast(RegisterIntentResponse));
      } else {
        throw new UnsupportedOperationException(RegisterIntentResponse.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("BillerResponse")) {
      BillerResponse BillerResponse = (BillerResponse) arguments.get("BillerResponse");
      if (Parcelable.class.isAssignableFrom(BillerResponse.class) || BillerResponse == null) {
        __outBundle.putParcelable("BillerResponse", (Parcelable) Parcelable.class.cast(BillerResponse));
      } else if (Serializable.class.isAssignableFrom(BillerResponse.class)) {
        __outBundle.putSerializable("BillerResponse", (Serializable) Serializable.class.cast(BillerResponse));
      } else {
        throw new UnsupportedOperationException(BillerResponse.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("BillerData")) {
      BillerData BillerData = (BillerData) arguments.get("BillerData");
      if (Parcelable.class.isAssignableFrom(BillerData.class) || BillerData == null) {
        __outBundle.putParcelable("BillerData", (Parcelable) Parcelable.class.cast(BillerData));
      } else if (Serializable.class.isAssignableFrom(BillerData.class)) {
        __outBundle.putSerializable("BillerData", (Serializable) Serializable.class.cast(BillerData));
      } else {
        throw new UnsupportedOperationException(BillerData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    // For an untouched map the bundle has seven keys: the payee, the mode string and five null
    // entries.
    return __outBundle;
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public final BillerData getBillerData() {
    // Returns null for a default instance. A value of another type placed under this key fails
    // here with ClassCastException.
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

  @SuppressWarnings("unchecked")
  @Nullable
  public final String getMode() {
    // Returns the fixed mode unless the map entry was replaced or removed, in which case it may be
    // null.
    return (String) arguments.get("mode");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public final RegisterIntentResponse getRegisterIntentResponse() {
    return (RegisterIntentResponse) arguments.get("RegisterIntentResponse");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public final ResponseSavePayee getResponseSavePayee() {
    // Returns exactly what the constructor received, including null.
    return (ResponseSavePayee) arguments.get("ResponseSavePayee");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public final ScanResult getScanResult() {
    return (ScanResult) arguments.get("ScanResult");
  }

  @Override
  public final int getActionId() {
    // Constant per class, so two instances of this type never differ in action id.
    return R.id.action_DorvoZoHistoryFragment_to_UpiPayAmountFragment;
  }

  @SuppressWarnings("unchecked")
  @Override
  public final boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    ActionDorvoZoHistoryFragmentToUpiPayAmountFragment that = (ActionDorvoZoHistoryFragmentToUpiPayAmountFragment) object;
    // Each argument is compared first by key presence and then by value, because a missing key and
    // a null value both make the getter return null. The first difference found returns false.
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

  @Override
  public final int hashCode() {
    int result = 1;
    // Fields are folded in the same order that equals compares them, each null counting as 0. With
    // seven fields the running int overflows quickly and simply wraps, which hashing tolerates.
    result = 31 * result + (getResponseSavePayee() != null ? getResponseSavePayee().hashCode() : 0);
    result = 31 * result + (getCollectRequestList() != null ? getCollectRequestList().hashCode() : 0);
    result = 31 * result + (getMode() != null ? getMode().hashCode() : 0);
    result = 31 * result + (getScanResult() != null ? getScanResult().hashCode() : 0);
    result = 31 * result + (getRegisterIntentResponse() != null ? getRegisterIntentResponse().hashCode() : 0);
    result = 31 * result + (getBillerResponse() != null ? getBillerResponse().hashCode() : 0);
    result = 31 * result + (getBillerData() != null ? getBillerData().hashCode() : 0);
    // The constant action id is added last. Equal instances already share a class, so including it
    // keeps the hashes of equal objects equal.
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public final String toString() {
    // Null values print as the word null, and non-null payloads print through their own toString.
    return "ActionDorvoZoHistoryFragmentToUpiPayAmountFragment(actionId=" + getActionId() + "){"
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
