/*
 * Handles the fetch-balance reply for the same fragment and chains it into a VPA verification.
 * Values on the progress stream drive the fragment's progress dialog. Other values arrive as a
 * ResponseModel holding a FetchBalanceTALTAZOResponse. On a success code the returned VPA is
 * stored on the fragment and the min and max amounts go into shared ConstantMethods fields. A
 * verify request is then sent through PayeeRepository, whose result goes to VpaVerifyCallback
 * rather than back to this observer.
 */
package com.bravevex.yesbankTaltazo.view

import android.widget.Toast
import androidx.lifecycle.Observer
import com.bravevex.SendMoney.payupi.model.RequestVerifyVpa
import com.bravevex.commonmodel.ResponseModel
import com.bravevex.network.ServerResponseCode
import com.bravevex.utils.ConstantMethods
import com.bravevex.utils.Utility
import com.bravevex.yesbankTaltazo.model.FetchBalanceTALTAZOResponse
import app.taltazo.VpaVerifyCallback
import repository.PayeeRepository

class TaltazoResponseObserver(val fragment: YesBankTaltaZoDetails, val type: Int) :
    Observer<Any?> {

    override fun onChanged(t: Any?) {
        when (type) {
            0 -> {
                with(fragment) {
                    Utility.toggleProgressDialog(progressDialog, activity, t as Int?)
                }
            }
            else -> {
                with(fragment) {
                    // A null response does not equal the success code, so it reaches the Toast
                    // branch.
                    val response = t as ResponseModel<*>?
                    if (response?.responseCode.equals(ServerResponseCode.YPNXT000.toString(), true)) {
                        // A null body or null vpa makes vehicleNoInput the text "null", because
                        // toString on null returns that.
                        val taltazoResponse = response?.responseBody as FetchBalanceTALTAZOResponse?
                        vehicleNoInput = taltazoResponse?.vpa.toString()
                        ConstantMethods.fastagMinAmount = taltazoResponse?.minAmt
                        ConstantMethods.fastagMaxAmount = taltazoResponse?.maxAmt
                        val requestVerifyVpa = RequestVerifyVpa()
                        requestVerifyVpa.vpa = vehicleNoInput
                        requestVerifyVpa.simId = Utility.getSubscriptionIds(activity)
                        requestVerifyVpa.deviceId =
                            ConstantMethods.getAndroidId(requireActivity())
                        requestVerifyVpa.autosave = "false"
                        requestVerifyVpa.payeeType = "UPI"
                        // Progress is set before the request starts, so the progress observer sees
                        // it before verifyVpa runs.
                        ybTaltaZoVM.progressState.value = 0
                        PayeeRepository.verifyVpa(
                            activity,
                            requestVerifyVpa,
                            VpaVerifyCallback(ybTaltaZoVM, activity)
                        )
                    } else {
                        Toast.makeText(
                            activity, response?.responseMessage, Toast.LENGTH_LONG
                        ).show()
                    }
                }
            }
        }
    }
}
