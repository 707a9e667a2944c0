/*
 * Builds the navigation actions between the coupon screens and reads their arguments back, in the
 * shape Safe Args would generate. Each Directions class has only a private constructor and a
 * companion factory. The factory packs the model under a fixed key into a fresh Bundle and wraps
 * it with the action id in CouponAction. The matching Args classes read those same keys back, so
 * the key strings on both sides must stay equal. The confirmation screen also receives a mode
 * string that depends on which screen opened it.
 */
package com.bravevex.coupon.view

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import androidx.navigation.NavDirections
import com.yesbank.yespaynext.R
import com.bravevex.coupon.model.ChooseCouponModel
import com.bravevex.coupon.model.CouponCategoryModel

/** An action of the coupon screens with its arguments, as Safe Args would generate it. */
private data class CouponAction(override val actionId: Int, override val arguments: Bundle) : NavDirections

class CouponCategoryFragmentDirections private constructor() {
    companion object {
        /**
         * The key "model" must match the one ChooseCouponFragmentArgs.fromBundle reads.
         */
        fun actionCouponCategoryFragmentToChooseCouponFragment(model: CouponCategoryModel): NavDirections =
            CouponAction(R.id.action_couponCategoryFragment_to_chooseCouponFragment,
                Bundle().apply { putParcelable("model", model) })
    }
}

class ChooseCouponFragmentDirections private constructor() {
    companion object {
        /**
         * Packs the coupon under "couponModel", the key CouponClaimDetailsFragmentArgs reads.
         */
        fun actionChooseCouponFragmentToCouponClaimDetailsFragment(couponModel: ChooseCouponModel): NavDirections =
            CouponAction(R.id.action_chooseCouponFragment_to_couponClaimDetailsFragment,
                Bundle().apply { putParcelable("couponModel", couponModel) })
    }
}

class MyCouponFragmentDirections private constructor() {
    companion object {
        /** The confirmation screen opened from my coupons runs in "myCoupon" mode. */
        fun actionMyCouponFragmentToCouponConfirmationFragment(couponModel: ChooseCouponModel): NavDirections =
            CouponAction(R.id.action_myCouponFragment_to_couponConfirmationFragment,
                Bundle().apply { putParcelable("couponModel", couponModel); putString("mode", "myCoupon") })
    }
}

/** A freshly claimed coupon opens the confirmation screen in "claimCoupon" mode. */
class ActionCouponClaimDetailsFragmentToCouponConfirmationFragment(couponModel: ChooseCouponModel) : NavDirections {
    override val actionId: Int = R.id.action_couponClaimDetailsFragment_to_couponConfirmationFragment
    /**
     * Built once when the object is created, so every read of arguments returns the same Bundle.
     */
    override val arguments: Bundle =
        Bundle().apply { putParcelable("couponModel", couponModel); putString("mode", "claimCoupon") }
}

data class ChooseCouponFragmentArgs(val model: CouponCategoryModel) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ChooseCouponFragmentArgs {
            // Sets the Bundle's class loader to the app's loader so the stored Parcelable can be
            // recreated as CouponCategoryModel.
            bundle.classLoader = ChooseCouponFragmentArgs::class.java.classLoader
            // A missing key makes getParcelable return null, and requireNotNull then throws
            // IllegalArgumentException with the quoted message. A Parcelable of another type fails
            // the cast first, with ClassCastException.
            return ChooseCouponFragmentArgs(requireNotNull(bundle.getParcelable<Parcelable>("model") as CouponCategoryModel?) {
                "Required argument \"model\" is missing"
            })
        }
    }
}

data class CouponClaimDetailsFragmentArgs(val couponModel: ChooseCouponModel) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CouponClaimDetailsFragmentArgs {
            bundle.classLoader = CouponClaimDetailsFragmentArgs::class.java.classLoader
            // Same rules as ChooseCouponFragmentArgs: a missing "couponModel" throws
            // IllegalArgumentException, and a wrong type throws ClassCastException.
            return CouponClaimDetailsFragmentArgs(requireNotNull(bundle.getParcelable<Parcelable>("couponModel") as ChooseCouponModel?) {
                "Required argument \"couponModel\" is missing"
            })
        }
    }
}

data class CouponConfirmationFragmentArgs(val couponModel: ChooseCouponModel, val mode: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CouponConfirmationFragmentArgs {
            bundle.classLoader = CouponConfirmationFragmentArgs::class.java.classLoader
            // Only couponModel is required. A missing mode falls back to "claimCoupon", the mode
            // the claim-details action sets.
            return CouponConfirmationFragmentArgs(
                requireNotNull(bundle.getParcelable<Parcelable>("couponModel") as ChooseCouponModel?) {
                    "Required argument \"couponModel\" is missing"
                },
                bundle.getString("mode") ?: "claimCoupon"
            )
        }
    }
}
