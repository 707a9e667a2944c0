/*
 * Request body pairing a gateway transaction id with a nullable app store check flag.
 */
package com.bravevex.coupon.model

import androidx.annotation.Keep

@Keep
data class CouponRuleRequest(
    var gatewayTransactionId: String?,
    var appStoreCheck: Boolean?
)
