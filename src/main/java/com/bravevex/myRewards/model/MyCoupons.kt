/*
 * Holds one coupon's nullable display fields as a parcelable value for Bundles.
 */
package com.bravevex.myRewards.model

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the CREATOR, so the lint check is silenced.
 */
@SuppressLint("ParcelCreator")
@Parcelize
data class MyCoupons(
	val brandImage: String?,
	val brandNameOfCoupon: String?,
	val offerDetails: String?,
	var monthChange: String? = "",
	val couponCode: String?,
	val howToRedeem: String?,
	val termsAndConditions: String?,
	var isActive: Boolean?,
	val expiryDateOfCoupon: String?
) : Parcelable
