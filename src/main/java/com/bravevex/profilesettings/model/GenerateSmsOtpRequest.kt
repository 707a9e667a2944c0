/*
 * Holds a mobile number and a purpose string as one immutable value.
 */
package com.bravevex.profilesettings.model

data class GenerateSmsOtpRequest(
    val mobile: String,
    val purpose: String
)
