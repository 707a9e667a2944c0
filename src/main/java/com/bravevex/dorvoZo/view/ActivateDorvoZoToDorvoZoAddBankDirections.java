/*
 * Builds the navigation from the activation screen to the add-bank screen as a NavDirections
 * object. The constructor fills the arguments map with a fixed mode string and a null payee.
 * getArguments turns that map into a Bundle for the destination, and getActionId names the
 * navigation action. equals, hashCode and toString read the same map through the getters, so two
 * instances made by the constructor compare equal.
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

public final class ActivateDorvoZoToDorvoZoAddBankDirections implements NavDirections {
  /**
   * Holds every argument under its Bundle key. The map is public and mutable, so getArguments,
   * equals and hashCode see whatever entries a caller has added, removed or replaced.
   */
  public final HashMap arguments = new HashMap();

  public ActivateDorvoZoToDorvoZoAddBankDirections() {
    // The constructor fixes mode to "dorvoZo" and there is no setter. The destination receives
    // this string under "mode".
    this.arguments.put("mode", "dorvoZo");
    // The payee key exists from the start with a null value. Because of this, getArguments always
    // writes a responseSavePayee entry, and getResponseSavePayee returns null unless a caller
    // writes into arguments directly.
    this.arguments.put("responseSavePayee", null);
  }

  @NonNull
  @Override
  @SuppressWarnings("unchecked")
  public Bundle getArguments() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("mode")) {
      String mode = (String) arguments.get("mode");
      __result.putString("mode", mode);
    }
    if (arguments.containsKey("responseSavePayee")) {
      ResponseSavePayee responseSavePayee = (ResponseSavePayee) arguments.get("responseSavePayee");
      // The Parcelable test checks the declared class, not the value, and a null value also takes
      // this branch. A null payee therefore goes into the Bundle as a null Parcelable. The
      // exception below is reached only for a non-null value whose class is neither Parcelable nor
      // Serializable.
      if (Parcelable.class.isAssignableFrom(ResponseSavePayee.class) || responseSavePayee == null) {
        __result.putParcelable("responseSavePayee", Parcelable.class.cast(responseSavePayee));
      } else if (Serializable.class.isAssignableFrom(ResponseSavePayee.class)) {
        __result.putSerializable("responseSavePayee", Serializable.class.cast(responseSavePayee));
      } else {
        throw new UnsupportedOperationException(ResponseSavePayee.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @Override
  public int getActionId() {
    return R.id.action_ActivateDorvoZoFragment_to_DorvoZoAddBank;
  }

  @NonNull
  public String getMode() {
    return (String) arguments.get("mode");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public ResponseSavePayee getResponseSavePayee() {
    return (ResponseSavePayee) arguments.get("responseSavePayee");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    ActivateDorvoZoToDorvoZoAddBankDirections that = (ActivateDorvoZoToDorvoZoAddBankDirections) object;
    // Key presence is compared before the values, so an instance that lacks a key never equals one
    // that holds that key with a null value.
    if (arguments.containsKey("mode") != that.arguments.containsKey("mode")) {
      return false;
    }
    if (getMode() != null ? !getMode().equals(that.getMode()) : that.getMode() != null) {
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
    // Starts at 1 and folds each value in with multiplier 31, then adds the action id. For mode
    // hash m and a null payee the result is (31 + m) * 961 + actionId. equals can skip the action
    // id because the getClass check already fixes it.
    result = 31 * result + (getMode() != null ? getMode().hashCode() : 0);
    result = 31 * result + (getResponseSavePayee() != null ? getResponseSavePayee().hashCode() : 0);
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public String toString() {
    return "ActionActivateDorvoZoFragmentToDorvoZoAddBank(actionId=" + getActionId() + "){"
        + "mode=" + getMode()
        + ", responseSavePayee=" + getResponseSavePayee()
        + "}";
  }
}
