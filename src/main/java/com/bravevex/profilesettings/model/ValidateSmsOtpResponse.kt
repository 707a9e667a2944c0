/*
 * Holds a required message with an optional status and lock minutes.
 */
package com.bravevex.profilesettings.model

data class ValidateSmsOtpResponse(
    val message: String,
    val status: String?,
    val accountLockMins: String?
)
