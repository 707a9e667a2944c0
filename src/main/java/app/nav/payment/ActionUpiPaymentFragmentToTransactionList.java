/*
 * Packages a ResponseSavePayee object and a fromScreen string for the navigation action whose id
 * getActionId returns. The payee comes from the caller and may be null. The constructor sets
 * fromScreen to "fromRecentPayee", so the destination receives that value unless the arguments map
 * is edited afterwards. getArguments turns the map into a Bundle, and the getters, equals,
 * hashCode and toString read the same map.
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

public final class ActionUpiPaymentFragmentToTransactionList implements NavDirections {
  /**
   * Shared state for all methods. Keys are case-sensitive, so lookups must spell ResponseSavePayee
   * with its capital R.
   */
  public final HashMap arguments = new HashMap();

  public ActionUpiPaymentFragmentToTransactionList(@Nullable ResponseSavePayee ResponseSavePayee) {

    arguments.put("ResponseSavePayee", ResponseSavePayee);

    // Hard-coded value; no constructor parameter overrides it.
    arguments.put("fromScreen", "fromRecentPayee");
  }

  @Override
  @NonNull
  @SuppressWarnings("unchecked")
  public Bundle getArguments() {

    Bundle __result = new Bundle();
    if (arguments.containsKey("ResponseSavePayee")) {
      ResponseSavePayee responseSavePayee = (ResponseSavePayee) arguments.get("ResponseSavePayee");
      // Bundle.putParcelable accepts null, which is why a null payee goes down this branch even
      // when ResponseSavePayee is not Parcelable; Class.cast of null succeeds for any class.
      if (Parcelable.class.isAssignableFrom(ResponseSavePayee.class) || responseSavePayee == null) {
        __result.putParcelable("ResponseSavePayee", (Parcelable) Parcelable.class.cast(responseSavePayee));
      } else if (Serializable.class.isAssignableFrom(ResponseSavePayee.class)) {
        __result.putSerializable("ResponseSavePayee", (Serializable) Serializable.class.cast(responseSavePayee));
      } else {
        // Reached only for a non-null payee whose class is neither Parcelable nor Serializable;
        // the exception message comes from UiHelpers.classNameMessage.
        throw new UnsupportedOperationException(UiHelpers.classNameMessage(ResponseSavePayee.class, new StringBuilder(), " must implement Parcelable or Serializable or must be an Enum."));
      }
    }

    if (arguments.containsKey("fromScreen")) {
      String fromScreen = (String) arguments.get("fromScreen");
      __result.putString("fromScreen", fromScreen);
    }

    return __result;
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public ResponseSavePayee getResponseSavePayee() {
    return (ResponseSavePayee) arguments.get("ResponseSavePayee");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public String getFromScreen() {
    return (String) arguments.get("fromScreen");
  }

  @Override
  public int getActionId() {
    return R.id.action_upiPaymentFragment_to_transactionListFragment;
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
    ActionUpiPaymentFragmentToTransactionList that = (ActionUpiPaymentFragmentToTransactionList) object;
    // Presence of each key is compared before its value, and the first mismatch returns false
    // without reading the remaining fields.
    if (arguments.containsKey("ResponseSavePayee") != that.arguments.containsKey("ResponseSavePayee")) {
      return false;
    }
    if (getResponseSavePayee() != null ? !getResponseSavePayee().equals(that.getResponseSavePayee()) : that.getResponseSavePayee() != null) {
      return false;
    }
    if (arguments.containsKey("fromScreen") != that.arguments.containsKey("fromScreen")) {
      return false;
    }
    if (getFromScreen() != null ? !getFromScreen().equals(that.getFromScreen()) : that.getFromScreen() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // With both values null, the running value is 961 before the action id is added as 961 * 31 +
    // id; large field hashes simply wrap in int arithmetic.
    result = 31 * result + (getResponseSavePayee() != null ? getResponseSavePayee().hashCode() : 0);
    result = 31 * result + (getFromScreen() != null ? getFromScreen().hashCode() : 0);
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public String toString() {
    return "ActionUpiPaymentFragmentToTransactionListFragment(actionId=" + getActionId() + "){"
        + "ResponseSavePayee=" + getResponseSavePayee()
        + ", fromScreen=" + getFromScreen()
        + "}";
  }
}
