/*
 * Describes the navigation step from the history screen to the add-bank screen. It takes no input:
 * the constructor fixes mode to "dorvoZo" and leaves the payee null. getArguments turns those two
 * entries into a Bundle that DorvoZoAddBankArgs.fromBundle can read on arrival. The remaining
 * methods compare, hash and print the same map.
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

public final class ActionDorvoZoHistoryFragmentToDorvoZoAddBank implements NavDirections {
  /**
   * Public and mutable, and it is the only argument state, so a value changed here reaches the
   * bundle, equality and the hash alike.
   */
  public final HashMap arguments = new HashMap();

  /**
   * There are no parameters, so every instance built here holds the same two values and equals
   * every other, unless its map is edited.
   */
  public ActionDorvoZoHistoryFragmentToDorvoZoAddBank() {
    // Fill defaults
    this.arguments.put("mode", "dorvoZo");
    // The key is stored with a null value so that containsKey stays true. The bundle then carries
    // an explicit null entry, which DorvoZoAddBankArgs.fromBundle requires to exist.
    this.arguments.put("responseSavePayee", null);
  }

  @Override
  @SuppressWarnings("unchecked")
  @NonNull
  public final Bundle getArguments() {
    Bundle __outBundle = new Bundle();
    // mode must reach the bundle non-null, because the receiving fromBundle throws if the key is
    // missing or holds null.
    if (arguments.containsKey("mode")) {
      String mode = (String) arguments.get("mode");
      __outBundle.putString("mode", mode);
       }
    if (arguments.containsKey("responseSavePayee")) {
      ResponseSavePayee responseSavePayee = (ResponseSavePayee) arguments.get("responseSavePayee");
      // With the default null payee this branch is always taken, so the entry is written as a null
      // parcelable. The Serializable path and the exception apply only after a non-null payee is
      // put in the map.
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
  public final String getMode() {
    return (String) arguments.get("mode");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public final ResponseSavePayee getResponseSavePayee() {
    return (ResponseSavePayee) arguments.get("responseSavePayee");
  }

  @Override
  public final int getActionId() {
    return R.id.action_DorvoZoHistoryFragment_to_DorvoZoAddBank;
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
    ActionDorvoZoHistoryFragmentToDorvoZoAddBank that = (ActionDorvoZoHistoryFragmentToDorvoZoAddBank) object;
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
  public final int hashCode() {
    int result = 1;
    result = 31 * result + (getMode() != null ? getMode().hashCode() : 0);
    result = 31 * result + (getResponseSavePayee() != null ? getResponseSavePayee().hashCode() : 0);
    // The action id is mixed in last, so two instances holding the default values always produce
    // the same hash.
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public final String toString() {
    return "ActionDorvoZoHistoryFragmentToDorvoZoAddBank(actionId=" + getActionId() + "){"
        + "mode=" + getMode()
        + ", responseSavePayee=" + getResponseSavePayee()
        + "}";
  }
}
