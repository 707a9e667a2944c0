/*
 * Wraps a cashback list of send-money responses, empty by default.
 */
package com.bravevex.myRewards.model

import com.bravevex.SendMoney.UpiPayAmount.model.ResponseSendMoney

data class MyCashback(
	val myCashback: List<ResponseSendMoney> = arrayListOf(),
)
