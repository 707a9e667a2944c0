/*
 * Parcelable coupon category holding an id, a name and an icon, each defaulting to an empty
 * string.
 */
package com.bravevex.coupon.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class CouponCategoryModel (
    var id:String?="",
    var categoryName:String?="",
    var categoryIcon:String?=""
):Parcelable
