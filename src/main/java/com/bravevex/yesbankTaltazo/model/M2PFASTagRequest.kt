/*
 * Holds mutable, nullable request filters. Unset strings default to empty, and pageNumber defaults
 * to zero.
 */
package com.bravevex.yesbankTaltazo.model

data class M2PFASTagRequest(
    var startDate: String? = "",
    var endDate: String? = "",
    var pageSize: String? = "",
    var pageNumber: Int? = 0,
    var registrationType: String? = "",
    var registrationNumber: String? = ""
)
