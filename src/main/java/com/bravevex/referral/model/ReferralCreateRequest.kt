/*
 * Wraps one required, non-null referrer unique code with no default.
 */
package com.bravevex.referral.model

data class  ReferralCreateRequest(
    val referrerUniqueCode: String
)
