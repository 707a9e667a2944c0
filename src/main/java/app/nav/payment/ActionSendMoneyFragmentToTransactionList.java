/*
 * Packages a ResponseSavePayee object and a fromScreen string for the navigation action whose id
 * getActionId returns. The caller supplies the payee, which may be null, while the constructor
 * fixes fromScreen to the empty string. Every method reads the shared arguments map, so
 * getArguments, the getters, equals and hashCode all reflect whatever that map holds at call time.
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

public final class ActionSendMoneyFragmentToTransactionList implements NavDirections {
  /**
   * Public and mutable; writing into it directly is the only way shown to give fromScreen a value
   * other than its default.
   */
  public final HashMap arguments = new HashMap();

  public ActionSendMoneyFragmentToTransactionList(@Nullable ResponseSavePayee ResponseSavePayee) {

    // Stored under the capitalized key ResponseSavePayee, which is the key the receiving side must
    // read; the BankSelection action uses the lowercase responseSavePayee instead.
    arguments.put("ResponseSavePayee", ResponseSavePayee);

    arguments.put("fromScreen", "");
  }

  @Override
  @NonNull
  @SuppressWarnings("unchecked")
  public Bundle getArguments() {

    Bundle __result = new Bundle();
    if (arguments.containsKey("ResponseSavePayee")) {
      ResponseSavePayee responseSavePayee = (ResponseSavePayee) arguments.get("ResponseSavePayee");
      // A null payee is written with putParcelable whatever its class, so the key is still present
      // in the Bundle with a null value. The Serializable and exception branches matter only for a
      // non-null payee.
      if (Parcelable.class.isAssignableFrom(ResponseSavePayee.class) || responseSavePayee == null) {
        __result.putParcelable("ResponseSavePayee", (Parcelable) Parcelable.class.cast(responseSavePayee));
      } else if (Serializable.class.isAssignableFrom(ResponseSavePayee.class)) {
        __result.putSerializable("ResponseSavePayee", (Serializable) Serializable.class.cast(responseSavePayee));
      } else {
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
    return R.id.action_SendMoneyFragment_to_transactionListFragment;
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
    ActionSendMoneyFragmentToTransactionList that = (ActionSendMoneyFragmentToTransactionList) object;
    // Checking containsKey before the values keeps a missing key distinct from a key mapped to
    // null.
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
    // The payee is folded in before fromScreen, then the action id, multiplying by 31 at each step
    // in wrapping int arithmetic. equals compares the same two fields, so equal objects get equal
    // hashes.
    result = 31 * result + (getResponseSavePayee() != null ? getResponseSavePayee().hashCode() : 0);
    result = 31 * result + (getFromScreen() != null ? getFromScreen().hashCode() : 0);
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public String toString() {
    return "ActionSendMoneyFragmentToTransactionListFragment(actionId=" + getActionId() + "){"
        + "ResponseSavePayee=" + getResponseSavePayee()
        + ", fromScreen=" + getFromScreen()
        + "}";
  }
}
