/*
 * Reads and checks the arguments that arrive at the auto-load status screen: a send-money response
 * object and a top-up type string. fromBundle requires both keys and both values non-null, and
 * throws IllegalArgumentException otherwise. It stores them in the map that the getters, equals,
 * hashCode and toString read.
 */
package com.bravevex.dorvoZo.view;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import com.bravevex.SendMoney.UpiPayAmount.model.ResponseSendMoney;

import java.io.Serializable;
import java.util.HashMap;

public final class DorvoZoAutoLoadStatusFragmentArgs implements NavArgs {
  /**
   * Public and mutable; within this class, entries are added only by fromBundle.
   */
  public final HashMap arguments = new HashMap();

  public DorvoZoAutoLoadStatusFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static DorvoZoAutoLoadStatusFragmentArgs fromBundle(@NonNull Bundle bundle) {
    DorvoZoAutoLoadStatusFragmentArgs __result = new DorvoZoAutoLoadStatusFragmentArgs();
    // Set first, so that the response object, stored as Parcelable or Serializable, can be rebuilt
    // with this app's class loader.
    bundle.setClassLoader(DorvoZoAutoLoadStatusFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("sendMoneyModel")) {
      ResponseSendMoney sendMoneyModel;
      // Parcelable and Serializable classes are both read with the untyped get and then cast; a
      // stored value of another type throws ClassCastException.
      if (Parcelable.class.isAssignableFrom(ResponseSendMoney.class) || Serializable.class.isAssignableFrom(ResponseSendMoney.class)) {
        sendMoneyModel = (ResponseSendMoney) bundle.get("sendMoneyModel");
      } else {
        throw new UnsupportedOperationException(ResponseSendMoney.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // A key present with a null value is rejected, so sendMoneyModel is never null in an
      // instance returned by fromBundle.
      if (sendMoneyModel == null) {
        throw new IllegalArgumentException("Argument \"sendMoneyModel\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("sendMoneyModel", sendMoneyModel);
    } else {
      throw new IllegalArgumentException("Required argument \"sendMoneyModel\" is missing and does not have an android:defaultValue");
    }
    // topUpType is checked after sendMoneyModel, so when both are bad the error names
    // sendMoneyModel.
    if (bundle.containsKey("topUpType")) {
      String topUpType;
      topUpType = bundle.getString("topUpType");
      if (topUpType == null) {
        throw new IllegalArgumentException("Argument \"topUpType\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("topUpType", topUpType);
    } else {
      throw new IllegalArgumentException("Required argument \"topUpType\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public final ResponseSendMoney getSendMoneyModel() {
    // Non-null holds only for instances built by fromBundle; an instance from the no-argument
    // constructor returns null here.
    return (ResponseSendMoney) arguments.get("sendMoneyModel");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public final String getTopUpType() {
    return (String) arguments.get("topUpType");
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
    DorvoZoAutoLoadStatusFragmentArgs that = (DorvoZoAutoLoadStatusFragmentArgs) object;
    if (arguments.containsKey("sendMoneyModel") != that.arguments.containsKey("sendMoneyModel")) {
      return false;
    }
    if (getSendMoneyModel() != null ? !getSendMoneyModel().equals(that.getSendMoneyModel()) : that.getSendMoneyModel() != null) {
      return false;
    }
    if (arguments.containsKey("topUpType") != that.arguments.containsKey("topUpType")) {
      return false;
    }
    if (getTopUpType() != null ? !getTopUpType().equals(that.getTopUpType()) : that.getTopUpType() != null) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    int result = 1;
    // Each value is folded as 31 times the running result plus its hash, with null as 0 and no
    // action id. For two null values the result is 31*(31*1+0)+0 = 961.
    result = 31 * result + (getSendMoneyModel() != null ? getSendMoneyModel().hashCode() : 0);
    result = 31 * result + (getTopUpType() != null ? getTopUpType().hashCode() : 0);
    return result;
  }

  @Override
  public final String toString() {
    return "DorvoZoAutoLoadStatusFragmentArgs{"
        + "sendMoneyModel=" + getSendMoneyModel()
        + ", topUpType=" + getTopUpType()
        + "}";
  }
}
