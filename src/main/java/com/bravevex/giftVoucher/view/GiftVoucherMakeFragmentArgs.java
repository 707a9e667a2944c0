/*
 * Reads and holds the single argument of the gift voucher screen, a BrandListModel under "model".
 * fromBundle requires the key to exist but accepts a null value. It also requires that the
 * declared class support Parcelable or Serializable. getModel reads the stored value back, and
 * equals, hashCode and toString work on it.
 */
package com.bravevex.giftVoucher.view;

import android.os.Bundle;
import android.os.Parcelable;

import com.bravevex.giftVoucher.model.BrandListModel;

import java.io.Serializable;
import java.util.HashMap;

import androidx.navigation.NavArgs;

public final class GiftVoucherMakeFragmentArgs implements NavArgs {
  public final HashMap arguments = new HashMap();

  public GiftVoucherMakeFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  public static GiftVoucherMakeFragmentArgs fromBundle(Bundle bundle) {
    GiftVoucherMakeFragmentArgs __result = new GiftVoucherMakeFragmentArgs();
    // Sets the class loader so that a Parcelable or Serializable model can be rebuilt from this
    // app's classes.
    bundle.setClassLoader(GiftVoucherMakeFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("model")) {
      BrandListModel model;
      // The check is on the declared class, so it gives the same answer for every Bundle; a null
      // value under the key still passes.
      if (Parcelable.class.isAssignableFrom(BrandListModel.class) || Serializable.class.isAssignableFrom(BrandListModel.class)) {
        // bundle.get returns the stored object, or null; the cast fails with ClassCastException if
        // another type was put under "model".
        model = (BrandListModel) bundle.get("model");
      } else {
        throw new UnsupportedOperationException(BrandListModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      __result.arguments.put("model", model);
    } else {
      // Only a missing key is an error; unlike the string arguments of the category screen, a null
      // model is accepted.
      throw new IllegalArgumentException("Required argument \"model\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  public BrandListModel getModel() {
    return (BrandListModel) arguments.get("model");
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
    GiftVoucherMakeFragmentArgs that = (GiftVoucherMakeFragmentArgs) object;
    // Key presence is checked before the value, so an empty args object never equals one filled by
    // fromBundle, even when its model is null.
    if (arguments.containsKey("model") != that.arguments.containsKey("model")) {
      return false;
    }
    if (getModel() != null ? !getModel().equals(that.getModel()) : that.getModel() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getModel() != null ? getModel().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "GiftVoucherMakeFragmentArgs{"
        + "model=" + getModel()
        + "}";
  }
}
