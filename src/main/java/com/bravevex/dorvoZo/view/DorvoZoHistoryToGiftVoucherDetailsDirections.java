/*
 * Builds the navigation from the history screen to the gift voucher details screen, with a
 * required transaction record and a mode string. The constructor stores both in the arguments map.
 * getArguments writes the record through the Parcelable or Serializable path and the mode with
 * putString. equals, hashCode and toString read the same two entries through the getters.
 */
package com.bravevex.dorvoZo.view;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.yesbank.yespaynext.R;
import com.bravevex.SendMoney.UpiPayAmount.model.ResponseSendMoney;

import java.io.Serializable;
import java.util.HashMap;

public final class DorvoZoHistoryToGiftVoucherDetailsDirections implements NavDirections {
  public final HashMap arguments = new HashMap();

  public DorvoZoHistoryToGiftVoucherDetailsDirections(@NonNull ResponseSendMoney TransDetails) {
    this.arguments.put("TransDetails", TransDetails);
    // mode is set to "giftVoucherStatus" here and the class has no setter, so every instance sends
    // that value. The destination receives it under "mode" beside TransDetails.
    this.arguments.put("mode", "giftVoucherStatus");
  }

  @NonNull
  @Override
  @SuppressWarnings("unchecked")
  public Bundle getArguments() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("TransDetails")) {
      ResponseSendMoney TransDetails = (ResponseSendMoney) arguments.get("TransDetails");
      // The choice between putParcelable and putSerializable depends on ResponseSendMoney as a
      // class, not on the value. A null TransDetails, despite @NonNull, is written as a null
      // Parcelable.
      if (Parcelable.class.isAssignableFrom(ResponseSendMoney.class) || TransDetails == null) {
        __result.putParcelable("TransDetails", Parcelable.class.cast(TransDetails));
      } else if (Serializable.class.isAssignableFrom(ResponseSendMoney.class)) {
        __result.putSerializable("TransDetails", Serializable.class.cast(TransDetails));
      } else {
        throw new UnsupportedOperationException(ResponseSendMoney.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("mode")) {
      String mode = (String) arguments.get("mode");
      __result.putString("mode", mode);
    }
    return __result;
  }

  @Override
  public int getActionId() {
    return R.id.action_DorvoZoHistoryFragment_to_GiftVoucherDetailsFragment;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public ResponseSendMoney getTransDetails() {
    return (ResponseSendMoney) arguments.get("TransDetails");
  }

  @NonNull
  public String getMode() {
    return (String) arguments.get("mode");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    DorvoZoHistoryToGiftVoucherDetailsDirections that = (DorvoZoHistoryToGiftVoucherDetailsDirections) object;
    // Presence and value are checked for each key. Since mode is fixed, two unchanged instances
    // differ only when their TransDetails are unequal by ResponseSendMoney.equals.
    if (arguments.containsKey("TransDetails") != that.arguments.containsKey("TransDetails")) {
      return false;
    }
    if (getTransDetails() != null ? !getTransDetails().equals(that.getTransDetails()) : that.getTransDetails() != null) {
      return false;
    }
    if (arguments.containsKey("mode") != that.arguments.containsKey("mode")) {
      return false;
    }
    if (getMode() != null ? !getMode().equals(that.getMode()) : that.getMode() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // For transaction hash t and mode hash m the result is ((31 + t) * 31 + m) * 31 + actionId, in
    // wrapping int arithmetic.
    result = 31 * result + (getTransDetails() != null ? getTransDetails().hashCode() : 0);
    result = 31 * result + (getMode() != null ? getMode().hashCode() : 0);
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public String toString() {
    return "ActionDorvoZoHistoryFragmentToGiftVoucherDetailsFragment(actionId=" + getActionId() + "){"
        + "TransDetails=" + getTransDetails()
        + ", mode=" + getMode()
        + "}";
  }
}
