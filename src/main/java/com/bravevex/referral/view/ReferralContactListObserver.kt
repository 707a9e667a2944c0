package com.bravevex.referral.view

import androidx.lifecycle.Observer

import com.bravevex.SendMoney.payupi.model.ResponseSavePayee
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
                // The value must be a list of contacts. The fragment's payeeList and the adapter get
                // the same list reference.
                val myResponse = value as ArrayList<ResponseSavePayee>
                referralContactFragment.payeeList = myResponse
                referralContactFragment.adapter.updatePayees(myResponse)
            }
        }
    }
}
