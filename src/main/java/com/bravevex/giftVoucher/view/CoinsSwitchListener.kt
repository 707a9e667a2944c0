/*
 * Reacts to the coins switch on the gift voucher screen by showing or hiding the coins row and
 * animation, and by updating the coin and payable texts on the fragment's binding. Turning it on
 * hands the price work to the fragment's updatePriceText. Turning it off restores the figures
 * directly.
 */
package com.bravevex.giftVoucher.view

import android.view.View
import android.widget.CompoundButton
import com.yesbank.yespaynext.R
import com.bravevex.utils.ConstantMethods
import com.bravevex.utils.Utility

class CoinsSwitchListener(val fragment: GiftVoucherMakeFragment) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // Acts only while the button is pressed, so a setChecked call from code, with no press,
        // changes nothing here.
        if (buttonView!!.isPressed) {
            if (isChecked) {
                fragment.binding.coinsRow.visibility = View.VISIBLE
                fragment.updatePriceText(fragment.binding.priceText.text.toString(), false)
                fragment.binding.coinsLabel.text = fragment.getString(R.string.remaining_coins)
                fragment.binding.coinsAnimation.apply {
                    visibility = View.VISIBLE
                    playAnimation()
                }

            } else {
                fragment.binding.coinsRow.visibility = View.GONE
                fragment.binding.coinsAnimation.apply {
                    visibility = View.GONE
                    cancelAnimation()

                }
                // Turning it off resets the coin count to the full available balance and the
                // payable amount to the plain price text.
                fragment.binding.tvCoins.text =
                    Utility.formatDecimal(Utility.parseDoubleSafe(ConstantMethods.redemptionResponse.availableCoins))
                fragment.binding.tvPaybableAmt.text = fragment.binding.priceText.text.toString()
                fragment.binding.coinsLabel.text = fragment.getString(R.string.available_coins)
            }
        }
    }
}
