/*
 * Re-evaluates the submit button after every edit to the amount field by calling
 * fragment.updateSubmitButton in afterTextChanged.
 */
package com.bravevex.giftVoucher.view

import android.text.Editable
import android.text.TextWatcher

class GiftVoucherAmountAfterWatcher(
    private val fragment: GiftVoucherMakeFragment
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        fragment.updateSubmitButton()
    }
}
