/*
 * Holds the coin balance, conversion ratio and coin cap as strings, plus an applicability flag.
 */
package com.bravevex.giftVoucher.model

data class CheckRedemptionResponse(
    val availableCoins: String? = "",
    val conversionRatio: String? = "",
    val maxCoins: String? = "",
    val rewardPointApplicable: Boolean? = false
)
