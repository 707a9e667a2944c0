/*
 * Wraps a list of coupons, empty when none is given.
 */
package com.bravevex.myRewards.model

data class MyCouponResponse(
	val myCoupons: List<MyCoupons> = arrayListOf()
)
