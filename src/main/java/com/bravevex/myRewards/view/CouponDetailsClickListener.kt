/*
 * Action 0 navigates up from the fragment through the controller ViewFinder returns; any other
 * action forwards the click to icArrowRedeem through its performClick.
 */
package com.bravevex.myRewards.view

import android.view.View
import viewutils.ViewFinder

class CouponDetailsClickListener(val fragment: CouponDetailsFragment, val action: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                ViewFinder.findNavController(fragment).navigateUp()
            }

            else -> {
                with(fragment) {
                    binding.icArrowRedeem.performClick()
                }
            }
        }
    }
}
