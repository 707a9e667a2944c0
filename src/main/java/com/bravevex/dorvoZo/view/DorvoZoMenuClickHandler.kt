/*
 * Routes two clicks on the history screen. The action button either opens the fragment's options
 * dialog or navigates to a pay-amount, add-bank or add-money step. The overflow button shows a
 * popup menu whose item clicks go to a MergedContactMenuCallbacks built with the fragment. The
 * action button's path depends on the button's current text, the static
 * MainActivity.vpaBankAccounts list, the selected account's supported versions and the balance
 * measured against the load limit in MainActivity.loginPasscodeResponse.
 */
package com.bravevex.dorvoZo.view

import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.PopupMenu
import com.yesbank.yespaynext.R
import com.bravevex.MainActivity
import com.bravevex.SendMoney.payupi.model.ResponseSavePayee
import com.bravevex.utils.ConstantMethods
import com.bravevex.utils.Utility
import viewutils.ViewFinder

/**
 * Click listener for [DorvoZoHistoryFragment]. Action 0 handles the top-up / reactivate
 * button, any other action opens the overflow popup menu.
 */
class DorvoZoMenuClickHandler(
    private val fragment: DorvoZoHistoryFragment,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
        // isLite is true only when the button text equals the reactivate_upi_lite string.
        val isLite = fragment.binding.actionText.text.toString() == fragment.getString(R.string.reactivate_upi_lite)
        val banks = MainActivity.vpaBankAccounts
        // Whether any linked account supports UPI Lite (spec version 2.24)
        val hasUpiAccount = banks?.any { acc ->
            acc.account.versionsSupportedCSV?.contains("2.24") == true
        } == true
        if (isLite) {
            val data = ResponseSavePayee().apply {
                this.payeeType = "dorvoZo"
                // The string "true" in isLiteInitialTopUp gives Top up; any other value, including
                // a null account, gives Initial Top up.
                this.nickName = if (fragment.selectedAccount.account?.isLiteInitialTopUp == "true") "Top up" else "Initial Top up"
            }
            if (hasUpiAccount) {
                fragment.showOptionsDialog(true)
            } else {
                // With no account supporting 2.24, a non-empty list leads to the pay-amount screen
                // with data, and a null or empty list leads to the add-bank screen.
                val navAction = if (!banks.isNullOrEmpty())
                    ActionDorvoZoHistoryFragmentToUpiPayAmountFragment(data)
                else {
            ConstantMethods.lastMessage
            ActionDorvoZoHistoryFragmentToDorvoZoAddBank()
                }
                ViewFinder.findNavController(fragment).navigate(navAction)
            }
        } else {
            val maxLoad = Utility.parseDoubleSafe(MainActivity.loginPasscodeResponse.parameters.max_WALLET_LOAD_AMOUNT)
            val dorvoZoBalance = Utility.parseDoubleSafe(fragment.dorvoZoBalance)
            val hasUpiAccountForLite = fragment.selectedAccount.account
                ?.versionsSupportedCSV?.contains("2.24") == true
            // Subtracting 1 leaves a margin: with maxLoad 2000, a balance of 1999 opens the dialog
            // but 1999.5 goes to the add-money screen, as does any account without 2.24.
            if (hasUpiAccountForLite && dorvoZoBalance <= (maxLoad - 1)) {
                fragment.showOptionsDialog(false)
            } else {
                fragment.openAddMoneyScreen()
            }
        }
            }
            else -> {
                val activity = fragment.requireActivity()
                // The popup is anchored on menuAnchor and uses the PopupMenu style.
                val popup = PopupMenu(activity, fragment.binding.menuAnchor, R.style.PopupMenu)
                popup.menuInflater
                    .inflate(R.menu.popup_menu_lite, popup.menu)

                popup.setOnMenuItemClickListener(androidx.camera.camera2.internal.MergedContactMenuCallbacks(fragment, 15))

                // Gravity.END lines the popup up with the anchor's end edge.
                popup.gravity = Gravity.END
                popup.setForceShowIcon(true) // Show icons
                popup.show()
            }
        }
    }
}
