/*
 * Carries the seven navigation arguments for the action from the self-transfer screen to the
 * amount-entry screen. The constructor sets only the payee and the mode string "selfTransfer" and
 * stores null under the five other keys, so every key is present from the start. getArguments
 * turns the raw HashMap into a Bundle key by key. The getters, equals, hashCode and toString all
 * read the same map through casts, and one action id constant ties getActionId, hashCode and
 * toString to a single destination.
 */
package selftransfer.ui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.activity.CommonHelpers;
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

public final class UpiPayAmountActionArgs implements NavDirections {
  /**
   * Raw, public and mutable. Values are typed only by the casts in the getters, so storing a wrong
   * type under a key fails with ClassCastException when it is read, not when it is put.
   */
  public final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  public UpiPayAmountActionArgs(ResponseSavePayee responseSavePayee) {
    // The payee is stored as given. A null payee is kept and is later written to the Bundle as a
    // null parcelable.
    arguments.put("ResponseSavePayee", responseSavePayee);
    arguments.put("CollectRequestList", null);
    arguments.put("mode", "selfTransfer");
    arguments.put("ScanResult", null);
    arguments.put("RegisterIntentResponse", null);
    arguments.put("BillerResponse", null);
    arguments.put("BillerData", null);
  }

  /**
   * Each object argument follows the same rule. If its class is Parcelable, or the value is null,
   * it is written with putParcelable; otherwise, if the class is Serializable, it is written with
   * putSerializable; otherwise the call throws UnsupportedOperationException. Keys missing from
   * the map are left out of the Bundle entirely.
   */
  @SuppressWarnings("unchecked")
  @Override
  public Bundle getArguments() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("ResponseSavePayee")) {
      ResponseSavePayee responseSavePayee = (ResponseSavePayee) arguments.get("ResponseSavePayee");
      // For a null payee the || short-circuits to the first branch, and Class.cast(null) returns
      // null, so no exception is thrown whatever the class implements.
      if (Parcelable.class.isAssignableFrom(ResponseSavePayee.class) || responseSavePayee == null) {
        __result.putParcelable("ResponseSavePayee", (Parcelable) Parcelable.class.cast(responseSavePayee));
      } else if (Serializable.class.isAssignableFrom(ResponseSavePayee.class)) {
        __result.putSerializable("ResponseSavePayee", (Serializable) Serializable.class.cast(responseSavePayee));
      } else {
        throw new UnsupportedOperationException(UiHelpers.classNameMessage(ResponseSavePayee.class, new StringBuilder(), " must implement Parcelable or Serializable or must be an Enum."));
      }
    }
    // CollectRequestList and the four object keys after mode hold null unless the map is changed.
    // They therefore normally land in the Bundle as null parcelables rather than being left out.
    if (arguments.containsKey("CollectRequestList")) {
      CollectRequestList collectRequestList = (CollectRequestList) arguments.get("CollectRequestList");
      if (Parcelable.class.isAssignableFrom(CollectRequestList.class) || collectRequestList == null) {
        __result.putParcelable("CollectRequestList", (Parcelable) Parcelable.class.cast(collectRequestList));
      } else if (Serializable.class.isAssignableFrom(CollectRequestList.class)) {
        __result.putSerializable("CollectRequestList", (Serializable) Serializable.class.cast(collectRequestList));
      } else {
        throw new UnsupportedOperationException(UiHelpers.classNameMessage(CollectRequestList.class, new StringBuilder(), " must implement Parcelable or Serializable or must be an Enum."));
      }
    }
    // mode is a plain String, so it needs no Parcelable or Serializable check.
    if (arguments.containsKey("mode")) {
      String mode = (String) arguments.get("mode");
      __result.putString("mode", mode);
    }
    if (arguments.containsKey("ScanResult")) {
      ScanResult scanResult = (ScanResult) arguments.get("ScanResult");
      if (Parcelable.class.isAssignableFrom(ScanResult.class) || scanResult == null) {
        __result.putParcelable("ScanResult", (Parcelable) Parcelable.class.cast(scanResult));
      } else if (Serializable.class.isAssignableFrom(ScanResult.class)) {
        __result.putSerializable("ScanResult", (Serializable) Serializable.class.cast(scanResult));
      } else {
        throw new UnsupportedOperationException(UiHelpers.classNameMessage(ScanResult.class, new StringBuilder(), " must implement Parcelable or Serializable or must be an Enum."));
      }
    }
    if (arguments.containsKey("RegisterIntentResponse")) {
      RegisterIntentResponse registerIntentResponse = (RegisterIntentResponse) arguments.get("RegisterIntentResponse");
      if (Parcelable.class.isAssignableFrom(RegisterIntentResponse.class) || registerIntentResponse == null) {
        __result.putParcelable("RegisterIntentResponse", (Parcelable) Parcelable.class.cast(registerIntentResponse));
      } else if (Serializable.class.isAssignableFrom(RegisterIntentResponse.class)) {
        __result.putSerializable("RegisterIntentResponse", (Serializable) Serializable.class.cast(registerIntentResponse));
      } else {
        throw new UnsupportedOperationException(UiHelpers.classNameMessage(RegisterIntentResponse.class, new StringBuilder(), " must implement Parcelable or Serializable or must be an Enum."));
      }
    }
    if (arguments.containsKey("BillerResponse")) {
      BillerResponse billerResponse = (BillerResponse) arguments.get("BillerResponse");
      if (Parcelable.class.isAssignableFrom(BillerResponse.class) || billerResponse == null) {
        __result.putParcelable("BillerResponse", (Parcelable) Parcelable.class.cast(billerResponse));
      } else if (Serializable.class.isAssignableFrom(BillerResponse.class)) {
        __result.putSerializable("BillerResponse", (Serializable) Serializable.class.cast(billerResponse));
      } else {
        throw new UnsupportedOperationException(UiHelpers.classNameMessage(BillerResponse.class, new StringBuilder(), " must implement Parcelable or Serializable or must be an Enum."));
      }
    }
    if (arguments.containsKey("BillerData")) {
      BillerData billerData = (BillerData) arguments.get("BillerData");
      if (Parcelable.class.isAssignableFrom(BillerData.class) || billerData == null) {
        __result.putParcelable("BillerData", (Parcelable) Parcelable.class.cast(billerData));
      } else if (Serializable.class.isAssignableFrom(BillerData.class)) {
        __result.putSerializable("BillerData", (Serializable) Serializable.class.cast(billerData));
      } else {
        throw new UnsupportedOperationException(UiHelpers.classNameMessage(BillerData.class, new StringBuilder(), " must implement Parcelable or Serializable or must be an Enum."));
      }
    }
    // Holds up to seven entries, one for each key still present in the map.
    return __result;
  }

  /**
   * Returns null both for a stored null and for a key removed from the map.
   */
  @SuppressWarnings("unchecked")
  public BillerData getBillerData() {
    return (BillerData) arguments.get("BillerData");
  }

  @SuppressWarnings("unchecked")
  public BillerResponse getBillerResponse() {
    return (BillerResponse) arguments.get("BillerResponse");
  }

  @SuppressWarnings("unchecked")
  public CollectRequestList getCollectRequestList() {
    return (CollectRequestList) arguments.get("CollectRequestList");
  }

  /**
   * Checks the seven keys in a fixed order: first whether each key is present on both sides, then
   * whether the values are equal, with two nulls counting as equal. The first mismatch returns
   * false.
   */
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    // getClass equality means the other side has the same action id, so the id is not compared.
    UpiPayAmountActionArgs that = (UpiPayAmountActionArgs) object;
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

  /**
   * Returns "selfTransfer" unless the map was changed after construction.
   */
  public String getMode() {
    return (String) arguments.get("mode");
  }

  @SuppressWarnings("unchecked")
  public RegisterIntentResponse getRegisterIntentResponse() {
    return (RegisterIntentResponse) arguments.get("RegisterIntentResponse");
  }

  @SuppressWarnings("unchecked")
  public ResponseSavePayee getResponseSavePayee() {
    return (ResponseSavePayee) arguments.get("ResponseSavePayee");
  }

  @SuppressWarnings("unchecked")
  public ScanResult getScanResult() {
    return (ScanResult) arguments.get("ScanResult");
  }

  /**
   * Folds the values in the same order as equals: each step multiplies by 31 and adds the next
   * hash, with null counting as 0. With hashes p, c and m for payee, list and mode, the first
   * steps give ((p + 31) * 31 + c) * 31 + m. The final running sum, the BillerData hash, 31 and
   * the action id are then passed to hashStep. int arithmetic wraps on overflow.
   */
  @Override
  public int hashCode() {
    return CommonHelpers.hashStep((((((((getResponseSavePayee() != null ? getResponseSavePayee().hashCode() : 0) + 31) * 31
        + (getCollectRequestList() != null ? getCollectRequestList().hashCode() : 0)) * 31
        + (getMode() != null ? getMode().hashCode() : 0)) * 31
        + (getScanResult() != null ? getScanResult().hashCode() : 0)) * 31
        + (getRegisterIntentResponse() != null ? getRegisterIntentResponse().hashCode() : 0)) * 31
        + (getBillerResponse() != null ? getBillerResponse().hashCode() : 0)) * 31,
        getBillerData() != null ? getBillerData().hashCode() : 0, 31,
        R.id.action_SelfTransferFragment_to_UpiPayAmountFragment);
  }

  /**
   * Labels the text with the action name and id, then lists all seven arguments in the same key
   * order used by equals and hashCode.
   */
  @Override
  public String toString() {
    return CommonHelpers.newBuilder("ActionSelfTransferFragmentToUpiPayAmountFragment(actionId=",
        R.id.action_SelfTransferFragment_to_UpiPayAmountFragment, "){ResponseSavePayee=").append(getResponseSavePayee())
        .append(", CollectRequestList=").append(getCollectRequestList()).append(", mode=").append(getMode())
        .append(", ScanResult=").append(getScanResult()).append(", RegisterIntentResponse=").append(getRegisterIntentResponse())
        .append(", BillerResponse=").append(getBillerResponse()).append(", BillerData=").append(getBillerData())
        .append("}").toString();
  }

  /**
   * Always the same resource id, so navigate uses one fixed action no matter which arguments are
   * set.
   */
  @Override
  public int getActionId() {
    return R.id.action_SelfTransferFragment_to_UpiPayAmountFragment;
  }
}
