/*
 * Holds three nullable string totals, each empty by default; @Parcelize generates the Parcelable
 * code so instances can be written to a Parcel.
 */
package com.bravevex.myRewards.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RewardsCountResponse(
    val totalRewardsPoint: String? = "",
    val totalCouponsEarned: String? = "",
    val totalCashbackEarned: String? = ""
) : Parcelable
