/*
 * Copies the UPI ID shown in one TextView to the clipboard and shows a confirmation TextView for
 * 2000 ms. Both modes copy the same text under the label "EditText". Mode 0 sets the confirmation
 * text from a resource and shows it through UiHelpers, which returns the view whose postDelayed
 * schedules the hide. Any other mode makes the view visible with the text it already has and
 * schedules the hide with a Handler.
 */
package com.bravevex.dorvoZo.view

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Handler
import android.view.View
import android.widget.TextView
import androidx.camera.camera2.internal.UiHelpers
import com.yesbank.yespaynext.R

class UpiIdCopyClickListener(
    val fragment: DorvoZoHistoryFragment,
    val txtViewIvFundsUpiId: TextView,
    val txtViewUpiCopiedToClip: TextView,
    val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            0 ->{
                val fragment = fragment
                val txtViewIvFundsUpiId = txtViewIvFundsUpiId
                val txtViewUpiCopiedToClip = txtViewUpiCopiedToClip
                // The clipboard service comes from the activity, so requireActivity throws if the
                // fragment is not attached.
                val clipboard = fragment.requireActivity()
                    .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText(
                    "EditText",
                    txtViewIvFundsUpiId.text.toString()
                )
                clipboard.setPrimaryClip(clip)

                // Only mode 0 overwrites the confirmation text; the other mode relies on text the
                // layout already holds.
                txtViewUpiCopiedToClip.setText(
                    fragment.resources.getString(
                        R.string.upi_id_copied_to_clipboard
                    )
                )
                // Each tap schedules its own hide, so after quick repeat taps the first hide can
                // end the message less than 2000 ms after the last tap.
                UiHelpers.setVisibility(txtViewUpiCopiedToClip, 0).postDelayed(
                    {
                        txtViewUpiCopiedToClip.visibility = View.GONE
                    }, 2000
                )
            }

            else ->{
                val fragment = fragment
                val txtViewIvFundsUpiId = txtViewIvFundsUpiId
                val txtViewUpiCopiedToClip = txtViewUpiCopiedToClip
                val clipboard = fragment.requireActivity()
                    .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText(
                    "EditText",
                    txtViewIvFundsUpiId.text.toString()
                )
                clipboard.setPrimaryClip(clip)
                txtViewUpiCopiedToClip.visibility = View.VISIBLE
                // Handler() with no arguments posts to the looper of the thread making the call,
                // which is the main thread inside onClick.
                Handler().postDelayed(
                    {
                        txtViewUpiCopiedToClip.visibility = View.GONE
                    }, 2000
                )
            }

        }

    }
}
