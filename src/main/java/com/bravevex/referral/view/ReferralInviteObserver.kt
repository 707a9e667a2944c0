/*
 * Reacts to LiveData values for the referral invite screen. With type DEFAULT_POSITION it reads a
 * help-and-support response and, when a category named "refer and earn" is present, navigates to
 * help and support through Utility.navigateSafely. With any other type it reads the user's
 * referral summary, storing the referral code on the fragment and showing the formatted coin count
 * in earnedCoin.
 */
package com.bravevex.referral.view

import androidx.lifecycle.Observer

import com.bravevex.HelpAndSupport.model.HelpSupportResponse
import com.bravevex.commonmodel.ResponseModel
import com.bravevex.network.ServerResponseCode
import com.bravevex.referral.model.MyReferralResponse
import com.bravevex.utils.Utility

import viewutils.ViewFinder

// type selects which of the two behaviours this observer performs
class ReferralInviteObserver(
    val referralInviteFragment: ReferralInviteFragment,
    val type: Int
) : Observer<Any?> {
    companion object {
        const val DEFAULT_POSITION = 0
    }

    override fun onChanged(value: Any?) {
        when (type) {
            DEFAULT_POSITION -> {
                if (value != null) {
                    // A non-ResponseModel value throws ClassCastException here, and a null value
                    // is ignored.
                    value as ResponseModel<*>
                    val responseBody = value.responseBody
                    val responseCode = value.responseCode
                    if (responseBody != null && responseCode == ServerResponseCode.YPNXT000.toString()) {
                        val myResponse = value.responseBody as HelpSupportResponse
                        val categoriesList = myResponse.categories
                        // Names are compared after trim and lowercase, so "Refer and Earn "
                        // matches. The first match's original name and the whole response become
                        // the navigation arguments, and no match means no navigation.
                        val refList = categoriesList.filter {
                            it.category.trim().lowercase() == "refer and earn"
                        }
                        if (refList.isNotEmpty()) {
                            val navController = ViewFinder.findNavController(referralInviteFragment)
                            val action =
                                ActionReferralInviteToHelpSupport(
                                    refList[0].category, value.responseBody as HelpSupportResponse
                                )
                            Utility.navigateSafely(navController, action)
                        }
                    }
                }
            }
            else -> {
                // Unlike the help branch, a null value is not skipped: the cast to a non-null
                // MyReferralResponse throws.
                val myReferralResponse = value as MyReferralResponse
                // The user's referral code is what Share invite shares; the formatted coin figure
                // is shown in earnedCoin, which ReferralInviteClickListener passes on to the
                // my-referral screen. A null code resets it to an empty string.
                referralInviteFragment.referralCode = myReferralResponse.referralCode ?: ""
                referralInviteFragment.binding.earnedCoin.text =
                    Utility.formatAmount(myReferralResponse.referralCoins)
            }
        }
    }

}
