/*
 * Navigation directions for the CouponsCashback-to-CouponDetailsFragment action, carrying one
 * MyCoupons under the key "couponModel". The constructor stores the coupon in a map, and
 * getArguments copies it into a Bundle as Parcelable or Serializable, depending on what MyCoupons
 * implements. equals, hashCode and toString all use the stored coupon and the action ID.
 */
package com.bravevex.myRewards.view;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.yesbank.yespaynext.R;
import com.bravevex.myRewards.model.MyCoupons;

import java.io.Serializable;
import java.util.HashMap;

public class ActionCoupensCashbackToCouponDetailsFragment implements NavDirections {
    /**
     * Always holds "couponModel" after construction, even when the coupon passed in is null.
     */
    public final HashMap arguments = new HashMap();

    public ActionCoupensCashbackToCouponDetailsFragment(MyCoupons myCoupons) {
        this.arguments.put("couponModel", myCoupons);
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("couponModel")) {
            MyCoupons myCoupons = (MyCoupons) this.arguments.get("couponModel");
            // The Serializable branch runs only when MyCoupons is not Parcelable and the coupon is
            // non-null. A null coupon falls through to putParcelable and is stored as null.
            if (!Parcelable.class.isAssignableFrom(MyCoupons.class) && myCoupons != null) {
                if (Serializable.class.isAssignableFrom(MyCoupons.class)) {
                    bundle.putSerializable("couponModel", Serializable.class.cast(myCoupons));
                } else {
                    // Reached when MyCoupons implements neither interface; the message is built
                    // from the class and the suffix text.
                    throw new UnsupportedOperationException(androidx.camera.camera2.internal.UiHelpers.classNameMessage(MyCoupons.class, new StringBuilder(), " must implement Parcelable or Serializable or must be an Enum."));
                }
            } else {
                bundle.putParcelable("couponModel", Parcelable.class.cast(myCoupons));
            }
        }
        return bundle;
    }

    @Override
    public int getActionId() {
        return R.id.action_CoupensCashback_to_CouponDetailsFragment;
    }

    public MyCoupons getCouponModel() {
        return (MyCoupons) this.arguments.get("couponModel");
    }

    public boolean equals(Object obj) {
        boolean result = true;
        if (this == obj) {
            return true;
        }
        // Requires exactly the same class, so a subclass never compares equal. Two directions
        // holding null coupons are equal.
        if (obj != null && ActionCoupensCashbackToCouponDetailsFragment.class == obj.getClass()) {
            ActionCoupensCashbackToCouponDetailsFragment actionCoupensCashbackToCouponDetailsFragment = (ActionCoupensCashbackToCouponDetailsFragment) obj;
            if (this.arguments.containsKey("couponModel") != actionCoupensCashbackToCouponDetailsFragment.arguments.containsKey("couponModel")) {
                return false;
            }
            return getCouponModel() != null ? getCouponModel().equals(actionCoupensCashbackToCouponDetailsFragment.getCouponModel()) : actionCoupensCashbackToCouponDetailsFragment.getCouponModel() == null ? result : false;
        }
        return false;
    }

    public final int hashCode() {
        Object couponModel = getCouponModel();
        // Combines the coupon hash, or 0 when it is null, with the action ID through
        // CommonHelpers.hashStep.
        return androidx.activity.CommonHelpers.hashStep(couponModel != null ? couponModel.hashCode() : 0, 31, 31, R.id.action_CoupensCashback_to_CouponDetailsFragment);
    }

    public final String toString() {
        return androidx.activity.CommonHelpers.newBuilder("ActionCoupensCashbackToCouponDetailsFragment(actionId=", R.id.action_CoupensCashback_to_CouponDetailsFragment, "){couponModel=").append(getCouponModel()).append("}").toString();
    }
}
