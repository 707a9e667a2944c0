/*
 * Handles the two buttons of a history dialog, with mode choosing the action; both paths dismiss
 * the dialog first.
 */
package com.bravevex.dorvoZo.view

import android.app.Dialog
import android.view.View
import androidx.navigation.fragment.findNavController
import com.yesbank.yespaynext.R

class HistoryDialogClickListener(
    val dialog: Dialog,
    val fragment: DorvoZoHistoryFragment,
    val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            0 ->{
                val dialog = dialog
                val fragment = fragment
                dialog.dismiss()
                // Mode 0 continues to the add-money screen that the fragment opens.
                fragment.openAddMoneyScreen()
            }

            else ->{
                val dialog = dialog
                val fragment = fragment
                dialog.dismiss()
                val navController = fragment.findNavController()
                // Passing false keeps HomePageFragment on the back stack and pops only the screens
                // above it.
                navController.popBackStack(R.id.HomePageFragment, false)
            }

        }

    }
}
