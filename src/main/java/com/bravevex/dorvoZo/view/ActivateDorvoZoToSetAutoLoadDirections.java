/*
 * Builds the navigation from the activation screen to the auto-load setup screen and carries one
 * required AutoLiteTopUpData value. The constructor stores the value in the arguments map,
 * getArguments copies it into a Bundle under "autoLiteData", and getActionId supplies the action.
 * SetAutoLoadFragmentArgs.fromBundle reads the same key back.
 */
package com.bravevex.dorvoZo.view;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.yesbank.yespaynext.R;
import com.bravevex.dorvoZo.model.AutoLiteTopUpData;

import java.io.Serializable;
import java.util.HashMap;

public final class ActivateDorvoZoToSetAutoLoadDirections implements NavDirections {
  public final HashMap arguments = new HashMap();

  public ActivateDorvoZoToSetAutoLoadDirections(@NonNull AutoLiteTopUpData autoLiteData) {
    // @NonNull is only an annotation. A null passed here is stored as it is, and getArguments then
    // writes it as a null Parcelable without complaint.
    this.arguments.put("autoLiteData", autoLiteData);
  }

  @NonNull
  @Override
  @SuppressWarnings("unchecked")
  public Bundle getArguments() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("autoLiteData")) {
      AutoLiteTopUpData autoLiteData = (AutoLiteTopUpData) arguments.get("autoLiteData");
      // The branch depends on the declared class, so every value takes the same path. Parcelable
      // types go through putParcelable and Serializable ones through putSerializable. Otherwise a
      // non-null value throws when the Bundle is built, not at construction.
      if (Parcelable.class.isAssignableFrom(AutoLiteTopUpData.class) || autoLiteData == null) {
        __result.putParcelable("autoLiteData", Parcelable.class.cast(autoLiteData));
      } else if (Serializable.class.isAssignableFrom(AutoLiteTopUpData.class)) {
        __result.putSerializable("autoLiteData", Serializable.class.cast(autoLiteData));
      } else {
        throw new UnsupportedOperationException(AutoLiteTopUpData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @Override
  public int getActionId() {
    return R.id.action_ActivateDorvoZoFragment_to_SetAutoLoadFragment;
  }

  @SuppressWarnings("unchecked")
  @NonNull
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
    ActivateDorvoZoToSetAutoLoadDirections that = (ActivateDorvoZoToSetAutoLoadDirections) object;
    if (arguments.containsKey("autoLiteData") != that.arguments.containsKey("autoLiteData")) {
      return false;
    }
    if (getAutoLiteData() != null ? !getAutoLiteData().equals(that.getAutoLiteData()) : that.getAutoLiteData() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // For value hash h the result is (31 + h) * 31 + actionId, where a null value counts as 0.
    result = 31 * result + (getAutoLiteData() != null ? getAutoLiteData().hashCode() : 0);
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public String toString() {
    return "ActionActivateDorvoZoFragmentToSetAutoLoadFragment(actionId=" + getActionId() + "){"
        + "autoLiteData=" + getAutoLiteData()
        + "}";
  }
}
