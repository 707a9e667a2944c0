/*
 * Holds one required id string, with no other fields or behaviour.
 */
package com.bravevex.giftVoucher.model

data class AddInfo(
    val id: String
)
