/*
 * Shows each value emitted by an observed LiveData as an error dialog on the owning fragment. The
 * owner is cast to a concrete fragment type chosen by mode, so the mode passed at construction
 * must match the fragment that registers the observer.
 */
package com.bravevex.yesbankTaltazo.view

import androidx.lifecycle.Observer
import com.yesbank.yespaynext.R
import com.bravevex.MainNavFragment
import com.bravevex.utils.ConstantMethods

class ErrorMessageObserver(
    private val owner: MainNavFragment,
    private val mode: Int
) : Observer<Any?> {

    // Mode 0 belongs to YesBankTaltaZoDetails, any other mode to VehicleDetailsFragment.
    override fun onChanged(o: Any?) {
        when(mode){
            0 -> {
                val details = owner as YesBankTaltaZoDetails
                // The emitted value is read as a nullable String and becomes the dialog message
                // under the error title, with a single okay button.
                val message = o as String?
                ConstantMethods.showConfirmDialog(
                    details.requireActivity(), details.requireActivity().getString(R.string.error), message,
                    details.requireActivity().getString(R.string.okay), "", 0, null)
            }
            else -> {
                val details = owner as VehicleDetailsFragment
                val message = o as String?
                ConstantMethods.showConfirmDialog(
                    details.requireActivity(), details.requireActivity().getString(R.string.error), message,
                    details.requireActivity().getString(R.string.okay), "", 0, null)
            }
        }
    }
}
