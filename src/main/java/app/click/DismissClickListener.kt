/*
 * Dismisses the held dialog on any click. Every kind value, whether inside or outside 0 to 3, runs
 * the same dismiss call, and the clicked view is not read.
 */
package app.click

import android.app.Dialog
import android.view.View

class DismissClickListener(private val dialog: Dialog, private val kind: Int) : View.OnClickListener {
        override fun onClick(p0: View?) {
            val dialog = dialog
            val value = kind
            when (value) {
                0 -> {
                    dialog.dismiss()
                }
                1 -> {
                    dialog.dismiss()
                }
                2 -> {
                    dialog.dismiss()
                }
                3 -> {
                    dialog.dismiss()
                }
                else -> {
                    dialog.dismiss()
                }
            }
        }
    }
