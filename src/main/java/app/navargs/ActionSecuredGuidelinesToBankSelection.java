/*
 * Describes one navigation action to the bank selection screen together with its two arguments,
 * fromScreen and responseSavePayee. The arguments are kept in a raw map that the constructor
 * pre-fills with "reregister" and null. getArguments copies the map into a Bundle for the
 * navigation component, and equals, hashCode and toString read the same values through the
 * getters.
 */
package app.navargs;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.activity.CommonHelpers;
import androidx.camera.camera2.internal.UiHelpers;
import androidx.navigation.NavDirections;

import com.yesbank.yespaynext.R;
import com.bravevex.SendMoney.payupi.model.ResponseSavePayee;

import java.io.Serializable;
import java.util.HashMap;

public final class ActionSecuredGuidelinesToBankSelection implements NavDirections {
  /**
   * The map is public and untyped, so its values are only cast back by the getters and
   * getArguments, which throw ClassCastException on a wrong type.
   */
  public final HashMap values = new HashMap();

  public ActionSecuredGuidelinesToBankSelection() {
      values.put("fromScreen", "reregister");
      values.put("responseSavePayee", null);
  }

  @Override
  public int getActionId() {
      return R.id.action_SecuredGuidelinesFragment_to_bankSelectionFragment;
  }

  @Override
  public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      if (values.containsKey("fromScreen")) {
          String fromScreen = (String) values.get("fromScreen");
          __outBundle.putString("fromScreen", fromScreen);
      }
      if (values.containsKey("responseSavePayee")) {
          ResponseSavePayee responseSavePayee = (ResponseSavePayee) values.get("responseSavePayee");
          // A null value always takes the Parcelable branch and is stored as a null Parcelable. A
          // non-null value goes to Serializable only if its class is not Parcelable, and a class
          // that is neither throws.
          if (Parcelable.class.isAssignableFrom(ResponseSavePayee.class) || responseSavePayee == null) {
              __outBundle.putParcelable("responseSavePayee", (Parcelable) Parcelable.class.cast(responseSavePayee));
          } else if (Serializable.class.isAssignableFrom(ResponseSavePayee.class)) {
              __outBundle.putSerializable("responseSavePayee", (Serializable) Serializable.class.cast(responseSavePayee));
          } else {
              throw new UnsupportedOperationException(UiHelpers.classNameMessage(ResponseSavePayee.class, new StringBuilder(), " must implement Parcelable or Serializable or must be an Enum."));
          }
      }
      return __outBundle;
  }

  public String getFromScreen() {
      return (String) values.get("fromScreen");
  }

  public ResponseSavePayee getResponseSavePayee() {
      return (ResponseSavePayee) values.get("responseSavePayee");
  }

  @Override
  public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionSecuredGuidelinesToBankSelection that = (ActionSecuredGuidelinesToBankSelection) object;
      // Two instances are equal when each key is present in both or neither and the values match
      // by equals, with two nulls counting as equal. Two freshly built instances are therefore
      // equal.
      if (values.containsKey("fromScreen") != that.values.containsKey("fromScreen")) {
          return false;
      }
      if (getFromScreen() != null ? !getFromScreen().equals(that.getFromScreen()) : that.getFromScreen() != null) {
          return false;
      }
      if (values.containsKey("responseSavePayee") != that.values.containsKey("responseSavePayee")) {
          return false;
      }
      if (getResponseSavePayee() != null ? !getResponseSavePayee().equals(that.getResponseSavePayee()) : that.getResponseSavePayee() != null) {
          return false;
      }
      return true;
  }

  @Override
  public int hashCode() {
      int result = 1;
      // The hash uses only the two values (null counts as 0) and the fixed action id, so objects
      // that equals accepts get the same hash.
      result = 31 * result + (getFromScreen() != null ? getFromScreen().hashCode() : 0);
      return CommonHelpers.hashStep(31 * result, getResponseSavePayee() != null ? getResponseSavePayee().hashCode() : 0, 31,
              R.id.action_SecuredGuidelinesFragment_to_bankSelectionFragment);
  }

  @Override
  public String toString() {
      return CommonHelpers.newBuilder("ActionSecuredGuidelinesFragmentToBankSelectionFragment(actionId=", R.id.action_SecuredGuidelinesFragment_to_bankSelectionFragment, "){fromScreen=") + getFromScreen() + ", responseSavePayee=" + getResponseSavePayee() + "}";
  }
}
