/*
 * Carries a consent reply; every field is nullable and may arrive absent.
 */
package com.bravevex.dorvoZo.model

data class DorvoZoConsentResponse(
    val dorvoZoConsent: String?,
    val dorvoZoEnabled: String?,
    val bankAccountUniqueId: String?,
    val autoLiteActive: Boolean?
)
