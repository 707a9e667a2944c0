/*
 * Copies the text of a source TextView to the system clipboard when clicked, and uses a second
 * TextView as a brief hint. caseIndex picks one of four branches, and each branch expects a
 * different fragment type as host. Branches 0 to 2 set the hint's text, pass the hint through
 * UiHelpers.setVisibility and post HideViewRunnable(targetView, 0) with a 2000 ms delay. The final
 * branch leaves the hint text unchanged, sets the hint to View.VISIBLE and posts the same runnable
 * through a new Handler.
 */
package com.bravevex.HelpAndSupport.view

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Handler
import android.view.View
import android.widget.TextView
import androidx.camera.camera2.internal.UiHelpers
import com.yesbank.yespaynext.R
import com.bravevex.MainNavFragment
import com.bravevex.History.view.TransactionHistoryFragment
import com.bravevex.History.view.TransactionHistorySearchFragment
import com.bravevex.myRewards.view.CashbackTabFragment
import com.bravevex.myRewards.view.HideViewRunnable

/**
 * Copies the text of [sourceView] to the clipboard and briefly shows [targetView] as a hint.
 */
class CopyClickListener(
    val host: MainNavFragment?,
    val sourceView: TextView?,
    val targetView: TextView?,
    val caseIndex: Int
) : View.OnClickListener {
    /**
     * The clicked view is ignored. host must match caseIndex (LatestTransactionFragment,
     * TransactionHistoryFragment, TransactionHistorySearchFragment, or CashbackTabFragment for any
     * other index), or the cast throws ClassCastException.
     */
    override fun onClick(v: View?) {
        when (caseIndex) {
            0 -> {
                val fragment = host as LatestTransactionFragment
                  // These locals shadow the nullable properties. The !! operators below throw
                  // NullPointerException if either view was passed as null.
                  val sourceView = this.sourceView
                  val targetView = this.targetView

                  val clipboard =
                      fragment.requireActivity().getSystemService(Context.CLIPBOARD_SERVICE)
                              as ClipboardManager
                  // The clip label "EditText" is only a description; the pasted content is the
                  // source view's text.
                  val clipData = ClipData.newPlainText("EditText", sourceView!!.text.toString())
                  clipboard.setPrimaryClip(clipData)
                  // Cases 0 and 1 both show the yes_pay_next_reference_No_copy string as the hint
                  // text.
                  targetView!!.text =
                      fragment.resources.getString(R.string.yes_pay_next_reference_No_copy)

                  // The runnable is posted 2000 ms after the hint is handed to
                  // UiHelpers.setVisibility, with the same arguments in every branch.
                  UiHelpers.setVisibility(targetView, 0).postDelayed(
                      HideViewRunnable(targetView, 0),
                      2000
                  )
                return
            }
            1 -> {
                val fragment = host as TransactionHistoryFragment
                  val sourceView = this.sourceView
                  val targetView = this.targetView

                  val clipboard =
                      fragment.requireActivity().getSystemService(Context.CLIPBOARD_SERVICE)
                              as ClipboardManager
                  val clipData = ClipData.newPlainText("EditText", sourceView!!.text.toString())
                  clipboard.setPrimaryClip(clipData)
                  targetView!!.text =
                      fragment.resources.getString(R.string.yes_pay_next_reference_No_copy)

                  UiHelpers.setVisibility(targetView, 0).postDelayed(
                      HideViewRunnable(targetView, 0),
                      2000
                  )
                return
            }
            2 -> {
                val fragment = host as TransactionHistorySearchFragment
                  val sourceView = this.sourceView
                  val targetView = this.targetView

                  val clipboard =
                      fragment.requireActivity().getSystemService(Context.CLIPBOARD_SERVICE)
                              as ClipboardManager
                  val clipData = ClipData.newPlainText("EditText", sourceView!!.text.toString())
                  clipboard.setPrimaryClip(clipData)
                  // This branch differs from 0 and 1 only in the hint text, which is
                  // upi_id_copied_to_clipboard.
                  targetView!!.text =
                      fragment.resources.getString(R.string.upi_id_copied_to_clipboard)

                  UiHelpers.setVisibility(targetView, 0).postDelayed(
                      HideViewRunnable(targetView, 0),
                      2000
                  )
                return
            }
            else -> {
                val fragment = host as CashbackTabFragment
                  val sourceView = this.sourceView
                  val targetView = this.targetView
                  val clipboard =
                      fragment.requireActivity().getSystemService(Context.CLIPBOARD_SERVICE)
                              as ClipboardManager
                  val clipData = ClipData.newPlainText(
                      "EditText", sourceView!!.text.toString()
                  )
                  clipboard.setPrimaryClip(clipData)
                  // This branch does not change the hint text; it keeps whatever text the view
                  // already holds and only makes it visible.
                  targetView!!.visibility = View.VISIBLE

                  // A Handler created with no arguments binds to the calling thread's Looper. For
                  // a click callback that is the main thread, so the runnable runs on the UI
                  // thread after 2000 ms.
                  Handler().postDelayed(
                      HideViewRunnable(targetView, 0),
                      2000
                  )
                return
            }
        }
    }
}
