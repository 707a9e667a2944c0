/*
 * Carries the arguments for the navigation action from the transaction list to the transaction
 * details screen. Values live in a raw HashMap keyed by argument name, and the typed getters cast
 * them back. getArguments copies them into a Bundle, choosing putParcelable, putSerializable or
 * putString per type, and equals, hashCode and toString all work from the same five keys. Only the
 * two responses come from the caller; BillerResponse, mode and checkStatus get fixed defaults.
 */
package app.transactions.ui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.yesbank.yespaynext.R;
import com.bravevex.Billpayments.ElectricityBills.model.BillerResponse;
import com.bravevex.SendMoney.UpiPayAmount.model.ResponseSendMoney;
import com.bravevex.SendMoney.payupi.model.ResponseSavePayee;

import java.io.Serializable;
import java.util.HashMap;

public final class TransactionDetailsArgs implements NavDirections {
  /**
   * Raw map read by every method here. A value of the wrong type under a key fails with
   * ClassCastException in the matching getter.
   */
  public final HashMap arguments = new HashMap();

  /**
   * Puts all five keys, so the containsKey checks in getArguments and equals find every key for
   * objects made here. Either response may be null.
   */
  @SuppressWarnings("unchecked")
  public TransactionDetailsArgs(ResponseSendMoney TransDetails,ResponseSavePayee ResponseSavePayee) {
    arguments.put("TransDetails", TransDetails);
    arguments.put("ResponseSavePayee", ResponseSavePayee);
    // BillerResponse is stored as null and both strings as empty, so the Bundle carries a null
    // biller and a blank mode and checkStatus.
    arguments.put("BillerResponse", null);
    arguments.put("mode", "");
    arguments.put("checkStatus", "");
  }

  /**
   * Navigation resolves this id to the list-to-details action; hashCode and toString also use it.
   */
  @Override
  public int getActionId() {
    return R.id.action_transactionListFragment_to_transactionDetailsFragment;
  }

  /**
   * Each getter returns whatever is stored, including null, cast to that argument's type.
   */
  @SuppressWarnings("unchecked")
  public ResponseSendMoney getTransDetails() {
    return (ResponseSendMoney) arguments.get("TransDetails");
  }

  @SuppressWarnings("unchecked")
  public ResponseSavePayee getResponseSavePayee() {
    return (ResponseSavePayee) arguments.get("ResponseSavePayee");
  }

  @SuppressWarnings("unchecked")
  public BillerResponse getBillerResponse() {
    return (BillerResponse) arguments.get("BillerResponse");
  }

  @SuppressWarnings("unchecked")
  public String getMode() {
    return (String) arguments.get("mode");
  }

  @SuppressWarnings("unchecked")
  public String getCheckStatus() {
    return (String) arguments.get("checkStatus");
  }

  /**
   * For an object key, a null value or a Parcelable class goes in with putParcelable. Otherwise a
   * Serializable class goes in with putSerializable, and any other class throws
   * UnsupportedOperationException. A null value never reaches the throw, because the null test
   * comes first.
   */
  @SuppressWarnings("unchecked")
  @Override
  public Bundle getArguments() {
    Bundle __outBundle = new Bundle();
    if (arguments.containsKey("TransDetails")) {
      ResponseSendMoney TransDetails = (ResponseSendMoney) arguments.get("TransDetails");
      if (Parcelable.class.isAssignableFrom(ResponseSendMoney.class) || TransDetails == null) {
        __outBundle.putParcelable("TransDetails", (Parcelable) Parcelable.class.cast(TransDetails));
      } else if (Serializable.class.isAssignableFrom(ResponseSendMoney.class)) {
        __outBundle.putSerializable("TransDetails", (Serializable) Serializable.class.cast(TransDetails));
      } else {
        throw new UnsupportedOperationException(ResponseSendMoney.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("ResponseSavePayee")) {
      ResponseSavePayee ResponseSavePayee = (ResponseSavePayee) arguments.get("ResponseSavePayee");
      if (Parcelable.class.isAssignableFrom(ResponseSavePayee.class) || ResponseSavePayee == null) {
        __outBundle.putParcelable("ResponseSavePayee", (Parcelable) Parcelable.class.cast(ResponseSavePayee));
      } else if (Serializable.class.isAssignableFrom(ResponseSavePayee.class)) {
        __outBundle.putSerializable("ResponseSavePayee", (Serializable) Serializable.class.cast(ResponseSavePayee));
      } else {
        throw new UnsupportedOperationException(ResponseSavePayee.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("BillerResponse")) {
      BillerResponse BillerResponse = (BillerResponse) arguments.get("BillerResponse");
      // For objects made by the constructor this value is null, so this branch takes putParcelable
      // with null.
      if (Parcelable.class.isAssignableFrom(BillerResponse.class) || BillerResponse == null) {
        __outBundle.putParcelable("BillerResponse", (Parcelable) Parcelable.class.cast(BillerResponse));
      } else if (Serializable.class.isAssignableFrom(BillerResponse.class)) {
        __outBundle.putSerializable("BillerResponse", (Serializable) Serializable.class.cast(BillerResponse));
      } else {
        throw new UnsupportedOperationException(BillerResponse.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("mode")) {
      String mode = (String) arguments.get("mode");
        // Strings need no type check; an empty string is stored as is.
        __outBundle.putString("mode", (String) mode);
    }
    if (arguments.containsKey("checkStatus")) {
      String checkStatus = (String) arguments.get("checkStatus");
      __outBundle.putString("checkStatus", (String) checkStatus);
    }
    return __outBundle;
  }

  /**
   * Two instances are equal when each of the five keys is present in both or absent in both, and
   * the values match by equals, with null matching only null.
   */
  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    TransactionDetailsArgs that = (TransactionDetailsArgs) object;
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

  /**
   * Folds the five values and the action id with multiplier 31, counting null as 0 and wrapping on
   * int overflow. Example: null responses and a null biller, with empty mode and checkStatus (hash
   * 0), give 31^6 = 887503681 plus the action id.
   */
  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getTransDetails() != null ? getTransDetails().hashCode() : 0);
    result = 31 * result + (getResponseSavePayee() != null ? getResponseSavePayee().hashCode() : 0);
    result = 31 * result + (getBillerResponse() != null ? getBillerResponse().hashCode() : 0);
    result = 31 * result + (getMode() != null ? getMode().hashCode() : 0);
    result = 31 * result + (getCheckStatus() != null ? getCheckStatus().hashCode() : 0);
    result = 31 * result + getActionId();
    return result;
  }

  /**
   * The label names the navigation action, followed by its id and the five values.
   */
  @Override
  public String toString() {
    return "ActionTransactionListFragmentToTransactionDetailsFragment(actionId=" + getActionId() + "){"
        + "TransDetails=" + getTransDetails()
        + ", ResponseSavePayee=" + getResponseSavePayee()
        + ", BillerResponse=" + getBillerResponse()
        + ", mode=" + getMode()
        + ", checkStatus=" + getCheckStatus()
        + "}";
  }
}
