/*
 * Holds a nullable list of ResponseSendMoney that defaults to empty when omitted.
 */
package com.bravevex.giftVoucher.model

import com.bravevex.SendMoney.UpiPayAmount.model.ResponseSendMoney

data class MyVoucherResponse (
    val vouchers: List<ResponseSendMoney>? = mutableListOf()
)
