/*
 * Turns a tap in the wallet-history dialog into navigation to the auto-load setup screen, carrying
 * whether this is a first top-up and the fragment's current balance.
 */
package com.bravevex.dorvoZo.view

import android.app.Dialog
import android.view.View
import androidx.navigation.fragment.findNavController
import com.bravevex.dorvoZo.model.AutoLiteTopUpData
import com.bravevex.utils.Utility

class AutoLiteTopUpClickListener(
    val dialog: Dialog,
    val fragment: DorvoZoHistoryFragment,
    val enabled: Boolean,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val dialog = dialog
        val fragment = fragment
        val enabled = enabled
        // The dialog is dismissed before navigating, so it does not stay attached once the history
        // fragment leaves the screen.
        dialog.dismiss()
        val direction = DorvoZoHistoryToSetAutoLoadDirections(
            AutoLiteTopUpData(
                isInitialTopUp = enabled,
                walletBalance = fragment.dorvoZoBalance
            )
        )
        Utility.navigateSafely(fragment.findNavController(), direction)
    }
}
