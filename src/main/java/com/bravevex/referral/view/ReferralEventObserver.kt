package com.bravevex.referral.view

import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer

/**
 * Shows each error message of the referral view model as a short toast. type is kept for the
 * caller's dispatch number; 0 is the only one used.
 */
class ReferralEventObserver(val fragment: Fragment, val type: Int) : Observer<String> {
    override fun onChanged(value: String) {
        Toast.makeText(fragment.requireContext(), value, Toast.LENGTH_SHORT).show()
    }
}
