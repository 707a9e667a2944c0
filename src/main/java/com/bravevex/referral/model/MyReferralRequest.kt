/*
 * Both fields are mutable and nullable, defaulting to an empty status and false.
 */
package com.bravevex.referral.model

data class MyReferralRequest(
    var referStatus : String? = "",
    var isReferCoins : Boolean? = false,
)
