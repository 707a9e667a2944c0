/*
 * Every field defaults to an empty string, so a no-argument instance holds no nulls.
 */
package com.bravevex.referral.model

data class ReferralsModel(
    val refereeMobileNumber: String? = "",
    val referrerYesPayCoins : String? = "",
    val createdDate: String? = "",
    val refereeName: String? = "",
)
