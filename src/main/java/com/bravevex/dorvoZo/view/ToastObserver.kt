package com.bravevex.dorvoZo.view

import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.bravevex.SendMoney.UpiPayAmount.model.ResponseSendMoney
import com.bravevex.utils.Utility

/**
 * Kind 0 takes a created and executed mandate and opens the status screen; any other kind takes
 * an error String and shows it as a toast.
 */
class ToastObserver(private val fragment: SetAutoLoadFragment, private val kind: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val mandate = value as ResponseSendMoney? ?: return
                Utility.navigateSafely(
                    fragment.findNavController(),
                    ActionSetAutoLoadFragmentToDorvoZoAutoLoadStatusFragment(mandate, "EXECUTE_MANDATE_TYPE")
                )
            }
            else -> Toast.makeText(fragment.requireContext(), value as String?, Toast.LENGTH_LONG).show()
        }
    }
}
