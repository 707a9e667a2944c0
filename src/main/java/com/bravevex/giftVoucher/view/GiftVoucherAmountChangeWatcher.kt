/*
 * Re-evaluates the submit button during each amount edit by calling fragment.updateSubmitButton
 * from onTextChanged, which runs before afterTextChanged.
 */
package com.bravevex.giftVoucher.view

import android.text.Editable
import android.text.TextWatcher

class GiftVoucherAmountChangeWatcher(
    private val fragment: GiftVoucherMakeFragment
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        fragment.updateSubmitButton()
    }

    override fun afterTextChanged(s: Editable?) {}
}
