/*
 * Checks the mobile field against exactly ten digits on each edit. A mismatch turns the divider
 * red and shows the error, and empty text is then put back to neutral. The fragment's submit
 * button is rechecked last.
 */
package com.bravevex.giftVoucher.view

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.yesbank.yespaynext.R

class MobileTextWatcher(
    private val fragment: GiftVoucherMakeFragment
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable?) {
        // The whole string must be ten digits, so "98765" or "+919876543210" fails and
        // "9876543210" passes. The pattern is compiled again on every edit.
        val mobilePattern = "^\\d{10}\$"
        val pattern: java.util.regex.Pattern = java.util.regex.Pattern.compile(mobilePattern)
        val matcher: java.util.regex.Matcher = pattern.matcher(s.toString())

        if (matcher.matches()) {
            fragment.binding.mobileDivider.setBackgroundColor(fragment.requireContext().getColor(R.color.purple_500))
            fragment.binding.mobileError.visibility = View.GONE
        } else {
            fragment.binding.mobileDivider.setBackgroundColor(fragment.requireContext().getColor(R.color.redColor))
            fragment.binding.mobileError.visibility = View.VISIBLE
        }

        // This must run after the match check, because empty text fails the pattern and would
        // otherwise leave the error showing.
        if (s.toString().isEmpty()) {
            // Empty input goes back to the neutral state.
            fragment.binding.mobileDivider.setBackgroundColor( fragment.requireContext().getColor(R.color.purple_500))
            fragment.binding.mobileError.visibility = View.GONE
        }
        fragment.updateSubmitButton()
    }

}
