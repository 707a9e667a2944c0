/*
 * Carries the single transaction argument for the navigation action from the history screen to the
 * failed-transaction screen. The constructor stores it in a map, and getArguments copies it into a
 * Bundle. The getter, equals, hashCode and toString all read that same map entry.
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

public final class ActionDorvoZoHistoryFragmentToTransactionFailedFragment implements NavDirections {
  public final HashMap arguments = new HashMap();

  public ActionDorvoZoHistoryFragmentToTransactionFailedFragment(@Nullable ResponseSendMoney ResponseSendMoney) {
    // The key is "responseSendMoney", starting with a lower-case letter unlike the parameter name,
    // so anything reading the Bundle has to use that exact spelling.
    this.arguments.put("responseSendMoney", ResponseSendMoney);
  }

  @Override
  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle getArguments() {
    Bundle __outBundle = new Bundle();
    if (arguments.containsKey("responseSendMoney")) {
      ResponseSendMoney responseSendMoney = (ResponseSendMoney) arguments.get("responseSendMoney");
      // A null value takes the putParcelable path whatever ResponseSendMoney implements, so the
      // key is still written, holding null.
      if (Parcelable.class.isAssignableFrom(ResponseSendMoney.class) || responseSendMoney == null) {
        __outBundle.putParcelable("responseSendMoney", Parcelable.class.cast(responseSendMoney));
      } else if (Serializable.class.isAssignableFrom(ResponseSendMoney.class)) {
        __outBundle.putSerializable("responseSendMoney", Serializable.class.cast(responseSendMoney));
      } else {
        throw new UnsupportedOperationException(ResponseSendMoney.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __outBundle;
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public ResponseSendMoney getResponseSendMoney() {
    return (ResponseSendMoney) arguments.get("responseSendMoney");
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
    ActionDorvoZoHistoryFragmentToTransactionFailedFragment that = (ActionDorvoZoHistoryFragmentToTransactionFailedFragment) object;
    // Key presence is compared before the value, so a map with the entry removed never equals one
    // holding a null entry.
    if (arguments.containsKey("responseSendMoney") != that.arguments.containsKey("responseSendMoney")) {
      return false;
    }
    if (getResponseSendMoney() != null ? !getResponseSendMoney().equals(that.getResponseSendMoney()) : that.getResponseSendMoney() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Example: with a null argument, result goes from 1 to 31, and then to 961 + actionId.
    result = 31 * result + (getResponseSendMoney() != null ? getResponseSendMoney().hashCode() : 0);
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public String toString() {
    return "ActionDorvoZoHistoryFragmentToTransactionFailedFragment(actionId=" + getActionId() + "){"
        + "responseSendMoney=" + getResponseSendMoney()
        + "}";
  }

  @Override
  public int getActionId() {
    return R.id.action_DorvoZoHistoryFragment_to_transactionFailedFragment;
  }
}
