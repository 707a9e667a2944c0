/*
 * Reads the required "couponModel" argument for the coupon details destination from a Bundle into
 * a map and exposes it through getCouponModel. equals, hashCode and toString depend on that coupon
 * alone.
 */
package com.bravevex.myRewards.view;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.bravevex.myRewards.model.MyCoupons;

import java.io.Serializable;
import java.util.HashMap;

public class CouponDetailsFragmentArgs implements NavArgs {
    public final HashMap arguments = new HashMap();

    public static CouponDetailsFragmentArgs fromBundle(Bundle bundle) {
        CouponDetailsFragmentArgs couponDetailsFragmentArgs = new CouponDetailsFragmentArgs();
        // Setting this class's loader before reading lets the Bundle unmarshal the app's own
        // MyCoupons type; the bundle must be non-null.
        bundle.setClassLoader(CouponDetailsFragmentArgs.class.getClassLoader());
        // Checks run in order: missing key, then MyCoupons being neither Parcelable nor
        // Serializable, then a null value. Each one throws, so a returned instance always holds a
        // non-null coupon.
        if (!bundle.containsKey("couponModel")) {
            throw new IllegalArgumentException("Required argument \"couponModel\" is missing and does not have an android:defaultValue");
        } else if (Parcelable.class.isAssignableFrom(MyCoupons.class) || Serializable.class.isAssignableFrom(MyCoupons.class)) {
            MyCoupons myCoupons = (MyCoupons) bundle.get("couponModel");
            if (myCoupons == null) {
                throw new IllegalArgumentException("Argument \"couponModel\" is marked as non-null but was passed a null value.");
            } else {
                couponDetailsFragmentArgs.arguments.put("couponModel", myCoupons);
                return couponDetailsFragmentArgs;
            }
        } else {
            // Thrown when MyCoupons implements neither interface, with a message built from the
            // class and the suffix text.
            throw new UnsupportedOperationException(androidx.camera.camera2.internal.UiHelpers.classNameMessage(MyCoupons.class, new StringBuilder(), " must implement Parcelable or Serializable or must be an Enum."));
        }
    }

    public MyCoupons getCouponModel() {
        return (MyCoupons) this.arguments.get("couponModel");
    }

    public boolean equals(Object obj) {
        boolean result = true;
        if (this == obj) {
            return true;
        }
        if (obj != null && CouponDetailsFragmentArgs.class == obj.getClass()) {
            CouponDetailsFragmentArgs couponDetailsFragmentArgs = (CouponDetailsFragmentArgs) obj;
            // Exact class match is required, and key presence must agree before the coupons are
            // compared; two null coupons compare equal.
            if (this.arguments.containsKey("couponModel") != couponDetailsFragmentArgs.arguments.containsKey("couponModel")) {
                return false;
            }
            return getCouponModel() != null ? getCouponModel().equals(couponDetailsFragmentArgs.getCouponModel()) : couponDetailsFragmentArgs.getCouponModel() == null ? result : false;
        }
        return false;
    }

    public final int hashCode() {
        Object couponModel = getCouponModel();
        // A null coupon hashes to 31, otherwise 31 plus the coupon's own hash.
        return 31 + (couponModel != null ? couponModel.hashCode() : 0);
    }

    public final String toString() {
        return androidx.activity.CommonHelpers.newBuilder("CouponDetailsFragmentArgs{couponModel=").append(getCouponModel()).append("}").toString();
    }
}
