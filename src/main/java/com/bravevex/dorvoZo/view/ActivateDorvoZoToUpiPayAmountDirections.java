/*
 * Builds the navigation from the activation screen to the pay-amount screen, with a required payee
 * and six more arguments. The constructor fixes mode and sets the other five object arguments to
 * null, so every instance holds all seven keys. getArguments turns each key that is present into a
 * Bundle entry, and equals compares the keys one by one. hashCode folds all seven values and the
 * action id, and toString lists them in the same order. These methods all read through the
 * getters, so each sees whatever the public map holds at that moment.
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

public final class ActivateDorvoZoToUpiPayAmountDirections implements NavDirections {
  /**
   * Keys are case-sensitive. Most here start with a capital letter (ResponseSavePayee,
   * CollectRequestList, ScanResult and so on), while mode is lower case, so the receiving side
   * must read these exact spellings.
   */
  public final HashMap arguments = new HashMap();

  public ActivateDorvoZoToUpiPayAmountDirections(@NonNull ResponseSavePayee ResponseSavePayee) {
    this.arguments.put("ResponseSavePayee", ResponseSavePayee);
    // This null and the four below stay null for the life of the instance unless a caller edits
    // arguments directly. The class has no setters, so this route only ever sends a payee and a
    // mode.
    this.arguments.put("CollectRequestList", null);
    // The constructor fixes mode to "dorvoZoTopUp" and no setter is shown. The destination
    // receives this string under "mode" next to the payee.
    this.arguments.put("mode", "dorvoZoTopUp");
    this.arguments.put("ScanResult", null);
    this.arguments.put("RegisterIntentResponse", null);
    this.arguments.put("BillerResponse", null);
    this.arguments.put("BillerData", null);
  }

  @NonNull
  @Override
  @SuppressWarnings("unchecked")
  public Bundle getArguments() {
    Bundle __result = new Bundle();
    // Each block below uses the same pattern: read the value, pick the Bundle method from the
    // declared class, and write the value under the key string it was stored with. The constructor
    // puts every key, so all seven blocks run. For an unchanged instance the Bundle holds seven
    // entries, five of them null.
    if (arguments.containsKey("ResponseSavePayee")) {
      ResponseSavePayee ResponseSavePayee = (ResponseSavePayee) arguments.get("ResponseSavePayee");
      // A null payee, though marked @NonNull, also lands here and is written as a null Parcelable.
      // ResponseSavePayee.class still names the type even though a local variable has the same
      // name, because a class literal only accepts a type.
      if (Parcelable.class.isAssignableFrom(ResponseSavePayee.class) || ResponseSavePayee == null) {
        __result.putParcelable("ResponseSavePayee", Parcelable.class.cast(ResponseSavePayee));
      } else if (Serializable.class.isAssignableFrom(ResponseSavePayee.class)) {
        __result.putSerializable("ResponseSavePayee", Serializable.class.cast(ResponseSavePayee));
      } else {
        throw new UnsupportedOperationException(ResponseSavePayee.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    // CollectRequestList is null after construction, so it reaches the Bundle through
    // putParcelable whatever its class implements. The UnsupportedOperationException can only fire
    // for a non-null value whose class is neither Parcelable nor Serializable.
    if (arguments.containsKey("CollectRequestList")) {
      CollectRequestList CollectRequestList = (CollectRequestList) arguments.get("CollectRequestList");
      if (Parcelable.class.isAssignableFrom(CollectRequestList.class) || CollectRequestList == null) {
        __result.putParcelable("CollectRequestList", Parcelable.class.cast(CollectRequestList));
      } else if (Serializable.class.isAssignableFrom(CollectRequestList.class)) {
        __result.putSerializable("CollectRequestList", Serializable.class.cast(CollectRequestList));
      } else {
        throw new UnsupportedOperationException(CollectRequestList.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    // mode is written with putString, so it never goes through the Parcelable or Serializable
    // check.
    if (arguments.containsKey("mode")) {
      String mode = (String) arguments.get("mode");
      __result.putString("mode", mode);
    }
    // ScanResult, RegisterIntentResponse, BillerResponse and BillerData are handled just like
    // CollectRequestList. The blocks are independent, so their order only decides which exception
    // comes first if more than one non-null value has a class lacking both interfaces.
    if (arguments.containsKey("ScanResult")) {
      ScanResult ScanResult = (ScanResult) arguments.get("ScanResult");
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
    return R.id.action_ActivateDorvoZoFragment_to_UpiPayAmountFragment;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public ResponseSavePayee getResponseSavePayee() {
    return (ResponseSavePayee) arguments.get("ResponseSavePayee");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public CollectRequestList getCollectRequestList() {
    return (CollectRequestList) arguments.get("CollectRequestList");
  }

  @NonNull
  public String getMode() {
    // Returns "dorvoZoTopUp" for an unchanged instance.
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
    ActivateDorvoZoToUpiPayAmountDirections that = (ActivateDorvoZoToUpiPayAmountDirections) object;
    // Each argument is checked in two steps, key presence and then value, and the method returns
    // at the first difference. Two constructor-made instances with equal payees compare equal,
    // because their other six values are identical. The getClass check above also fixes the action
    // id, a constant for each class, so it is never compared here even though hashCode uses it.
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
  public int hashCode() {
    int result = 1;
    // Each of the seven values is folded in as result = 31 * result + hash, with 0 for null, and
    // the action id comes last. For an unchanged instance with payee hash p and mode hash m this
    // gives (961 * (31 + p) + m) * 28629151 + actionId. 28629151 is 31 to the fifth power, and the
    // int arithmetic wraps on overflow.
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
    // Concatenation calls toString on each argument, and a null argument prints as null.
    return "ActionActivateDorvoZoFragmentToUpiPayAmountFragment(actionId=" + getActionId() + "){"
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
