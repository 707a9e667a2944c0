/*
 * Wraps a nullable list of ConsumerList entries, which defaults to an empty list when none is
 * given.
 */
package com.bravevex.yesbankTaltazo.model

data class TaltazoListResponse(
    val consumerList: List<ConsumerList>? = ArrayList(),
)
