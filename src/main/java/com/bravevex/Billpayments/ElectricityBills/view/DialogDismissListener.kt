/*
 * Dismisses the given dialog on click. Every action value, 0 to 4 or any other, reaches the same
 * dismiss call, so action never changes the outcome.
 */
package com.bravevex.Billpayments.ElectricityBills.view

import android.app.Dialog
import android.view.View

class DialogDismissListener(private val dialog: Dialog, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> dialog.dismiss()
            1 -> dialog.dismiss()
            2 -> dialog.dismiss()
            3 -> dialog.dismiss()
            4 -> dialog.dismiss()
            else -> dialog.dismiss()
        }
    }
}
