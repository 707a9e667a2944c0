package com.bravevex.giftVoucher.view

/** Told which amount chip was picked: [id] names the chip list, [amount] is the shown "₹" text. */
interface AmountChangeListener : SelectionCallback {
    override fun onSelected(id: Int, amount: String)
}
