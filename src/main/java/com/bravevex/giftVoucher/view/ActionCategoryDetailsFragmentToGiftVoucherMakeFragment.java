/*
 * Describes one navigation action, from category details to the gift voucher screen, carrying a
 * single BrandListModel under the key "model". The constructor stores the model in the arguments
 * map. getArguments copies it into a Bundle for the navigation library, and getActionId names the
 * destination action. equals, hashCode and toString compare, hash and print the stored model
 * together with the action id.
 */
package com.bravevex.giftVoucher.view;

import android.os.Bundle;
import android.os.Parcelable;

import com.yesbank.yespaynext.R;
import com.bravevex.giftVoucher.model.BrandListModel;

import java.io.Serializable;
import java.util.HashMap;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

public final class ActionCategoryDetailsFragmentToGiftVoucherMakeFragment implements NavDirections {
  /**
   * Raw map from argument name to value; the constructor always puts "model", so every key lookup
   * below succeeds.
   */
  public final HashMap arguments = new HashMap();

  public ActionCategoryDetailsFragmentToGiftVoucherMakeFragment(@Nullable BrandListModel model) {
    this.arguments.put("model", model );
  }

  @Override
  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle getArguments() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("model")) {
      BrandListModel model = (BrandListModel) arguments.get("model");
      // The type check is on the class, not the value; a null model is still stored through
      // putParcelable, because casting null never fails.
      if (Parcelable.class.isAssignableFrom(BrandListModel.class) || model == null) {
        __result.putParcelable("model", Parcelable.class.cast(model));
      } else if (Serializable.class.isAssignableFrom(BrandListModel.class)) {
        __result.putSerializable("model", Serializable.class.cast(model));
      } else {
        // Reached only if BrandListModel is neither Parcelable nor Serializable, so the failure
        // appears when the Bundle is built, not when the object is constructed.
        throw new UnsupportedOperationException(BrandListModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @Override
  @IdRes
  public int getActionId() {
    return R.id.action_CategoryDetailsFragment_to_GiftVoucherMakeFragment;
  }

  @SuppressWarnings("unchecked")
  @Nullable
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
    ActionCategoryDetailsFragmentToGiftVoucherMakeFragment that = (ActionCategoryDetailsFragmentToGiftVoucherMakeFragment) object;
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
    // Hashing starts at 1 and multiplies by 31 per field. With a null model the steps are 1, then
    // 31*1+0 = 31, then 31*31 + actionId = 961 + actionId.
    result = 31 * result + (getModel() != null ? getModel().hashCode() : 0);
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public String toString() {
    return "ActionCategoryDetailsFragmentToGiftVoucherMakeFragment(actionId=" + getActionId() + "){"
        + "model=" + getModel()
        + "}";
  }
}
