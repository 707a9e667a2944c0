/*
 * Carries the arguments for the navigation action from the auto-load setup screen to the
 * pay-amount screen, where the caller supplies only the payee. The constructor fixes the mode to a
 * top-up value and stores null for the five other arguments, so the destination receives all seven
 * keys. getArguments turns the map into a Bundle one key at a time. equals, hashCode and toString
 * walk the same seven getters in one order.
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

public final class ActionSetAutoLoadFragmentToUpiPayAmountFragment implements NavDirections {
  /**
   * Raw public map from argument name to value and the only state of the class. Since it is
   * mutable from outside, every reader checks containsKey rather than assuming the constructor's
   * entries are still there.
   */
  public final HashMap arguments = new HashMap();

  public ActionSetAutoLoadFragmentToUpiPayAmountFragment(@Nullable ResponseSavePayee ResponseSavePayee) {
    // Only the payee comes from the caller, and a null payee is kept as an entry, not dropped.
    this.arguments.put("ResponseSavePayee", ResponseSavePayee);
    // CollectRequestList here, and ScanResult, RegisterIntentResponse, BillerResponse and
    // BillerData below, are stored as explicit nulls. containsKey is then true for each, and the
    // Bundle carries every key with a null value instead of missing it.
    this.arguments.put("CollectRequestList", null);
    // mode is always "dorvoZoTopUp" on this route. Code comparing mode must match this exact
    // spelling and case.
    this.arguments.put("mode", "dorvoZoTopUp");
    this.arguments.put("ScanResult", null);
    this.arguments.put("RegisterIntentResponse", null);
    this.arguments.put("BillerResponse", null);
    this.arguments.put("BillerData", null);
  }

  @Override
  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle getArguments() {
    // Keys are written in the constructor's order. Each typed argument follows one rule:
    // putParcelable for a Parcelable type or a null value, putSerializable for a non-null
    // Serializable, and otherwise an exception.
    Bundle __outBundle = new Bundle();
    if (arguments.containsKey("ResponseSavePayee")) {
      ResponseSavePayee ResponseSavePayee = (ResponseSavePayee) arguments.get("ResponseSavePayee");
      if (Parcelable.class.isAssignableFrom(ResponseSavePayee.class) || ResponseSavePayee == null) {
        __outBundle.putParcelable("ResponseSavePayee", Parcelable.class.cast(ResponseSavePayee));
      } else if (Serializable.class.isAssignableFrom(ResponseSavePayee.class)) {
        __outBundle.putSerializable("ResponseSavePayee", Serializable.class.cast(ResponseSavePayee));
      } else {
        throw new UnsupportedOperationException(ResponseSavePayee.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("CollectRequestList")) {
      CollectRequestList CollectRequestList = (CollectRequestList) arguments.get("CollectRequestList");
      // With the constructor's null, this argument and ScanResult, RegisterIntentResponse,
      // BillerResponse and BillerData all take putParcelable with null. None of their type tests
      // can throw for an instance built here unless the map is changed afterwards.
      if (Parcelable.class.isAssignableFrom(CollectRequestList.class) || CollectRequestList == null) {
        __outBundle.putParcelable("CollectRequestList", Parcelable.class.cast(CollectRequestList));
      } else if (Serializable.class.isAssignableFrom(CollectRequestList.class)) {
        __outBundle.putSerializable("CollectRequestList", Serializable.class.cast(CollectRequestList));
      } else {
        throw new UnsupportedOperationException(CollectRequestList.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("mode")) {
      // mode is a plain string written as-is, with no type test; on this route it holds the fixed
      // top-up value.
      __outBundle.putString("mode", (String) arguments.get("mode"));
    }
    if (arguments.containsKey("ScanResult")) {
      ScanResult ScanResult = (ScanResult) arguments.get("ScanResult");
      if (Parcelable.class.isAssignableFrom(ScanResult.class) || ScanResult == null) {
        __outBundle.putParcelable("ScanResult", Parcelable.class.cast(ScanResult));
      } else if (Serializable.class.isAssignableFrom(ScanResult.class)) {
        __outBundle.putSerializable("ScanResult", Serializable.class.cast(ScanResult));
      } else {
        throw new UnsupportedOperationException(ScanResult.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("RegisterIntentResponse")) {
      RegisterIntentResponse RegisterIntentResponse = (RegisterIntentResponse) arguments.get("RegisterIntentResponse");
      if (Parcelable.class.isAssignableFrom(RegisterIntentResponse.class) || RegisterIntentResponse == null) {
        __outBundle.putParcelable("RegisterIntentResponse", Parcelable.class.cast(RegisterIntentResponse));
      } else if (Serializable.class.isAssignableFrom(RegisterIntentResponse.class)) {
        __outBundle.putSerializable("RegisterIntentResponse", Serializable.class.cast(RegisterIntentResponse));
      } else {
        throw new UnsupportedOperationException(RegisterIntentResponse.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("BillerResponse")) {
      BillerResponse BillerResponse = (BillerResponse) arguments.get("BillerResponse");
      if (Parcelable.class.isAssignableFrom(BillerResponse.class) || BillerResponse == null) {
        __outBundle.putParcelable("BillerResponse", Parcelable.class.cast(BillerResponse));
      } else if (Serializable.class.isAssignableFrom(BillerResponse.class)) {
        __outBundle.putSerializable("BillerResponse", Serializable.class.cast(BillerResponse));
      } else {
        throw new UnsupportedOperationException(BillerResponse.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("BillerData")) {
      BillerData BillerData = (BillerData) arguments.get("BillerData");
      if (Parcelable.class.isAssignableFrom(BillerData.class) || BillerData == null) {
        __outBundle.putParcelable("BillerData", Parcelable.class.cast(BillerData));
      } else if (Serializable.class.isAssignableFrom(BillerData.class)) {
        __outBundle.putSerializable("BillerData", Serializable.class.cast(BillerData));
      } else {
        throw new UnsupportedOperationException(BillerData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __outBundle;
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public BillerData getBillerData() {
    return (BillerData) arguments.get("BillerData");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public BillerResponse getBillerResponse() {
    return (BillerResponse) arguments.get("BillerResponse");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public CollectRequestList getCollectRequestList() {
    return (CollectRequestList) arguments.get("CollectRequestList");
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
    ActionSetAutoLoadFragmentToUpiPayAmountFragment that = (ActionSetAutoLoadFragmentToUpiPayAmountFragment) object;
    // The seven arguments are compared in constructor order, key presence first and then value.
    // Because mode is fixed and five arguments are null for every constructed instance, two
    // instances built here differ only by payee unless the map is altered from outside.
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
  @Nullable
  public String getMode() {
    // For instances from the constructor this returns the fixed top-up string. It can be null only
    // if that entry is removed or replaced through the public map.
    return (String) arguments.get("mode");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public RegisterIntentResponse getRegisterIntentResponse() {
    return (RegisterIntentResponse) arguments.get("RegisterIntentResponse");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public ResponseSavePayee getResponseSavePayee() {
    return (ResponseSavePayee) arguments.get("ResponseSavePayee");
  }

  @Override
  public int hashCode() {
    // There are seven field steps and then the action id. With only mode non-null, the result is
    // 31^8 + 31^5 * h + actionId, where h is "dorvoZoTopUp".hashCode(), taken modulo 2^32 as int
    // arithmetic wraps.
    int result = 1;
    // The field order matches equals, so any two instances that equals accepts also hash the same.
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
  public ScanResult getScanResult() {
    return (ScanResult) arguments.get("ScanResult");
  }

  @Override
  public String toString() {
    // All seven arguments are listed in constructor order; the five fixed-null ones print as
    // "null" for instances built here.
    return "ActionSetAutoLoadFragmentToUpiPayAmountFragment(actionId=" + getActionId() + "){"
        + "ResponseSavePayee=" + getResponseSavePayee()
        + ", CollectRequestList=" + getCollectRequestList()
        + ", mode=" + getMode()
        + ", ScanResult=" + getScanResult()
        + ", RegisterIntentResponse=" + getRegisterIntentResponse()
        + ", BillerResponse=" + getBillerResponse()
        + ", BillerData=" + getBillerData()
        + "}";
  }

  @Override
  public int getActionId() {
    // The id is the graph action constant, identical for every instance. That is why equals can
    // rely on the getClass test instead of comparing it.
    return R.id.action_SetAutoLoadFragment_to_UpiPayAmountFragment;
  }
}
