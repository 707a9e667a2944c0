/*
 * Contract reporting a selection as its position together with a string value.
 */
package com.bravevex.giftVoucher.view

interface SelectionCallback {
    fun onSelected(position: Int, value: String)
}
