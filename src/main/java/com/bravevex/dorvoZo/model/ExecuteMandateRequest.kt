/*
 * Bundles the fields for executing a mandate; every field is a non-null string except refUrl.
 */
package com.bravevex.dorvoZo.model

data class ExecuteMandateRequest(
    val amount: String,
    val remarks: String,
    val upiRequestId: String,
    val purpose: String,
    val orgMandateId: String,
    val umn: String,
    val refUrl: String?,
    val merchantRequestId: String,
    val merchantCustomerId: String,
    val lrn: String,


    )
