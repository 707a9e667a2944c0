/*
 * Handles clicks on the coupon confirmation screen: mode 0 toggles the info section and turns the
 * arrow, and any other mode navigates back.
 */
package com.bravevex.coupon.view

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.yesbank.yespaynext.R

class CouponConfirmationClickListener(
    private val fragment: CouponConfirmationFragment,
    val mode: Int
) : View.OnClickListener {
    companion object {
        const val SHOW_DETAILS_CTA = 0
    }

    override fun onClick(v: View) {
        when (mode) {
            SHOW_DETAILS_CTA -> {
                // Info that is not gone is hidden and the arrow turns to 0 degrees; info that is
                // gone is shown and the arrow turns to 180 degrees.
                val x = when {
                    fragment.binding.info.visibility != View.GONE -> {
                        fragment.binding.info.visibility = View.GONE
                        0f
                    }
                    else -> {
                        fragment.binding.info.visibility = View.VISIBLE
                        180f
                    }
                }
                fragment.binding.icArrowRedeem.animate().rotation(x).setDuration(500).start()
            }
            else -> {
                // A mode argument containing myCoupon pops one screen. Otherwise the stack is
                // popped back to HomePageFragment, which stays on the stack.
                if (fragment.navArgs.mode.contains("myCoupon")) {
                    NavHostFragment.findNavController(fragment).popBackStack()
                }else{
                    NavHostFragment.findNavController(fragment).popBackStack(R.id.HomePageFragment , false)
                }
            }
        }
    }


}
