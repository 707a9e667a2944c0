/*
 * Observer for the history fragment whose kind sets its role. Kind 0 receives the account list,
 * saves it, records today's date as the last fetch date and makes it the shared account list in
 * MainActivity. Any other kind shows the value as a long toast.
 */
package com.bravevex.dorvoZo.view

import android.widget.Toast
import androidx.lifecycle.Observer
import com.bravevex.MainActivity
import com.bravevex.commonmodel.VpaBankAccount
import com.bravevex.utils.Utility

class DorvoZoHistoryListObserver(private val fragment: DorvoZoHistoryFragment, private val kind: Int) : Observer<Any?> {
    override fun onChanged(it: Any?) {
        when (kind) {
            0 -> {
                val accountDetails = it as ArrayList<VpaBankAccount>?
                if(accountDetails != null) {
                    Utility.saveBankAccounts(accountDetails, fragment.requireActivity())
                    val date: String = Utility.formatCurrentDate("yyyy-MM-dd")
                    Utility.putPrefString(
                        fragment.requireActivity(),
                        "last_fetchApi_call_date",
                        date
                    )
                    MainActivity.vpaBankAccounts = accountDetails
                }
            }
            else -> {
                val message = it as String
                Toast.makeText(fragment.activity, message, Toast.LENGTH_LONG).show()
            }
        }
    }

}
