/*
 * Pairs a non-null OTP token with a non-null OTP string.
 */
package com.bravevex.profilesettings.model

data class ValidateOtpRequest(
    val otpToken: String,
    val otp: String
)
