/*
 * Both referee fields are nullable and have no defaults, so every construction must pass them.
 */
package com.bravevex.referral.model

data class  ReferralInviteRequest(
    val refereeMobileNumber: String?,
    val refereeName: String?,
    )
