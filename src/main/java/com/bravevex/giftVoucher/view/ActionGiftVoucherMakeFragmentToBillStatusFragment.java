/*
 * Describes the navigation action from the gift voucher screen to the bill status screen. It
 * carries three arguments: a BillerResponse, a RequestSendMoney and a mode string. Only
 * requestSendMoney comes from the caller; the constructor fixes the other two. getArguments turns
 * the map into a Bundle, writing object values as Parcelable or Serializable depending on their
 * declared class. equals and hashCode cover all three keys plus the action id.
 */
package com.bravevex.giftVoucher.view;

import android.os.Bundle;
import android.os.Parcelable;

import com.yesbank.yespaynext.R;
import com.bravevex.Billpayments.ElectricityBills.model.BillerResponse;
import com.bravevex.SendMoney.UpiPayAmount.model.RequestSendMoney;

import java.io.Serializable;
import java.util.HashMap;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

public final class ActionGiftVoucherMakeFragmentToBillStatusFragment implements NavDirections {
  public final HashMap arguments = new HashMap();

  public ActionGiftVoucherMakeFragmentToBillStatusFragment(
      @Nullable RequestSendMoney requestSendMoney) {
    // BillerResponse is always null here and mode is always "bbpsGiftVoucher", so two instances
    // differ only in requestSendMoney.
    this.arguments.put("BillerResponse", null);
    this.arguments.put("requestSendMoney", requestSendMoney );
    this.arguments.put("mode", "bbpsGiftVoucher");
  }

  @Override
  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle getArguments() {
    Bundle __result = new Bundle();
    // Each value is put only when its key is present. Because the constructor puts all three keys,
    // the resulting Bundle always holds all three, some of them possibly null.
    if (arguments.containsKey("BillerResponse")) {
      BillerResponse billerResponse = (BillerResponse) arguments.get("BillerResponse");
      // A null value skips the Serializable branch and is stored via putParcelable, since
      // Parcelable.class.cast(null) returns null for any type.
      if (Parcelable.class.isAssignableFrom(BillerResponse.class) || billerResponse == null) {
        __result.putParcelable("BillerResponse", Parcelable.class.cast(billerResponse));
      } else if (Serializable.class.isAssignableFrom(BillerResponse.class)) {
        __result.putSerializable("BillerResponse", Serializable.class.cast(billerResponse));
      } else {
        throw new UnsupportedOperationException(BillerResponse.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("requestSendMoney")) {
      RequestSendMoney requestSendMoney = (RequestSendMoney) arguments.get("requestSendMoney");
      if (Parcelable.class.isAssignableFrom(RequestSendMoney.class) || requestSendMoney == null) {
        __result.putParcelable("requestSendMoney", Parcelable.class.cast(requestSendMoney));
      } else if (Serializable.class.isAssignableFrom(RequestSendMoney.class)) {
        __result.putSerializable("requestSendMoney", Serializable.class.cast(requestSendMoney));
      } else {
        throw new UnsupportedOperationException(RequestSendMoney.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    // mode is a plain String, so it is written with putString and needs no Parcelable or
    // Serializable check.
    if (arguments.containsKey("mode")) {
      String mode = (String) arguments.get("mode");
      __result.putString("mode", mode);
    }
    return __result;
  }

  @Override
  @IdRes
  public int getActionId() {
    return R.id.action_GiftVoucherMakeFragment_to_BillStatusFragment;
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public BillerResponse getBillerResponse() {
    return (BillerResponse) arguments.get("BillerResponse");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public RequestSendMoney getRequestSendMoney() {
    return (RequestSendMoney) arguments.get("requestSendMoney");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public String getMode() {
    return (String) arguments.get("mode");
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
    ActionGiftVoucherMakeFragmentToBillStatusFragment that = (ActionGiftVoucherMakeFragmentToBillStatusFragment) object;
    // Key presence is compared before values, so an absent key and a key mapped to null count as
    // different. Here both sides always hold all keys.
    if (arguments.containsKey("BillerResponse") != that.arguments.containsKey("BillerResponse")) {
      return false;
    }
    if (getBillerResponse() != null ? !getBillerResponse().equals(that.getBillerResponse()) : that.getBillerResponse() != null) {
      return false;
    }
    if (arguments.containsKey("requestSendMoney") != that.arguments.containsKey("requestSendMoney")) {
      return false;
    }
    if (getRequestSendMoney() != null ? !getRequestSendMoney().equals(that.getRequestSendMoney()) : that.getRequestSendMoney() != null) {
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
    // Fields are folded in declaration order. With null BillerResponse and requestSendMoney the
    // result goes 1, 31, 961, then 961*31 + mode.hashCode(), and finally times 31 plus the action
    // id.
    result = 31 * result + (getBillerResponse() != null ? getBillerResponse().hashCode() : 0);
    result = 31 * result + (getRequestSendMoney() != null ? getRequestSendMoney().hashCode() : 0);
    result = 31 * result + (getMode() != null ? getMode().hashCode() : 0);
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public String toString() {
    // Prints each argument through its getter, so null values show as "null".
    return "ActionGiftVoucherMakeFragmentToBillStatusFragment(actionId=" + getActionId() + "){"
        + "BillerResponse=" + getBillerResponse()
        + ", requestSendMoney=" + getRequestSendMoney()
        + ", mode=" + getMode()
        + "}";
  }
}
