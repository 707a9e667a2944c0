package com.bravevex.yesbankTaltazo.view

/** The FASTag beneficiary the vehicle details screen saves as a payee before paying. */
data class SavePayeeToBackend(
    val accountHolderName: String,
    val accountNo: String,
    val beneId: String,
    val billerTemplateId: String,
    val csp_tid: String,
    val ifsc: String,
    val payeeNickName: String,
    val payeeType: String
)
