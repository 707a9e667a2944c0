/*
 * Holds one required, non-null gateway transaction identifier as an immutable value.
 */
package com.bravevex.referral.model

data class CreditReferralRewardRequest(
    val gatewayTransactionId: String

)
