/*
 * Packages a fromScreen string and a ResponseSavePayee object as the arguments of one navigation
 * action. The constructor seeds the public arguments map. getArguments, the getters, equals,
 * hashCode and toString all read that same map, so an entry added, replaced or removed there shows
 * up in each of them.
 */
package app.nav.payment;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.camera2.internal.UiHelpers;
import androidx.navigation.NavDirections;

import com.yesbank.yespaynext.R;
import com.bravevex.SendMoney.payupi.model.ResponseSavePayee;

import java.io.Serializable;
import java.util.HashMap;

public final class ActionSendMoneyFragmentToBankSelection implements NavDirections {
  /**
   * Raw and publicly mutable. Every reader checks containsKey, so a removed key is left out of the
   * Bundle instead of being written as null.
   */
  public final HashMap arguments = new HashMap();

  public ActionSendMoneyFragmentToBankSelection(@NonNull String fromScreen) {

    // No null check happens here, so a null passed despite @NonNull reaches the Bundle and
    // getFromScreen unchanged.
    arguments.put("fromScreen", fromScreen);

    // The payee has no constructor parameter and starts as null; only a direct write to arguments
    // changes it.
    arguments.put("responseSavePayee", null);
  }

  @Override
  @NonNull
  @SuppressWarnings("unchecked")
  public Bundle getArguments() {

    Bundle __result = new Bundle();
    if (arguments.containsKey("fromScreen")) {
      String fromScreen = (String) arguments.get("fromScreen");
      __result.putString("fromScreen", fromScreen);
    }

    if (arguments.containsKey("responseSavePayee")) {
      ResponseSavePayee responseSavePayee = (ResponseSavePayee) arguments.get("responseSavePayee");
      // The test looks at the declared class, not the value, so it gives the same answer on every
      // call. A null payee always takes putParcelable and stores null, which leaves the exception
      // for a non-null payee whose class implements neither interface.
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

  @SuppressWarnings("unchecked")
  @Nullable
  public String getFromScreen() {
    return (String) arguments.get("fromScreen");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public ResponseSavePayee getResponseSavePayee() {
    return (ResponseSavePayee) arguments.get("responseSavePayee");
  }

  @Override
  public int getActionId() {
    return R.id.action_SendMoneyFragment_to_bankSelectionFragment;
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
    ActionSendMoneyFragmentToBankSelection that = (ActionSendMoneyFragmentToBankSelection) object;
    // Key presence is compared first, so a map missing fromScreen differs from one holding it as
    // null, even though both getters return null.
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

  @Override
  public int hashCode() {
    int result = 1;
    // With fromScreen and the payee both null, the result runs 1, 31, 961, then 29791 plus the
    // action id.
    result = 31 * result + (getFromScreen() != null ? getFromScreen().hashCode() : 0);
    result = 31 * result + (getResponseSavePayee() != null ? getResponseSavePayee().hashCode() : 0);
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public String toString() {
    return "ActionSendMoneyFragmentToBankSelectionFragment(actionId=" + getActionId() + "){"
        + "fromScreen=" + getFromScreen()
        + ", responseSavePayee=" + getResponseSavePayee()
        + "}";
  }
}
