/*
 * Holds a lite-mandate update request in which every field is nullable.
 */
package com.bravevex.dorvoZo.model

/**
 * Six fields are var and may be reassigned after construction.
 */
data class UpdateMandateLiteRequest(
    val bankAccountUniqueId: String?,
    var merchantRequestId: String?,
    var  upiRequestId : String?,
    val threshold: String?,
    val autoTopUpAmount: String?,
    val orgMandateId: String?,
    var  validityEnd : String?,
    var  credBlock : String?,
    var  requestType   :String?,
    var  amount  :String?,

    )
