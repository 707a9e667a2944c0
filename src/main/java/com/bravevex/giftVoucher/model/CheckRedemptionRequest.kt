/*
 * Carries a single required channel type string, with no default value.
 */
package com.bravevex.giftVoucher.model

data class CheckRedemptionRequest(
    val channelType: String,
)
