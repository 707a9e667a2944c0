/*
 * Holds a nullable list of Long ids, empty unless one is passed.
 */
package com.bravevex.giftVoucher.model

data class WishListMappingResponse (
    val ids: List<Long>? = mutableListOf()
)
