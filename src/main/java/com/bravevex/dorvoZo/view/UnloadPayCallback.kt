package com.bravevex.dorvoZo.view

import android.view.View
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import api.callbacks.PaymentApi
import com.bravevex.commonmodel.VpaBankAccount
import com.bravevex.dorvoZo.model.RequestLiteRegister
import com.bravevex.utils.NpciCLFunctions
import com.bravevex.utils.Utility
import com.yesbank.yespaynext.R

/**
 * The UPI PIN for moving the remaining UPI Lite balance to the bank (toAccount) before UPI Lite is
 * disabled: the credential goes with the disablement request, which returns the balance to the account.
 */
class UnloadPayCallback(
    private val activity: FragmentActivity,
    private val toAccount: VpaBankAccount,
    private val fragment: DorvoZoHistoryFragment
) : NpciCLFunctions.ResultCallback2 {

    override fun onResult(result: NpciCLFunctions.CLResult) {
        Utility.toggleProgressDialog(fragment.progressDialog, activity, View.VISIBLE)
        val register = RequestLiteRegister()
        register.upiRequestId = result.transId
        register.credBlock = result.credBlock
        register.lrn = fragment.selectedAccount.account.dorvoZoLrn
        register.bankAccountUniqueId = fragment.selectedAccount.account.bankAccountUniqueId
        PaymentApi.registerLite(activity, register, "zeroDisable", DeregisterCallback(fragment, activity))
    }

    override fun onError(error: String?, UpiRequestId: String?) {
        Toast.makeText(activity, error ?: activity.getString(R.string.something_went_wrong_msg), Toast.LENGTH_LONG).show()
    }
}
