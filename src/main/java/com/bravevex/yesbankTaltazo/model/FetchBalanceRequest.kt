/*
 * Holds a non-null type and vehicle number as one mutable request value.
 */
package com.bravevex.yesbankTaltazo.model

data class FetchBalanceRequest(
    var type: String,
    var vehicleNo: String
)
