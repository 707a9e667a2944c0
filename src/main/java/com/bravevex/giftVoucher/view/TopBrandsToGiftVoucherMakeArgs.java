/*
 * Navigation directions that carry one BrandListModel, under the key "model", from the top-brands
 * screen to the gift-voucher-make screen. The constructor stores the model in the arguments map.
 * getArguments copies it into a Bundle, picking Parcelable or Serializable storage from the
 * model's declared class, and getActionId names the navigation action. equals and hashCode look
 * only at the model and at whether the key is present.
 */
package com.bravevex.giftVoucher.view;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.yesbank.yespaynext.R;
import com.bravevex.giftVoucher.model.BrandListModel;

import java.io.Serializable;
import java.util.HashMap;

public final class TopBrandsToGiftVoucherMakeArgs implements NavDirections {
    /**
     * The constructor puts the "model" key even when the model is null, so containsKey is true for
     * each instance built through it.
     */
    public final HashMap arguments = new HashMap<>();

    public TopBrandsToGiftVoucherMakeArgs(BrandListModel model) {
        this.arguments.put("model", model);
    }

    public final BrandListModel getModel() {
        return (BrandListModel) this.arguments.get("model");
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("model")) {
            BrandListModel brandListModel = (BrandListModel) this.arguments.get("model");
            // The test looks at the class, not the instance. A null model still goes through
            // putParcelable, so the Bundle keeps the key with a null value, and Parcelable wins
            // when the class is both.
            if (Parcelable.class.isAssignableFrom(BrandListModel.class) || brandListModel == null) {
                bundle.putParcelable("model", (Parcelable) Parcelable.class.cast(brandListModel));
            } else if (Serializable.class.isAssignableFrom(BrandListModel.class)) {
                bundle.putSerializable("model", (Serializable) Serializable.class.cast(brandListModel));
            } else {
                // Reached only when BrandListModel implements neither interface, which is fixed
                // when the class is compiled, not by the value passed in.
                throw new UnsupportedOperationException(androidx.camera.camera2.internal.UiHelpers.classNameMessage(BrandListModel.class, new StringBuilder(), " must implement Parcelable or Serializable or must be an Enum."));
            }
        }
        return bundle;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && getClass() == obj.getClass()) {
            TopBrandsToGiftVoucherMakeArgs topBrandsToGiftVoucherMakeArgs2 = (TopBrandsToGiftVoucherMakeArgs) obj;
            // If one side has the key and the other does not, the two are unequal even when both
            // models read as null.
            if (this.arguments.containsKey("model") != topBrandsToGiftVoucherMakeArgs2.arguments.containsKey("model")) {
                return false;
            }
            if (getModel() != null) {
                return getModel().equals(topBrandsToGiftVoucherMakeArgs2.getModel());
            }
            return topBrandsToGiftVoucherMakeArgs2.getModel() == null;
        }
        return false;
    }

    @Override
    public final int getActionId() {
        return R.id.action_TopBrandsFragment_to_GiftVoucherMakeFragment;
    }

    @Override
    public final int hashCode() {
        // Mixes the model's hash, or 0 for a null model, with the fixed action id, so directions
        // that are equal always get equal hashes.
        return androidx.activity.CommonHelpers.hashStep(getModel() != null ? getModel().hashCode() : 0, 31, 31, R.id.action_TopBrandsFragment_to_GiftVoucherMakeFragment);
    }

    @Override
    public final String toString() {
        return androidx.activity.CommonHelpers.newBuilder("ActionTopBrandsFragmentToGiftVoucherMakeFragment(actionId=", R.id.action_TopBrandsFragment_to_GiftVoucherMakeFragment, "){model=").append(getModel()).append("}").toString();
    }
}
