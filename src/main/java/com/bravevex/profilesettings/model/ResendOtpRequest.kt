/*
 * Wraps a single non-null OTP token string as a request value.
 */
package com.bravevex.profilesettings.model

data class ResendOtpRequest(
    val otpToken: String
)
