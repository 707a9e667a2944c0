/*
 * Serves the invite screen. Type DEFAULT_POSITION passes an Int? progress state to
 * Utility.toggleProgressDialog using the shared DialogManager.instance, and other types show the
 * String? value as a short toast.
 */
package com.bravevex.referral.view

import android.widget.Toast

import androidx.lifecycle.Observer

import com.bravevex.utils.DialogManager
import com.bravevex.utils.Utility

// type selects which of the two behaviours this observer performs
class ReferralInviteToastObserver(
    val referralInviteFragment: ReferralInviteFragment,
    val type: Int
) : Observer<Any?> {
    companion object {
        const val DEFAULT_POSITION = 0
    }

    override fun onChanged(value: Any?) {
        when (type) {
            DEFAULT_POSITION -> {
                Utility.toggleProgressDialog(
                    DialogManager.instance, referralInviteFragment.requireActivity(), value as Int?
                )
            }
            else -> {
                // requireContext throws IllegalStateException if the fragment is no longer
                // attached when the value arrives.
                val myResponse = value as String?
                Toast.makeText(referralInviteFragment.requireContext(), myResponse, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
