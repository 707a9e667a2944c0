/*
 * Shows string values from the referral contact screen as toasts: type DEFAULT_POSITION uses a
 * long toast and any other type a short one.
 */
package com.bravevex.referral.view

import android.widget.Toast

import androidx.lifecycle.Observer

// type selects which of the two behaviours this observer performs
class ReferralContactToastObserver(
    val referralContactFragment: ReferralContactFragment,
    val type: Int
) : Observer<Any?> {
    companion object {
        const val DEFAULT_POSITION = 0
    }

    override fun onChanged(value: Any?) {
        when (type) {
            DEFAULT_POSITION -> {
                // This branch takes fragment.activity, which is null when the fragment is
                // detached, while the other branch uses requireContext, which throws
                // IllegalStateException in that case.
                val toastMessage = value as String?
                Toast.makeText(referralContactFragment.activity, toastMessage, Toast.LENGTH_LONG).show()
            }
            else -> {
                val myResponse = value as String?
                Toast.makeText(referralContactFragment.requireContext(), myResponse, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
