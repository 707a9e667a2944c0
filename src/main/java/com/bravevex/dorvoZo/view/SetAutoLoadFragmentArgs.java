/*
 * Rebuilds the single argument of the auto-load setup screen from a Bundle. fromBundle is the only
 * path that fills the map. It requires the "autoLiteData" key that both SetAutoLoad directions
 * classes write, checks it and stores it. getAutoLiteData, equals, hashCode and toString then read
 * it back.
 */
package com.bravevex.dorvoZo.view;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import com.bravevex.dorvoZo.model.AutoLiteTopUpData;

import java.io.Serializable;
import java.util.HashMap;

public final class SetAutoLoadFragmentArgs implements NavArgs {
  public final HashMap arguments = new HashMap();

  @NonNull
  @SuppressWarnings("unchecked")
  public static SetAutoLoadFragmentArgs fromBundle(@NonNull Bundle bundle) {
    SetAutoLoadFragmentArgs __result = new SetAutoLoadFragmentArgs();
    // The class loader is set before any read so that a custom Parcelable or Serializable value in
    // the Bundle can be recreated when the Bundle unpacks it.
    bundle.setClassLoader(SetAutoLoadFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("autoLiteData")) {
      // This check looks only at the class, so it either always passes or always throws, and it
      // runs before any value is read.
      if (!Parcelable.class.isAssignableFrom(AutoLiteTopUpData.class) && !Serializable.class.isAssignableFrom(AutoLiteTopUpData.class)) {
        throw new UnsupportedOperationException(AutoLiteTopUpData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      AutoLiteTopUpData autoLiteData;
      // If the key holds an object of another type, this cast throws ClassCastException.
      autoLiteData = (AutoLiteTopUpData) bundle.get("autoLiteData");
      // A present key with a null value is rejected, just as a missing key is below. Every object
      // that fromBundle returns therefore holds a non-null value.
      if (autoLiteData == null) {
        throw new IllegalArgumentException("Argument \"autoLiteData\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("autoLiteData", autoLiteData);
    } else {
      throw new IllegalArgumentException("Required argument \"autoLiteData\" is missing and does not have an android:defaultValue");
    }
    return __result;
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
    SetAutoLoadFragmentArgs that = (SetAutoLoadFragmentArgs) object;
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
    // Unlike the directions classes, no action id is folded in here. For value hash h the result
    // is 31 + h.
    result = 31 * result + (getAutoLiteData() != null ? getAutoLiteData().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "SetAutoLoadFragmentArgs{"
        + "autoLiteData=" + getAutoLiteData()
        + "}";
  }
}
