/*
 * Carries the arguments for one navigation action from the history screen to the transaction
 * details screen, keeping them in a map keyed by argument name. The constructor fills all five
 * keys. getArguments copies them into a Bundle for the navigation library, and the typed getters
 * read the same map back. equals, hashCode and toString are all built from those getters, so the
 * map is the one piece of state every method shares; the action id is a fixed resource constant.
 */
package com.bravevex.dorvoZo.view;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.yesbank.yespaynext.R;
import com.bravevex.Billpayments.ElectricityBills.model.BillerResponse;
import com.bravevex.SendMoney.UpiPayAmount.model.ResponseSendMoney;
import com.bravevex.SendMoney.payupi.model.ResponseSavePayee;

import java.io.Serializable;
import java.util.HashMap;

public final class ActionDorvoZoHistoryFragmentToTransactionDetailsFragment implements NavDirections {
  /**
   * Raw public map from argument name to value. Because it is public and mutable, entries can be
   * added, replaced or removed after construction, which is why every reader tests containsKey
   * before using a key.
   */
  public final HashMap arguments = new HashMap();

  public ActionDorvoZoHistoryFragmentToTransactionDetailsFragment(
      @Nullable ResponseSendMoney TransDetails, @Nullable BillerResponse BillerResponse,
      @Nullable String mode) {
    // A null argument is stored as a real entry, so containsKey stays true, and getArguments
    // writes the key with a null value rather than leaving it out.
    this.arguments.put("TransDetails", TransDetails);
    // This route takes no payee, so ResponseSavePayee is fixed to null but still present as a key.
    this.arguments.put("ResponseSavePayee", null);
    this.arguments.put("BillerResponse", BillerResponse);
    this.arguments.put("mode", mode);
    // checkStatus starts as the empty string, not null, which keeps getCheckStatus in line with
    // its @NonNull mark.
    this.arguments.put("checkStatus", "");
  }

  @Override
  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle getArguments() {
    // A fresh Bundle is built on each call, so later changes to the map show up in the next
    // Bundle.
    Bundle __outBundle = new Bundle();
    if (arguments.containsKey("TransDetails")) {
      ResponseSendMoney TransDetails = (ResponseSendMoney) arguments.get("TransDetails");
      // The Bundle call is chosen by the declared class, not the runtime value. A Parcelable type
      // goes through putParcelable, and so does a null value of any type, since casting null never
      // fails. Only a non-null value of a type that is neither Parcelable nor Serializable reaches
      // the exception.
      if (Parcelable.class.isAssignableFrom(ResponseSendMoney.class) || TransDetails == null) {
        __outBundle.putParcelable("TransDetails", Parcelable.class.cast(TransDetails));
      } else if (Serializable.class.isAssignableFrom(ResponseSendMoney.class)) {
        __outBundle.putSerializable("TransDetails", Serializable.class.cast(TransDetails));
      } else {
        throw new UnsupportedOperationException(ResponseSendMoney.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("ResponseSavePayee")) {
      ResponseSavePayee ResponseSavePayee = (ResponseSavePayee) arguments.get("ResponseSavePayee");
      if (Parcelable.class.isAssignableFrom(ResponseSavePayee.class) || ResponseSavePayee == null) {
        __outBundle.putParcelable("ResponseSavePayee", Parcelable.class.cast(ResponseSavePayee));
      } else if (Serializable.class.isAssignableFrom(ResponseSavePayee.class)) {
        __outBundle.putSerializable("ResponseSavePayee", Serializable.class.cast(ResponseSavePayee));
      } else {
        throw new UnsupportedOperationException(ResponseSavePayee.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("BillerResponse")) {
      BillerResponse BillerResponse = (BillerResponse) arguments.get("BillerResponse");
      if (Parcelable.class.isAssignableFrom(BillerResponse.class) || BillerResponse == null) {
        __outBundle.putParcelable("BillerResponse", Parcelable.class.cast(BillerResponse));
      } else if (Serializable.class.isAssignableFrom(BillerResponse.class)) {
        __outBundle.putSerializable("BillerResponse", Serializable.class.cast(BillerResponse));
      } else {
        throw new UnsupportedOperationException(BillerResponse.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("mode")) {
      __outBundle.putString("mode", (String) arguments.get("mode"));
    }
    if (arguments.containsKey("checkStatus")) {
      __outBundle.putString("checkStatus", (String) arguments.get("checkStatus"));
    }
    return __outBundle;
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public BillerResponse getBillerResponse() {
    return (BillerResponse) arguments.get("BillerResponse");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getCheckStatus() {
    return (String) arguments.get("checkStatus");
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
    ActionDorvoZoHistoryFragmentToTransactionDetailsFragment that = (ActionDorvoZoHistoryFragmentToTransactionDetailsFragment) object;
    // Each argument is compared twice: first whether both maps hold the key, then the values
    // through the getters, where null equals only null. The action id needs no comparison because
    // the getClass test already ties both objects to the same fixed id.
    if (arguments.containsKey("TransDetails") != that.arguments.containsKey("TransDetails")) {
      return false;
    }
    if (getTransDetails() != null ? !getTransDetails().equals(that.getTransDetails()) : that.getTransDetails() != null) {
      return false;
    }
    if (arguments.containsKey("ResponseSavePayee") != that.arguments.containsKey("ResponseSavePayee")) {
      return false;
    }
    if (getResponseSavePayee() != null ? !getResponseSavePayee().equals(that.getResponseSavePayee()) : that.getResponseSavePayee() != null) {
      return false;
    }
    if (arguments.containsKey("BillerResponse") != that.arguments.containsKey("BillerResponse")) {
      return false;
    }
    if (getBillerResponse() != null ? !getBillerResponse().equals(that.getBillerResponse()) : that.getBillerResponse() != null) {
      return false;
    }
    if (arguments.containsKey("mode") != that.arguments.containsKey("mode")) {
      return false;
    }
    if (getMode() != null ? !getMode().equals(that.getMode()) : that.getMode() != null) {
      return false;
    }
    if (arguments.containsKey("checkStatus") != that.arguments.containsKey("checkStatus")) {
      return false;
    }
    if (getCheckStatus() != null ? !getCheckStatus().equals(that.getCheckStatus()) : that.getCheckStatus() != null) {
      return false;
    }
    return true;
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public ResponseSavePayee getResponseSavePayee() {
    return (ResponseSavePayee) arguments.get("ResponseSavePayee");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public ResponseSendMoney getTransDetails() {
    return (ResponseSendMoney) arguments.get("TransDetails");
  }

  @Override
  public int hashCode() {
    int result = 1;
    // The five argument hashes are mixed in the same order as equals, using 0 for null, and then
    // the action id. Example: with every argument null and checkStatus "" (hash 0), each step only
    // multiplies by 31, giving 31^5 = 28629151 and then 887503681 + actionId.
    result = 31 * result + (getTransDetails() != null ? getTransDetails().hashCode() : 0);
    result = 31 * result + (getResponseSavePayee() != null ? getResponseSavePayee().hashCode() : 0);
    result = 31 * result + (getBillerResponse() != null ? getBillerResponse().hashCode() : 0);
    result = 31 * result + (getMode() != null ? getMode().hashCode() : 0);
    result = 31 * result + (getCheckStatus() != null ? getCheckStatus().hashCode() : 0);
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public String toString() {
    return "ActionDorvoZoHistoryFragmentToTransactionDetailsFragment(actionId=" + getActionId() + "){"
        + "TransDetails=" + getTransDetails()
        + ", ResponseSavePayee=" + getResponseSavePayee()
        + ", BillerResponse=" + getBillerResponse()
        + ", mode=" + getMode()
        + ", checkStatus=" + getCheckStatus()
        + "}";
  }

  @Override
  public int getActionId() {
    // The id names the graph action and is the same for every instance, so it adds no per-instance
    // state.
    return R.id.action_DorvoZoHistoryFragment_to_TransactionDetailsFragment;
  }
}
