/*
 * Describes one navigation step to the bank selection screen, carrying an origin-screen string and
 * an optional saved-payee object. The constructor puts both values into the arguments map, and
 * getArguments copies every entry still present into a Bundle for the navigator. getActionId names
 * the destination action. equals, hashCode and toString read the same map through the two getters,
 * so any change to the map shows up in all of them.
 */
package com.bravevex.dorvoZo.view;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.yesbank.yespaynext.R;
import com.bravevex.SendMoney.payupi.model.ResponseSavePayee;

import java.io.Serializable;
import java.util.HashMap;

public final class ActionDorvoZoAddBankToBankSelectionFragment implements NavDirections {
  /**
   * Keyed by argument name. It is public and mutable, so entries can be replaced or removed after
   * construction, and every other method reads this map rather than fields.
   */
  public final HashMap arguments = new HashMap();

  public ActionDorvoZoAddBankToBankSelectionFragment(@Nullable String fromScreen,
      @Nullable ResponseSavePayee responseSavePayee) {
    // Both keys are stored even when the value is null, so getArguments writes both entries and
    // the receiving side sees both keys present.
    this.arguments.put("fromScreen", fromScreen);
    this.arguments.put("responseSavePayee", responseSavePayee);
  }

  @Override
  @SuppressWarnings("unchecked")
  @NonNull
  public final Bundle getArguments() {
    Bundle __outBundle = new Bundle();
    if (arguments.containsKey("fromScreen")) {
      String fromScreen = (String) arguments.get("fromScreen");
      __outBundle.putString("fromScreen", fromScreen);
       }
    if (arguments.containsKey("responseSavePayee")) {
      ResponseSavePayee responseSavePayee = (ResponseSavePayee) arguments.get("responseSavePayee");
      // A null payee always takes this branch and becomes an explicit null entry. A non-null payee
      // is written as Parcelable if its class implements that interface, or else as Serializable.
      // If it implements neither, the call throws when the bundle is built.
      if (Parcelable.class.isAssignableFrom(ResponseSavePayee.class) || responseSavePayee == null) {
        __outBundle.putParcelable("responseSavePayee", (Parcelable) Parcelable.class.cast(responseSavePayee));
      } else if (Serializable.class.isAssignableFrom(ResponseSavePayee.class)) {
        __outBundle.putSerializable("responseSavePayee", (Serializable) Serializable.class.cast(responseSavePayee));
      } else {
        throw new UnsupportedOperationException(ResponseSavePayee.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __outBundle;
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public final String getFromScreen() {
    return (String) arguments.get("fromScreen");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public final ResponseSavePayee getResponseSavePayee() {
    return (ResponseSavePayee) arguments.get("responseSavePayee");
  }

  @Override
  public final int getActionId() {
    return R.id.action_DorvoZoAddBank_to_bankSelectionFragment;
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
    ActionDorvoZoAddBankToBankSelectionFragment that = (ActionDorvoZoAddBankToBankSelectionFragment) object;
    // Presence is checked apart from the value because a removed key and a key mapped to null both
    // read back as null from the getter.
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
  public final int hashCode() {
    // With both values null: 31*1+0 = 31, then 31*31+0 = 961, then 961*31 + actionId = 29791 +
    // actionId. equals already requires the same class, so the constant action id keeps the hashes
    // of equal objects equal.
    int result = 1;
    result = 31 * result + (getFromScreen() != null ? getFromScreen().hashCode() : 0);
    result = 31 * result + (getResponseSavePayee() != null ? getResponseSavePayee().hashCode() : 0);
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public final String toString() {
    return "ActionDorvoZoAddBankToBankSelectionFragment(actionId=" + getActionId() + "){"
        + "fromScreen=" + getFromScreen()
        + ", responseSavePayee=" + getResponseSavePayee()
        + "}";
  }
}
