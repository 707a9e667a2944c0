package com.bravevex.dorvoZo.view

import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.bravevex.SendMoney.UpiPayAmount.model.ResponseSendMoney
import com.bravevex.utils.DialogManager
import com.bravevex.utils.Utility

/**
 * Kind 0 takes the mandate view model's loading state (an Int visibility) and shows or hides the
 * progress dialog; any other kind takes an updated mandate and opens the status screen.
 */
class MandateObserver(private val fragment: SetAutoLoadFragment, private val kind: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> Utility.toggleProgressDialog(DialogManager.getInstance(), fragment.requireActivity(), value as Int?)
            else -> {
                val mandate = value as ResponseSendMoney? ?: return
                Utility.navigateSafely(
                    fragment.findNavController(),
                    ActionSetAutoLoadFragmentToDorvoZoAutoLoadStatusFragment(mandate, "MODIFY_MANDATE_TYPE")
                )
            }
        }
    }
}
