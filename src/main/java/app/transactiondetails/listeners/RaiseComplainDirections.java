/*
 * Navigation action from the transaction details screen to the raise-complaint screen, carrying
 * the latest transaction response and a channel type string. Neither argument is checked for null,
 * and both keys are stored on construction. getArguments turns the map into a Bundle for
 * NavController, while equals, hashCode and toString read the same map, so instances with equal
 * arguments compare and hash alike.
 */
package app.transactiondetails.listeners;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.yesbank.yespaynext.R;
import com.bravevex.SendMoney.UpiPayAmount.model.ResponseSendMoney;

import java.io.Serializable;
import java.util.HashMap;

public final class RaiseComplainDirections implements NavDirections {
  public final HashMap arguments = new HashMap();

  public RaiseComplainDirections(ResponseSendMoney latestTransactionModel, String channelType) {
    // Nulls are accepted, so both keys are present after construction. The key-presence checks in
    // equals therefore agree for any two instances built here.
    this.arguments.put("latestTransactionModel", latestTransactionModel);
    this.arguments.put("channelType", channelType);
  }

  @Override
  @SuppressWarnings("unchecked")
  public Bundle getArguments() {
    Bundle __outBundle = new Bundle();
    if (arguments.containsKey("latestTransactionModel")) {
      ResponseSendMoney latestTransactionModel = (ResponseSendMoney) arguments.get("latestTransactionModel");
      // A null model takes this branch whatever the class implements, so the Bundle holds a null
      // entry under the key instead of omitting it.
      if (Parcelable.class.isAssignableFrom(ResponseSendMoney.class) || latestTransactionModel == null) {
        __outBundle.putParcelable("latestTransactionModel", (Parcelable) Parcelable.class.cast(latestTransactionModel));
      } else if (Serializable.class.isAssignableFrom(ResponseSendMoney.class)) {
        __outBundle.putSerializable("latestTransactionModel", (Serializable) Serializable.class.cast(latestTransactionModel));
      } else {
        throw new UnsupportedOperationException(ResponseSendMoney.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("channelType")) {
      String channelType = (String) arguments.get("channelType");
      // A null channel type is stored as a null string entry rather than left out.
      __outBundle.putString("channelType", channelType);
    }
    return __outBundle;
  }

  @SuppressWarnings("unchecked")
  public String getChannelType() {
    return (String) arguments.get("channelType");
  }

  @SuppressWarnings("unchecked")
  public ResponseSendMoney getLatestTransactionModel() {
    return (ResponseSendMoney) arguments.get("latestTransactionModel");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    RaiseComplainDirections that = (RaiseComplainDirections) object;
    if (arguments.containsKey("latestTransactionModel") != that.arguments.containsKey("latestTransactionModel")) {
        return false;
    }
    // Two null models count as equal; otherwise the model's own equals decides.
    if (getLatestTransactionModel() != null ? !getLatestTransactionModel().equals(that.getLatestTransactionModel()) : that.getLatestTransactionModel() != null) {
        return false;
    }
    if (arguments.containsKey("channelType") != that.arguments.containsKey("channelType")) {
        return false;
    }
    // Same null-safe comparison for the channel type, checked only after the model matched.
    if (getChannelType() != null ? !getChannelType().equals(that.getChannelType()) : that.getChannelType() != null) {
        return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getLatestTransactionModel() != null ? getLatestTransactionModel().hashCode() : 0);
    result = 31 * result + (getChannelType() != null ? getChannelType().hashCode() : 0);
    // The model is hashed first, then the channel type, then the action id. With both values null:
    // 31*(31*1+0)+0 = 961, and 961*31 = 29791 plus the action id.
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public String toString() {
    return "ActionTransactionDetailsFragmentToRaiseComplainFragment(actionId=" + getActionId() + "){"
        + "latestTransactionModel=" + getLatestTransactionModel()
        + ", channelType=" + getChannelType()
        + "}";
  }

  @Override
  public int getActionId() {
    // Resource id of the navigation action to the raise-complaint destination; hashCode and
    // toString include it.
    return R.id.action_TransactionDetailsFragment_to_raiseComplainFragment;
  }
}
