/*
 * Observer for the history fragment whose kind sets its role: kind 0 passes the value on to toggle
 * the progress dialog, and any other kind casts it to a transaction response and navigates to its
 * details tagged liteAutoloadActive.
 */
package com.bravevex.dorvoZo.view

import androidx.lifecycle.Observer
import com.bravevex.SendMoney.UpiPayAmount.model.ResponseSendMoney
import com.bravevex.utils.Utility
import viewutils.ViewFinder

class DorvoZoAutoloadObserver(private val fragment: DorvoZoHistoryFragment, private val kind: Int) : Observer<Any?> {

    override fun onChanged(it: Any?) {
        when (kind) {
            0 -> Utility.toggleProgressDialog(fragment.progressDialog, fragment.activity, it as Int?)
            else -> {
                val model = it as ResponseSendMoney
                val action =
                    ActionDorvoZoHistoryFragmentToTransactionDetailsFragment(model, null, "liteAutoloadActive")
                Utility.navigateSafely(
                    ViewFinder.findNavController(fragment),
                    action
                )
            }
        }
    }

}
