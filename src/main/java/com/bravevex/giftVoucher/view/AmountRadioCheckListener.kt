/*
 * Fills the fragment's message field with the given text when radioButton1 is checked, clears it
 * when radioButton2 is checked, and then has the fragment recheck its submit button; any other id
 * does nothing.
 */
package com.bravevex.giftVoucher.view

import android.widget.RadioGroup
import com.yesbank.yespaynext.R

class AmountRadioCheckListener(
    private val fragment: GiftVoucherMakeFragment,
    private val text: String
): RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        when (checkedId) {
            R.id.radioButton1 -> {
                fragment.binding.messageInput.setText(text)
                fragment.updateSubmitButton()
            }

            R.id.radioButton2 -> {
                fragment.binding.messageInput.setText("")
                fragment.updateSubmitButton()
            }

            else -> {

            }
        }
    }
}
