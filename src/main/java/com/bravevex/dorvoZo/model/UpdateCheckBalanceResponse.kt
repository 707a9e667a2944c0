/*
 * Wraps a single nullable flag from a balance-check update reply.
 */
package com.bravevex.dorvoZo.model

data class UpdateCheckBalanceResponse(
    val reloadLite: Boolean?
)
