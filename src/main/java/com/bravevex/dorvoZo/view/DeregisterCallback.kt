/*
 * Handles the server's reply to the UPI Lite disablement request that UnloadPayCallback sends with
 * the PIN. Both paths hide the fragment's progress dialog and show a toast. A reply with code
 * YPNXT000 makes the fragment's accounts view model reload the accounts, but only while the
 * fragment is still attached. The fragment's vpaAccounts observers then take over.
 */
package com.bravevex.dorvoZo.view

import android.view.View
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import api.callbacks.PaymentApi
import com.bravevex.SendMoney.UpiPayAmount.model.ResponseSendMoney
import com.bravevex.commonmodel.ResponseModel
import com.bravevex.utils.Utility
import com.yesbank.yespaynext.R

/**
 * Reply to disabling UPI Lite (zero-balance-disablement): on success the linked accounts are fetched
 * again, and their arrival takes the history screen back home.
 */
class DeregisterCallback(private val fragment: DorvoZoHistoryFragment, private val activity: FragmentActivity) :
    PaymentApi.SendMoneyHandler {

    override fun onSuccess(responseSendMoney: ResponseModel<ResponseSendMoney>?) {
        Utility.toggleProgressDialog(fragment.progressDialog, activity, View.GONE)
        // A null reply, or one without a message, falls back to the generic error text, so a toast
        // is shown either way.
        val message = responseSendMoney?.responseMessage ?: activity.getString(R.string.something_went_wrong_msg)
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
        // The isAdded check keeps a detached fragment from starting the account reload, which
        // would lead to a pop back home from a screen no longer shown.
        if (responseSendMoney?.responseCode == "YPNXT000" && fragment.isAdded) {
            fragment.accountsViewModel.fetchAccounts(activity)
        }
    }

    override fun onError(th: Throwable?) {
        Utility.toggleProgressDialog(fragment.progressDialog, activity, View.GONE)
        Toast.makeText(activity, activity.getString(R.string.something_went_wrong_msg), Toast.LENGTH_LONG).show()
    }
}
