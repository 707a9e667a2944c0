/*
 * Packages the arguments for the navigation action whose id getActionId returns. These are a
 * caller-supplied ResponseSavePayee and mode string, plus CollectRequestList, ScanResult,
 * RegisterIntentResponse, BillerResponse and BillerData slots that the constructor sets to null.
 * All seven values live in the public arguments map. getArguments copies them into a Bundle,
 * picking Parcelable or Serializable storage per object type, and the getters, equals, hashCode
 * and toString read the same map. mode is the only value checked for null, at construction; the
 * other slots change only if code writes into arguments directly.
 */
package app.nav.payment;

import android.os.Bundle;
import android.os.Parcelable;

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

public final class ActionUpiPaymentFragmentToUpiPayAmount implements NavDirections {
  /**
   * Keys are the exact, case-sensitive names the Bundle uses. Putting a value of another type
   * under a key makes the matching getter's cast, and getArguments, throw ClassCastException.
   */
  public final HashMap arguments = new HashMap();

  public ActionUpiPaymentFragmentToUpiPayAmount(@Nullable ResponseSavePayee ResponseSavePayee,
      @NonNull String mode) {

    // The payee is stored without a check, so null is accepted here.
    arguments.put("ResponseSavePayee", ResponseSavePayee);

    arguments.put("CollectRequestList", null);
    // A null mode throws IllegalArgumentException at construction, before any Bundle is built. The
    // two entries already put are discarded along with the unfinished object.
    if (mode == null) {
      throw new IllegalArgumentException("Argument \"mode\" is marked as non-null but was passed a null value.");
    }
    arguments.put("mode", mode);

    // These four slots have no constructor parameters, so every instance starts with them null and
    // getArguments writes them to the Bundle as null parcelables.
    arguments.put("ScanResult", null);

    arguments.put("RegisterIntentResponse", null);

    arguments.put("BillerResponse", null);

    arguments.put("BillerData", null);
  }

  @Override
  @NonNull
  @SuppressWarnings("unchecked")
  public Bundle getArguments() {

    Bundle __result = new Bundle();
    if (arguments.containsKey("ResponseSavePayee")) {
      ResponseSavePayee responseSavePayee = (ResponseSavePayee) arguments.get("ResponseSavePayee");
      // The declared-class test fixes the storage once per type: Parcelable wins, then
      // Serializable. A null value skips the test and is written with putParcelable, so the
      // exception needs a non-null value of a class that implements neither interface.
      if (Parcelable.class.isAssignableFrom(ResponseSavePayee.class) || responseSavePayee == null) {
        __result.putParcelable("ResponseSavePayee", (Parcelable) Parcelable.class.cast(responseSavePayee));
      } else if (Serializable.class.isAssignableFrom(ResponseSavePayee.class)) {
        __result.putSerializable("ResponseSavePayee", (Serializable) Serializable.class.cast(responseSavePayee));
      } else {
        throw new UnsupportedOperationException(UiHelpers.classNameMessage(ResponseSavePayee.class, new StringBuilder(), " must implement Parcelable or Serializable or must be an Enum."));
      }
    }

    // Same rule as for the payee. With the constructor default of null, this block stores null
    // under CollectRequestList rather than leaving the key out.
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

    // mode is a plain String, so it needs no interface test.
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

    // Keys reach the Bundle in constructor order. An exception from any block above ends the call,
    // so no partly filled Bundle is returned.
    return __result;
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public ResponseSavePayee getResponseSavePayee() {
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
    // Returns the mapped value as is. The constructor check guarantees a non-null mode only while
    // the arguments map is left untouched.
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
  public int getActionId() {
    // A fixed resource id. equals does not compare it because the getClass check already limits
    // matches to this class, which always returns the same id.
    return R.id.action_upiPaymentFragment_to_UpiPayAmountFragment;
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
    ActionUpiPaymentFragmentToUpiPayAmount that = (ActionUpiPaymentFragmentToUpiPayAmount) object;
    // Each of the seven keys is compared for presence and then for value, in constructor order.
    // The first mismatch returns false, so later getters are not called.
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
    // String.equals compares mode by its text, not by reference.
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
    // Eight multiply-by-31 steps raise the starting 1 alone to 31^8, about 8.5 × 10^11, beyond int
    // range, so the value wraps. The wrap does not break agreement with equals: equal objects
    // still hash alike.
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
    // Prints every slot, including nulls; each object's own toString supplies its text.
    return "ActionUpiPaymentFragmentToUpiPayAmountFragment(actionId=" + getActionId() + "){"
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
