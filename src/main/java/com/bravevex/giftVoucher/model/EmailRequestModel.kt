/*
 * Wraps one mutable, nullable gateway transaction id, which defaults to empty.
 */
package com.bravevex.giftVoucher.model

data class EmailRequestModel(
    var gatewayTransactionId: String? = ""
)
