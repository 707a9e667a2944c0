/*
 * Holds a required OTP token with optional resend time, lock minutes and id.
 */
package com.bravevex.profilesettings.model

data class GenerateSmsOtpResponse(
    val otpToken: String,
    val resendTime: String?,
    val accountLockMins: String?,
    val otpId: String?
)
