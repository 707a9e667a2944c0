/*
 * Referrals default to an empty list and the code to null, but coins and hours have no default and
 * must be passed.
 */
package com.bravevex.referral.model

data class MyReferralResponse(
    val referrals: List<ReferralsModel>? = arrayListOf(),
    val referralCoins: String?,
    val expiryHours: String?,
    val referralCode: String? = null,
)
