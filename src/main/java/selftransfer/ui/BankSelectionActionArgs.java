/*
 * Carries the arguments for a navigation action: a source label fixed to "selfTransfer" and a
 * ResponseSavePayee slot that starts as null. The values live in a raw HashMap keyed by argument
 * name. The getters cast values out of that map, and getArguments copies each key still present
 * into a Bundle. equals, hashCode and toString all read through the getters, and getActionId,
 * hashCode and toString all use the same R.id action constant.
 */
package selftransfer.ui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.activity.CommonHelpers;
import androidx.camera.camera2.internal.UiHelpers;
import androidx.navigation.NavDirections;

import com.yesbank.yespaynext.R;
import com.bravevex.SendMoney.payupi.model.ResponseSavePayee;

import java.io.Serializable;
import java.util.HashMap;

public final class BankSelectionActionArgs implements NavDirections {
  /**
   * Public and mutable, so a key can be removed from outside the class. That is why getArguments
   * and equals test containsKey before reading a value, and a missing key makes a getter return
   * null just as a stored null does.
   */
  public final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  public BankSelectionActionArgs() {
    arguments.put("fromScreen", "selfTransfer");
    arguments.put("responseSavePayee", null);
  }

  /**
   * With the constructor's defaults, the null payee takes the first branch, so the Bundle gets a
   * null parcelable under "responseSavePayee". The exception is reached only for a non-null value
   * whose class is neither Parcelable nor Serializable.
   */
  @SuppressWarnings("unchecked")
  @Override
  public Bundle getArguments() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("fromScreen")) {
      String fromScreen = (String) arguments.get("fromScreen");
      __result.putString("fromScreen", fromScreen);
    }
    if (arguments.containsKey("responseSavePayee")) {
      ResponseSavePayee responseSavePayee = (ResponseSavePayee) arguments.get("responseSavePayee");
      if (Parcelable.class.isAssignableFrom(ResponseSavePayee.class) || responseSavePayee == null) {
        __result.putParcelable("responseSavePayee", (Parcelable) Parcelable.class.cast(responseSavePayee));
      } else if (Serializable.class.isAssignableFrom(ResponseSavePayee.class)) {
        __result.putSerializable("responseSavePayee", (Serializable) Serializable.class.cast(responseSavePayee));
      } else {
        throw new UnsupportedOperationException(UiHelpers.classNameMessage(ResponseSavePayee.class, new StringBuilder(), " must implement Parcelable or Serializable or must be an Enum."));
      }
    }
    return __result;
  }

  public String getFromScreen() {
    return (String) arguments.get("fromScreen");
  }

  @SuppressWarnings("unchecked")
  public ResponseSavePayee getResponseSavePayee() {
    return (ResponseSavePayee) arguments.get("responseSavePayee");
  }

  /**
   * Two instances are equal when each key is present or absent on both sides alike and the values
   * match, with two nulls counting as equal. The getClass check already makes the action ids the
   * same.
   */
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    BankSelectionActionArgs that = (BankSelectionActionArgs) object;
    if (arguments.containsKey("fromScreen") != that.arguments.containsKey("fromScreen")) {
      return false;
    }
    if (getFromScreen() != null ? !getFromScreen().equals(that.getFromScreen()) : that.getFromScreen() != null) {
      return false;
    }
    if (arguments.containsKey("responseSavePayee") != that.arguments.containsKey("responseSavePayee")) {
      return false;
    }
    if (getResponseSavePayee() != null ? !getResponseSavePayee().equals(that.getResponseSavePayee()) : that.getResponseSavePayee() != null) {
      return false;
    }
    return true;
  }

  /**
   * For a null fromScreen, the first argument is (0 + 31) * 31 = 961. The payee hash, 31 and the
   * action id are then passed on to hashStep.
   */
  @Override
  public int hashCode() {
    return CommonHelpers.hashStep(((getFromScreen() != null ? getFromScreen().hashCode() : 0) + 31) * 31,
        getResponseSavePayee() != null ? getResponseSavePayee().hashCode() : 0, 31,
        R.id.action_SelfTransferFragment_to_bankSelectionFragment);
  }

  @Override
  public String toString() {
    return CommonHelpers.newBuilder("ActionSelfTransferFragmentToBankSelectionFragment(actionId=",
        R.id.action_SelfTransferFragment_to_bankSelectionFragment, "){fromScreen=").append(getFromScreen())
        .append(", responseSavePayee=").append(getResponseSavePayee()).append("}").toString();
  }

  @Override
  public int getActionId() {
    return R.id.action_SelfTransferFragment_to_bankSelectionFragment;
  }
}
