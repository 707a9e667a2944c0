/*
 * Turns a save-payee server reply into either navigation to the pay-amount screen or an error
 * dialog, and drives the fragment's progress dialog from the other stream. Each instance works
 * directly on the fragment's own members through `with(fragment)`. A successful reply's body is
 * edited in place and then wrapped as the navigation argument.
 */
package com.bravevex.yesbankTaltazo.view

import androidx.navigation.fragment.findNavController
import androidx.lifecycle.Observer
import com.yesbank.yespaynext.R
import com.bravevex.SendMoney.payupi.model.ResponseSavePayee
import com.bravevex.commonmodel.ResponseModel
import com.bravevex.network.ServerResponseCode
import com.bravevex.utils.ConstantMethods
import com.bravevex.utils.Utility

/**
 * This uses the same two-stream split as TaltazoResponseObserver: type 0 is progress, and any other
 * type is the save-payee result.
 */
class SavePayeeObserver(val fragment: YesBankTaltaZoDetails, val type: Int) :
    Observer<Any?> {
    override fun onChanged(t: Any?) {
        when (type) {
            0 -> {
                with(fragment) {
                    // The cast requires the observed LiveData to emit an Int or null; any other
                    // value throws ClassCastException.
                    Utility.toggleProgressDialog(progressDialog, activity, t as Int?)
                }
            }
            else -> {
                with(fragment) {
                    val response = t as ResponseModel<*>?
                    if (response != null) {
                        // A null response or a null body ends here silently, with neither a dialog
                        // nor navigation.
                        val savePayee = response.responseBody as ResponseSavePayee?
                        if (savePayee != null) {
                            // Unlike TaltazoResponseObserver, this comparison is case-sensitive.
                            if (response.responseCode == ServerResponseCode.YPNXT000.toString()) {
                                // These fields mark the payee as a UPI TaltaZo recharge before it
                                // is passed to the pay-amount screen.
                                savePayee.remark = "Acme Taltazo Recharge"
                                savePayee.payeeType = "UPI"
                                savePayee.setYesBankTaltaZoRecharge(true)
                                val action =
                                    YesBankTaltazoDetailsToUpiPayAmountArgs(
                                        savePayee
                                    )
                                findNavController().navigate(action)
                            } else {
                                // Only the message text comes from the server; the title and
                                // button label come from string resources.
                                ConstantMethods.showConfirmDialog(
                                    requireActivity(),
                                    requireActivity().getString(R.string.error),
                                    response.responseMessage,
                                    requireActivity().getString(R.string.okay), "", 0, null
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
