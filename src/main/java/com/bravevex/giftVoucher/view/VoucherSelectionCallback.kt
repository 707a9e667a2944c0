/*
 * Contract for handing a chosen voucher back; MyVoucherFragment implements it.
 */
package com.bravevex.giftVoucher.view

import com.bravevex.SendMoney.UpiPayAmount.model.ResponseSendMoney

interface VoucherSelectionCallback {
    fun onVoucherSelected(voucher: ResponseSendMoney)
}
