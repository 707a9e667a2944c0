/*
 * Reads the required "model" argument, a RewardsCountResponse, from a Bundle into a map and
 * exposes it through getModel. equals, hashCode and toString depend on that model alone.
 */
package com.bravevex.myRewards.view;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.bravevex.myRewards.model.RewardsCountResponse;

import java.io.Serializable;
import java.util.HashMap;

public class CouponsCashbackArgs implements NavArgs {
    public final HashMap arguments = new HashMap();

    public static CouponsCashbackArgs fromBundle(Bundle bundle) {
        CouponsCashbackArgs couponsCashbackArgs = new CouponsCashbackArgs();
        // The class loader must be set before reading so the Bundle can unmarshal
        // RewardsCountResponse; a null bundle fails here.
        bundle.setClassLoader(CouponsCashbackArgs.class.getClassLoader());
        // A missing key, a RewardsCountResponse that is neither Parcelable nor Serializable, and a
        // null value each throw, in that order. So fromBundle never returns an instance without a
        // model.
        if (!bundle.containsKey("model")) {
            throw new IllegalArgumentException("Required argument \"model\" is missing and does not have an android:defaultValue");
        } else if (Parcelable.class.isAssignableFrom(RewardsCountResponse.class) || Serializable.class.isAssignableFrom(RewardsCountResponse.class)) {
            RewardsCountResponse rewardsCountResponse = (RewardsCountResponse) bundle.get("model");
            if (rewardsCountResponse == null) {
                throw new IllegalArgumentException("Argument \"model\" is marked as non-null but was passed a null value.");
            } else {
                couponsCashbackArgs.arguments.put("model", rewardsCountResponse);
                return couponsCashbackArgs;
            }
        } else {
            throw new UnsupportedOperationException(androidx.camera.camera2.internal.UiHelpers.classNameMessage(RewardsCountResponse.class, new StringBuilder(), " must implement Parcelable or Serializable or must be an Enum."));
        }
    }

    public RewardsCountResponse getModel() {
        return (RewardsCountResponse) this.arguments.get("model");
    }

    public boolean equals(Object obj) {
        boolean result = true;
        if (this == obj) {
            return true;
        }
        // Only the exact class matches. Once key presence agrees, models are compared with equals,
        // and two nulls count as equal.
        if (obj != null && CouponsCashbackArgs.class == obj.getClass()) {
            CouponsCashbackArgs couponsCashbackArgs = (CouponsCashbackArgs) obj;
            if (this.arguments.containsKey("model") != couponsCashbackArgs.arguments.containsKey("model")) {
                return false;
            }
            return getModel() != null ? getModel().equals(couponsCashbackArgs.getModel()) : couponsCashbackArgs.getModel() == null ? result : false;
        }
        return false;
    }

    public final int hashCode() {
        Object model = getModel();
        // Example: a model hashing to 5 gives 36, and a null model gives 31.
        return 31 + (model != null ? model.hashCode() : 0);
    }

    public final String toString() {
        return androidx.activity.CommonHelpers.newBuilder("CouponsCashbackArgs{model=").append(getModel()).append("}").toString();
    }
}
