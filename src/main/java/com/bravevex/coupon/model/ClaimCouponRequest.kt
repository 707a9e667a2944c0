/*
 * Holds the single voucher id used when claiming a coupon.
 */
package com.bravevex.coupon.model

data class ClaimCouponRequest(var voucherId:String)
