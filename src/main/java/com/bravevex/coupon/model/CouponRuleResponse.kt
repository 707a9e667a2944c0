/*
 * Response carrying two non-null flags, one for the coupons popup and one for the store review
 * popup.
 */
package com.bravevex.coupon.model

import androidx.annotation.Keep

@Keep
data class CouponRuleResponse(
    var couponsPopup: Boolean,
    var storeReviewPopup: Boolean
)
