/*
 * Holds a claimed coupon's code, validity and voucher code id, any of which may be null.
 */
package com.bravevex.coupon.model

data class ClaimCouponResponse(var code:String?,var validity:String?,var voucher_code_id:String?)
