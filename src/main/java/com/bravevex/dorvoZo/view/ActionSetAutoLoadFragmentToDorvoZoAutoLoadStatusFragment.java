/*
 * Carries the arguments for the navigation action from the auto-load setup screen to the auto-load
 * status screen: a required money transfer response and an optional top-up type string. The
 * constructor rejects a null response and stores both values in a map. getArguments turns that map
 * into a Bundle, and the getters, equals, hashCode and toString read the same entries.
 */
package com.bravevex.dorvoZo.view;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.yesbank.yespaynext.R;
import com.bravevex.SendMoney.UpiPayAmount.model.ResponseSendMoney;

import java.io.Serializable;
import java.util.HashMap;

public final class ActionSetAutoLoadFragmentToDorvoZoAutoLoadStatusFragment implements NavDirections {
  public final HashMap arguments = new HashMap();

  public ActionSetAutoLoadFragmentToDorvoZoAutoLoadStatusFragment(
      @NonNull ResponseSendMoney sendMoneyModel, @Nullable String topUpType) {
    // The @NonNull mark alone does not stop a null at run time, so this check fails early. An
    // instance built here then returns a non-null getSendMoneyModel unless the public map is
    // changed later.
    if (sendMoneyModel == null) {
      throw new IllegalArgumentException("Argument \"sendMoneyModel\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("sendMoneyModel", sendMoneyModel);
    // topUpType may be null and is still stored as a key, so getArguments writes it as a null
    // string.
    this.arguments.put("topUpType", topUpType);
  }

  @Override
  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle getArguments() {
    Bundle __outBundle = new Bundle();
    if (arguments.containsKey("sendMoneyModel")) {
      ResponseSendMoney sendMoneyModel = (ResponseSendMoney) arguments.get("sendMoneyModel");
      // After the constructor the model is non-null, so the branch taken depends only on whether
      // ResponseSendMoney is Parcelable or Serializable. A type that is neither would throw here
      // on every call.
      if (Parcelable.class.isAssignableFrom(ResponseSendMoney.class) || sendMoneyModel == null) {
        __outBundle.putParcelable("sendMoneyModel", Parcelable.class.cast(sendMoneyModel));
      } else if (Serializable.class.isAssignableFrom(ResponseSendMoney.class)) {
        __outBundle.putSerializable("sendMoneyModel", Serializable.class.cast(sendMoneyModel));
      } else {
        throw new UnsupportedOperationException(ResponseSendMoney.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("topUpType")) {
      __outBundle.putString("topUpType", (String) arguments.get("topUpType"));
    }
    return __outBundle;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public ResponseSendMoney getSendMoneyModel() {
    return (ResponseSendMoney) arguments.get("sendMoneyModel");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public String getTopUpType() {
    return (String) arguments.get("topUpType");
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
    ActionSetAutoLoadFragmentToDorvoZoAutoLoadStatusFragment that = (ActionSetAutoLoadFragmentToDorvoZoAutoLoadStatusFragment) object;
    // Arguments are checked in constructor order, first key presence and then value, with null
    // equal only to null.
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
  public int hashCode() {
    int result = 1;
    // Example: with topUpType null and h the model's hash, result goes 1, then 31 + h, then 961 +
    // 31h, and finally 29791 + 961h + actionId, wrapping as int.
    result = 31 * result + (getSendMoneyModel() != null ? getSendMoneyModel().hashCode() : 0);
    result = 31 * result + (getTopUpType() != null ? getTopUpType().hashCode() : 0);
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public String toString() {
    return "ActionSetAutoLoadFragmentToDorvoZoAutoLoadStatusFragment(actionId=" + getActionId() + "){"
        + "sendMoneyModel=" + getSendMoneyModel()
        + ", topUpType=" + getTopUpType()
        + "}";
  }

  @Override
  public int getActionId() {
    return R.id.action_SetAutoLoadFragment_to_DorvoZoAutoLoadStatusFragment;
  }
}
