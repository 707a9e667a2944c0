/*
 * Carries one coupon's display and redemption details as ten nullable strings and implements
 * Parcelable so Android can pass it between components. The parcel stores values by position only,
 * so writeToParcel and createFromParcel must keep the same field order. Adding, removing or
 * reordering a field means changing both.
 */
package com.bravevex.coupon.model

import android.os.Parcel
import android.os.Parcelable

data class ChooseCouponModel(var brandName: String? = "",
                             var logo:String? ="",
                             var icon:String? ="",
                             var couponsDetails: String?=""
                            ,var amount: String?="",
                             var couponId: String? = "",
                             var couponExpiry: String?="",
                             var redemptionProcess:String?="",
                             var termsAndConditions:String? ="",var code:String?="") : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(brandName)
        parcel.writeString(logo)
        parcel.writeString(icon)
        parcel.writeString(couponsDetails)
        parcel.writeString(amount)
        parcel.writeString(couponId)
        parcel.writeString(couponExpiry)
        parcel.writeString(redemptionProcess)
        parcel.writeString(termsAndConditions)
        parcel.writeString(code)
    }

    /**
     * Zero means the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ChooseCouponModel> {
        override fun createFromParcel(parcel: Parcel): ChooseCouponModel {
            // readString() may return null, which the nullable parameters accept; values bind by
            // position from brandName to code.
            return ChooseCouponModel(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString())
        }

        override fun newArray(size: Int): Array<ChooseCouponModel?> {
            // The framework fills the returned slots, which start out null.
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChooseCouponModel> = Creator()
    }

}
