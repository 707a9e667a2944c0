/*
 * Reacts to LiveData values for the referral contact screen. With type DEFAULT_POSITION it reads a
 * help-and-support response and, if that response holds a "refer and earn" category, navigates
 * from the contact fragment to help and support. With any other type it treats the value as an
 * Int? progress state and passes it to Utility.toggleProgressDialog with the fragment's own
 * dialogManager.
 */
package com.bravevex.referral.view

import androidx.lifecycle.Observer

import com.bravevex.HelpAndSupport.model.HelpSupportResponse
import com.bravevex.commonmodel.ResponseModel
import com.bravevex.network.ServerResponseCode
import com.bravevex.utils.Utility

import viewutils.ViewFinder

// type selects which of the two behaviours this observer performs
class ReferralContactObserver(
    val referralContactFragment: ReferralContactFragment,
    val type: Int
) : Observer<Any?> {
    companion object {
        const val DEFAULT_POSITION = 0
    }

    override fun onChanged(value: Any?) {
        when (type) {
            DEFAULT_POSITION -> {
                if (value != null) {
                    // A non-null value that is not a ResponseModel throws ClassCastException here,
                    // while a null value skips the whole branch.
                    value as ResponseModel<*>
                    val responseBody = value.responseBody
                    val responseCode = value.responseCode
                    // Navigation happens only for a non-null body whose responseCode string equals
                    // ServerResponseCode.YPNXT000, and any other code is dropped with no message.
                    if (responseBody != null && responseCode == ServerResponseCode.YPNXT000.toString()) {
                        val myResponse = value.responseBody as HelpSupportResponse
                        val categoriesList = myResponse.categories
                        // The match ignores case and surrounding spaces, so " Refer And Earn "
                        // matches but "refer & earn" does not. With no match nothing happens, and
                        // with several only the first is used, passing its untrimmed name.
                        val refList = categoriesList.filter {
                            it.category.trim().lowercase() == "refer and earn"
                        }
                        if (refList.isNotEmpty()) {
                            val navController = ViewFinder.findNavController(referralContactFragment)
                            val action =
                                ActionReferralContactToHelpSupport(
                                    refList[0].category, value.responseBody as HelpSupportResponse
                                )
                            navController.navigate(action)
                        }
                    }
                }
            }
            else -> {
                Utility.toggleProgressDialog(
                    referralContactFragment.dialogManager,
                    referralContactFragment.requireActivity(),
                    value as Int?
                )
            }
        }
    }

}
