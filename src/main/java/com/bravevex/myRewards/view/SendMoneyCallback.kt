/*
 * Declares a single handler that receives a ResponseSendMoney result.
 */
package com.bravevex.myRewards.view

import com.bravevex.SendMoney.UpiPayAmount.model.ResponseSendMoney

interface SendMoneyCallback {
    fun onSendMoneyResponse(response: ResponseSendMoney)
}
