/*
 * Reads the arguments that arrive at the add-bank screen. fromBundle is the way to fill an
 * instance: it checks that both keys exist, rejects a null mode and accepts a null payee. It then
 * copies the values into the map that the two getters, equals, hashCode and toString read.
 */
package com.bravevex.dorvoZo.view;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;

import com.bravevex.SendMoney.payupi.model.ResponseSavePayee;

import java.io.Serializable;
import java.util.HashMap;

public final class DorvoZoAddBankArgs implements NavArgs {
  public final HashMap arguments = new HashMap();

  /**
   * Leaves the map empty, so both getters return null until the map is filled; fromBundle calls
   * this and then adds the entries.
   */
  public DorvoZoAddBankArgs() {
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static DorvoZoAddBankArgs fromBundle(@NonNull Bundle bundle) {
    DorvoZoAddBankArgs __result = new DorvoZoAddBankArgs();
    // Set before any read, so that custom Parcelable or Serializable values in the bundle are
    // resolved with this app's class loader.
    bundle.setClassLoader(DorvoZoAddBankArgs.class.getClassLoader());
    // mode is checked first, so a bundle missing both keys fails with the mode message.
    if (bundle.containsKey("mode")) {
      String mode;
      mode = bundle.getString("mode");
      if (mode == null) {
        throw new IllegalArgumentException("Argument \"mode\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("mode", mode);
    } else {
      throw new IllegalArgumentException("Required argument \"mode\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("responseSavePayee")) {
      ResponseSavePayee responseSavePayee;
      // The type check only decides whether reading is possible. The value comes back through the
      // untyped get and is cast, so a stored value of another type throws ClassCastException.
      if (Parcelable.class.isAssignableFrom(ResponseSavePayee.class) || Serializable.class.isAssignableFrom(ResponseSavePayee.class)) {
        responseSavePayee = (ResponseSavePayee) bundle.get("responseSavePayee");
      } else {
        throw new UnsupportedOperationException(ResponseSavePayee.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // Unlike mode, a null payee is kept: the key must exist, but its value may be null, which is
      // what the history-to-add-bank action sends.
      __result.arguments.put("responseSavePayee", responseSavePayee);
    } else {
      throw new IllegalArgumentException("Required argument \"responseSavePayee\" is missing and does not have an android:defaultValue");
    }
    return __result;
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

  @SuppressWarnings("unchecked")
  @Override
  public final boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    DorvoZoAddBankArgs that = (DorvoZoAddBankArgs) object;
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
    // No action id is included here, so two instances with the same mode and payee hash the same.
    result = 31 * result + (getMode() != null ? getMode().hashCode() : 0);
    result = 31 * result + (getResponseSavePayee() != null ? getResponseSavePayee().hashCode() : 0);
    return result;
  }

  @Override
  public final String toString() {
    return "DorvoZoAddBankArgs{"
        + "mode=" + getMode()
        + ", responseSavePayee=" + getResponseSavePayee()
        + "}";
  }
}
