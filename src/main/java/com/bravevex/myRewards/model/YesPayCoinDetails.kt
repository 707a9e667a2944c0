/*
 * Holds two nullable point values as strings, each empty by default.
 */
package com.bravevex.myRewards.model

data class YesPayCoinDetails(
    val billPaymentPoints: String? = "",
    val rechargePoints: String? = ""
)
