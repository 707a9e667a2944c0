/*
 * Groups a nullable partner consumer id and two boolean flags, all mutable, into one request
 * value.
 */
package com.bravevex.yesbankTaltazo.model

data class TaltaZoDetailRequest(
        var partnerConsumerId:String?,
        var isRecharge:Boolean,
        var isM2p:Boolean
        )
