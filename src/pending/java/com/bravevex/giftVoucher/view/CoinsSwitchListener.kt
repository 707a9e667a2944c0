package com.bravevex.giftVoucher.view

import android.view.View
import android.widget.CompoundButton
import com.yesbank.yespaynext.R
import com.bravevex.utils.ConstantMethods
import com.bravevex.utils.Utility

/**
 * Shows or hides the coin section when the coins switch flips.
 */
class CoinsSwitchListener(val fragment: GiftVoucherMakeFragment) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // Only touch-driven changes react; a setChecked call from code leaves the views as they
        // are.
        if (buttonView!!.isPressed) {
            if (isChecked) {
                fragment.binding.coinsContainer.visibility = View.VISIBLE
                // Turning coins on recomputes the payable price from the current coins input.
                fragment.updatePriceText(fragment.binding.coinsInput.text.toString(), false)
                fragment.binding.coinsLabel.text = fragment.getString(R.string.remaining_coins)
                fragment.binding.coinsAnimation.apply {
                    visibility = View.VISIBLE
                    i()
                }

            } else {
                fragment.binding.coinsContainer.visibility = View.GONE
                fragment.binding.coinsAnimation.apply {
                    visibility = View.GONE
                    d()

                }
                // Turning coins off shows the full available balance again and resets the payable
                // amount to the plain price text.
                fragment.binding.availableCoinsText.text =
                    Utility.formatDecimal(Utility.parseDoubleSafe(ConstantMethods.redemptionResponse.availableCoins))
                fragment.binding.payableText.text = fragment.binding.priceText.text.toString()
                fragment.binding.coinsLabel.text = fragment.getString(R.string.available_coins)
            }
        }
    }
}
