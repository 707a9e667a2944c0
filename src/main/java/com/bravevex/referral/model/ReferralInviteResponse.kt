/*
 * Only refereeMobileNumber is non-null; the other five strings may be null and have no defaults.
 */
package com.bravevex.referral.model

data class ReferralInviteResponse(
    val refereeMobileNumber: String,
    val referrerUniqueCode: String?,
    val expiryTimeStamp: String?,
    val referCoins: String?,
    val expiryHours: String?,
    val refereeYesPayCoins: String?,
)
