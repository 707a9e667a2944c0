/*
 * Handles three click actions on the gift voucher purchase screen, chosen by mode and working on
 * fragment.binding. Mode 0 pops the navigation back stack. Mode 1 shows or hides the details
 * container and rotates the expand icon to match. Any other mode raises the quantity by one, up to
 * 10, and recomputes the price through fragment.updatePriceText.
 */
package com.bravevex.giftVoucher.view

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.bravevex.utils.ConstantMethods
import com.bravevex.utils.Utility

/** Handles leaving the screen, toggling the details section and increasing the quantity in [fragment]. */
class GiftVoucherMakeClickListener(val fragment: GiftVoucherMakeFragment, val mode: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {

            0 -> {
                NavHostFragment.findNavController(fragment).popBackStack()
            }

            1 -> {
                with(fragment.binding) {
                    var rotation = 0f
                    // Only GONE counts as hidden, so an INVISIBLE container is set to GONE instead
                    // of being shown.
                    if (detailsContainer.visibility == View.GONE) {
                        detailsContainer.visibility = View.VISIBLE
                        rotation = 180f
                    } else {
                        detailsContainer.visibility = View.GONE
                    }
                    // The icon turns to 180 degrees when the details open and back to 0 when they
                    // close, over 500 ms.
                    expandIcon.animate().rotation(rotation).setDuration(500).start()
                }
            }

            else -> {
                with(fragment.binding) {
                    // parseIntSafe guards this check, but the toInt below still throws on
                    // non-numeric text.
                    if (Utility.parseIntSafe(quantity.text.toString()) < 10) {
                        minusButton.alpha = 1f
                        var amount =
                            (quantity.text.toString()
                                .toInt()) + 1
                        // The total is the unit price times the raised quantity. For example, a
                        // unit price of 100 and quantity 4 gives quantity 5 and cost 500.0.
                        var cost = unitOriginalPrice.text.toString().replace(ConstantMethods.currencySymbol, "")
                            .toDouble() * amount.toDouble()
                        quantity.text = amount.toString()
                        priceText.text = "${ConstantMethods.currencySymbol}${cost}"
                        fragment.updatePriceText(priceText.text.toString(), false)
                    }
                    // At 10 the plus button is dimmed, marking the upper limit set by the check
                    // above.
                    if (Utility.parseIntSafe(quantity.text.toString()) == 10) {
                        plusButton.alpha = .4f
                        minusButton.alpha = 1f
                    }
                }
            }
        }
    }
}
