/*
 * Navigation action from the transaction details screen to the auto-load setup screen, carrying
 * one top-up data object. The constructor stores it even when null. getArguments copies it into a
 * Bundle as Parcelable or Serializable depending on its declared class, and getActionId supplies
 * the action NavController follows.
 */
package app.transactiondetails.listeners;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.yesbank.yespaynext.R;
import com.bravevex.dorvoZo.model.AutoLiteTopUpData;

import java.io.Serializable;
import java.util.HashMap;

public final class SetAutoLoadDirections implements NavDirections {
  public final HashMap arguments = new HashMap();

  public SetAutoLoadDirections(AutoLiteTopUpData autoLiteData) {
    // There is no null check, so the key is always present after construction and a null value
    // reaches the Bundle as a null entry.
    this.arguments.put("autoLiteData", autoLiteData);
  }

  @Override
  @SuppressWarnings("unchecked")
  public Bundle getArguments() {
    Bundle __outBundle = new Bundle();
    if (arguments.containsKey("autoLiteData")) {
      AutoLiteTopUpData autoLiteData = (AutoLiteTopUpData) arguments.get("autoLiteData");
      // Parcelable is preferred when the class implements both. Serializable is the fallback, and
      // a class that is neither fails here at navigation time, not when the object is created.
      if (Parcelable.class.isAssignableFrom(AutoLiteTopUpData.class) || autoLiteData == null) {
        __outBundle.putParcelable("autoLiteData", (Parcelable) Parcelable.class.cast(autoLiteData));
      } else if (Serializable.class.isAssignableFrom(AutoLiteTopUpData.class)) {
        __outBundle.putSerializable("autoLiteData", (Serializable) Serializable.class.cast(autoLiteData));
      } else {
        throw new UnsupportedOperationException(AutoLiteTopUpData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __outBundle;
  }

  @SuppressWarnings("unchecked")
  public AutoLiteTopUpData getAutoLiteData() {
    return (AutoLiteTopUpData) arguments.get("autoLiteData");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    SetAutoLoadDirections that = (SetAutoLoadDirections) object;
    if (arguments.containsKey("autoLiteData") != that.arguments.containsKey("autoLiteData")) {
        return false;
    }
    // Null on both sides counts as equal; otherwise the data's own equals decides.
    if (getAutoLiteData() != null ? !getAutoLiteData().equals(that.getAutoLiteData()) : that.getAutoLiteData() != null) {
        return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // With a single argument, null data gives 31*1+0 = 31, then 31*31 = 961 plus the action id.
    result = 31 * result + (getAutoLiteData() != null ? getAutoLiteData().hashCode() : 0);
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public String toString() {
    return "ActionTransactionDetailsFragmentToSetAutoLoadFragment(actionId=" + getActionId() + "){"
        + "autoLiteData=" + getAutoLiteData()
        + "}";
  }

  @Override
  public int getActionId() {
    return R.id.action_TransactionDetailsFragment_to_setAutoLoadFragment;
  }
}
