package com.bravevex.referral.view

import android.view.View
import androidx.camera.camera2.internal.UiHelpers

import com.yesbank.yespaynext.R
import com.bravevex.utils.Utility

import viewutils.ViewFinder

// type selects which of the two behaviours this listener performs
class ReferralInviteClickListener(
    val referralInviteFragment: ReferralInviteFragment,
    val type: Int
) : View.OnClickListener {
    companion object {
        const val DEFAULT_POSITION = 0

    }

    override fun onClick(view: View?) {
        when (type) {
            DEFAULT_POSITION -> {
                // Type 0 opens the contact screen by its action resource id through the fragment's
                // nav controller.
                UiHelpers.navigate(
                    R.id.action_referralInviteFragment_to_referralContactFragment,
                    ViewFinder.findNavController(referralInviteFragment)
                )
            }
            else -> {
                // Other types open the my-referral screen with the coins earned, the figure
                // ReferralInviteObserver shows from the coin response.
                val navController = ViewFinder.findNavController(referralInviteFragment)
                val action =
                    ActionReferralInviteToMyReferral(referralInviteFragment.binding.earnedCoin.text.toString())
                Utility.navigateSafely(navController, action)
            }
        }
    }
}
