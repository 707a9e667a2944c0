/*
 * Pairs two strings, text and image, both required and non-null.
 */
package com.bravevex.giftVoucher.model

data class HowToRedeemModel(
    val text: String ,
    val image: String,
)
