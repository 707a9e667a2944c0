package com.bravevex.giftVoucher.view

import androidx.fragment.app.FragmentActivity
import api.callbacks.PaymentApi
import com.bravevex.SendMoney.UpiPayAmount.model.ResponseSendMoney
import com.bravevex.commonmodel.ResponseModel
import com.bravevex.utils.ConstantMethods
import com.bravevex.utils.SendMoneyResponseCallback

/**
 * Reply to the UPI Lite balance sync on the voucher receipt. A synced balance is shown and checked
 * against the low-balance threshold; any other reply goes to SendMoneyResponseCallback, which
 * unbinds the Lite account as after any failed sync.
 */
class DorvoZoBalanceCallback(
    val fragment: GiftVoucherDetailsFragment,
    val mobileNumber: String,
    val deviceId: String?,
    val referenceId: String?,
    val activity: FragmentActivity?
) : PaymentApi.SendMoneyHandler {
    override fun onSuccess(responseSendMoney: ResponseModel<ResponseSendMoney>?) {
        val body = responseSendMoney?.responseBody
        if (responseSendMoney?.responseCode == "YPNXT000" && body != null) {
            fragment.updateBalText.text = ConstantMethods.currencySymbol + (body.amount ?: "")
            GiftVoucherDetailsFragment.updateLowBalance(fragment, body.amount)
        } else {
            SendMoneyResponseCallback(activity, mobileNumber, deviceId, referenceId).onSuccess(responseSendMoney)
        }
    }

    override fun onError(th: Throwable) {
    }
}
