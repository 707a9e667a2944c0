/*
 * Checks the email field on each edit. Non-empty text that fails Patterns.EMAIL_ADDRESS shows the
 * error and a red divider; empty text stays neutral. Afterwards the fragment rechecks its submit
 * button.
 */
package com.bravevex.giftVoucher.view

import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import android.view.View
import com.yesbank.yespaynext.R

class EmailTextWatcher(
    private val fragment: GiftVoucherMakeFragment
) :  TextWatcher {
    override fun beforeTextChanged(s: kotlin.CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: kotlin.CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // The field is reset to neutral first, so empty input, which neither branch below matches,
        // ends with no error shown.
        fragment.binding.emailError.visibility = View.GONE
        fragment.binding.emailDivider.setBackgroundColor(fragment.requireContext().getColor(R.color.purple_500))
        // Validate email format using Patterns
        val isValidEmail = Patterns.EMAIL_ADDRESS.matcher(s).matches()

        if (isValidEmail && s.toString().length> 0){
            fragment.binding.emailError.visibility = View.GONE
            fragment.binding.emailDivider.setBackgroundColor(fragment.requireContext().getColor(R.color.purple_500))
        }else if(s.toString().length> 0){
            fragment.binding.emailError.visibility = View.VISIBLE
            fragment.binding.emailDivider.setBackgroundColor(fragment.requireContext().getColor(R.color.redColor))
        }
        fragment.updateSubmitButton()
    }
}
