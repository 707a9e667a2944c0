package com.bravevex.referral.view

import androidx.lifecycle.Observer

import com.bravevex.utils.DialogManager
import com.bravevex.utils.Utility

import java.util.ArrayList

// type selects which of the two behaviours this observer performs
class ReferralContactListObserver(
    val referralContactFragment: ReferralContactFragment,
    val type: Int
) : Observer<Any?> {
    companion object {
        const val DEFAULT_POSITION = 0
    }

    override fun onChanged(value: Any?) {
        when (type) {
            DEFAULT_POSITION -> {
                // Type 0 expects an Int or null and drives the shared DialogManager instance, not
                // the fragment's own dialogManager.
                Utility.toggleProgressDialog(
                    DialogManager.instance, referralContactFragment.requireActivity(), value as Int?
                )
            }
            else -> {
                // The value must be a list of RefereeDetails. The fragment's contacts and the
                // adapter get the same list reference.
                val myResponse = value as ArrayList<RefereeDetails>
                referralContactFragment.contacts = myResponse
                referralContactFragment.adapter.updatePayees(myResponse)
            }
        }
    }
}
