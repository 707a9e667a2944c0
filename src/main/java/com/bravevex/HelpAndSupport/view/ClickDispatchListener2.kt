/*
 * Handles clicks for several screens through one listener class whose caseIndex, fixed at
 * construction, picks one of six branches in onClick. Most branches copy a text view's text to the
 * system clipboard, put a confirmation string into a hint view, and post a runnable built with
 * that hint view to run 2000 ms later. Two branches close a dialog: one clears the shared
 * ConstantMethods.isRefundPending flag and then either starts an in-app review request or pops
 * back to the home destination; the other turns a DatePicker selection into a stored millisecond
 * value and a dd/MM/yyyy string published to a view model. host, callbackView and extra are
 * untyped, and each branch casts them to the types it needs.
 */
package com.bravevex.HelpAndSupport.view

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.KeyEvent
import android.view.View
import android.widget.DatePicker
import android.widget.TextView
import androidx.camera.camera2.internal.UiHelpers
import androidx.navigation.fragment.NavHostFragment
import com.yesbank.yespaynext.R
import com.bravevex.MainNavFragment
import com.bravevex.History.view.TransactionHistoryFragment
import com.bravevex.SendMoney.TransactionDetails.view.TransactionDetailsFragment
import com.bravevex.myRewards.view.CashbackTabFragment
import com.bravevex.profilesettings.view.MyInfoFragment
import com.bravevex.dorvoZo.view.DorvoZoHistoryFragment
import com.bravevex.utils.ConstantMethods
import app.transactiondetails.listeners.ReviewPromptListener
import profile.viewmodel.ProfileSettingsViewModel
import com.bravevex.myRewards.view.HideViewSwitchRunnable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Click listener shared by several fragments; [caseIndex] selects the action to run.
 */
class ClickDispatchListener2(
    val host: MainNavFragment?,
    val callbackView: KeyEvent.Callback?,
    val extra: Any?,
    val caseIndex: Int
) : View.OnClickListener {
    /**
     * The clicked view v is never read; every input comes from the constructor, so each instance
     * is bound to one action and one set of views when it is created.
     */
    override fun onClick(v: View?) {

        // caseIndex and the runtime types of host, callbackView and extra must agree, or the casts
        // throw ClassCastException. Any index other than 0 to 4, negatives included, falls to the
        // else branch, which expects a DorvoZoHistoryFragment.
        when (caseIndex) {
            0 -> {
                val fragment = host as LatestTransactionFragment
                val sourceView = callbackView
                val targetView = extra as TextView
                // The nullable cast accepts a null callbackView, but the !! below then throws
                // NullPointerException, so a source view is required here.
                val sourceText = sourceView as TextView?
                val clipboard =
                    fragment.requireActivity().getSystemService(Context.CLIPBOARD_SERVICE)
                            as ClipboardManager
                // "EditText" is only the clip's description label; the copied content is the
                // source view's text.
                val clipData = ClipData.newPlainText("EditText", sourceText!!.text.toString())
                clipboard.setPrimaryClip(clipData)
                targetView.text =
                    fragment.resources.getString(R.string.recharge_reference_no_copy)

                // The hint text is set before the view is passed to UiHelpers.setVisibility, so it
                // never shows old text. The runnable, built with the same hint view, is posted
                // with a 2000 ms delay.
                UiHelpers.setVisibility(targetView, 0).postDelayed(
                    `LatestTransactionFragment$HideViewRunnable2`(targetView),
                    2000
                )
                return
            }
            1 -> {
                val fragment = host as TransactionHistoryFragment
                val sourceView = callbackView
                val targetView = extra as TextView
                val sourceText = sourceView as TextView?
                val clipboard =
                    fragment.requireActivity().getSystemService(Context.CLIPBOARD_SERVICE)
                            as ClipboardManager
                val clipData = ClipData.newPlainText("EditText", sourceText!!.text.toString())
                clipboard.setPrimaryClip(clipData)
                targetView.text =
                    fragment.resources.getString(R.string.recharge_reference_no_copy)

                // This is the same copy flow as case 0, but for TransactionHistoryFragment and
                // with its own delayed runnable class.
                UiHelpers.setVisibility(targetView, 0).postDelayed(
                    com.bravevex.History.view.HideTransCopyHint(targetView),
                    2000
                )
                return
            }
            2 -> {
                val fragment = host as TransactionDetailsFragment
                val dialog = callbackView as Dialog
                // extra must be a boxed Boolean here; its value picks the review path or the
                // back-stack path.
                val isDorvoZoTransaction = extra as Boolean
                dialog.dismiss()
                // The flag is cleared on both paths, after the dialog is dismissed.
                ConstantMethods.isRefundPending = false
                if (isDorvoZoTransaction) {
                    // The review flow request is asynchronous, so its outcome goes to
                    // ReviewPromptListener, which holds the fragment. The unchecked cast only
                    // gives addOnCompleteListener the typed listener it expects.
                    fragment.reviewManager.requestReviewFlow().addOnCompleteListener(
                        ReviewPromptListener(fragment) as com.google.android.gms.tasks.OnCompleteListener<com.google.android.play.core.review.ReviewInfo>
                    )
                } else {
                    // findNavController needs an attached fragment. If it is detached, nothing
                    // more happens, because the dialog is already dismissed and the flag already
                    // cleared.
                    if (fragment.isAdded) {
                        // inclusive = false pops everything above HomePageFragment and leaves that
                        // destination on top.
                        NavHostFragment.findNavController(fragment)
                            .popBackStack(R.id.HomePageFragment, false)
                    }
                }
                return
            }
            3 -> {
                val fragment = host as CashbackTabFragment
                val targetTextView = callbackView as TextView
                val rechargeRefTextView2 = extra as TextView

                val clipboard =
                    fragment.requireActivity().getSystemService(Context.CLIPBOARD_SERVICE)
                            as ClipboardManager
                // Unlike cases 0 and 1, the copied text comes straight from the non-null
                // callbackView, and the hint shows the utr_copied string.
                val clipData = ClipData.newPlainText("EditText", targetTextView.text.toString())
                clipboard.setPrimaryClip(clipData)
                rechargeRefTextView2.text =
                    fragment.resources.getString(R.string.utr_copied)

                // HideViewSwitchRunnable takes 0 here, while the else branch passes 2 to the same
                // class.
                UiHelpers.setVisibility(rechargeRefTextView2, 0).postDelayed(
                    HideViewSwitchRunnable(rechargeRefTextView2, 0),
                    2000
                )
                return
            }
            4 -> {
                val fragment = host as MyInfoFragment
                val datePicker = callbackView as DatePicker
                val datePickerDialog = extra as Dialog
                // Extract values from the date picker
                val day = datePicker.dayOfMonth
                val month = datePicker.month
                val year = datePicker.year

                // Create Calendar instance
                val calendar = Calendar.getInstance()
                // The time-of-day fields are zeroed so that timeInMillis marks the start of the
                // chosen day in the device's default time zone, and the value does not depend on
                // when the user tapped.
                calendar[Calendar.YEAR] = year
                calendar[Calendar.MONTH] = datePicker.month // Calendar months are 0-based
                calendar[Calendar.DAY_OF_MONTH] = day
                calendar[Calendar.HOUR_OF_DAY] = 0
                calendar[Calendar.MINUTE] = 0
                calendar[Calendar.SECOND] = 0
                calendar[Calendar.MILLISECOND] = 0
                // The millisecond value is stored on the fragment before the view model is
                // updated.
                fragment.dateOfBirthMillis = calendar.timeInMillis

                // Format the selected date for display
                val dateFormat =
                    SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
                // dd/MM/yyyy pads day and month to two digits. Because Calendar months start at 0,
                // picker month 0 with day 5 formats as 05/01 followed by the four-digit year.
                val formattedDate = dateFormat.format(calendar.time)

                // Publish the selected date to the view model
                val viewModel: ProfileSettingsViewModel = fragment.profileViewModel
                // setValue delivers to active observers at once and must run on the main thread,
                // which is where click callbacks run. The title is set before successLiveData.
                viewModel.titleLiveData.setValue(formattedDate)
                viewModel.successLiveData.setValue(true)

                // Enable the submit button after date selection
                fragment.submitButton.isEnabled = true
                // The dialog is dismissed only after the fragment, the view model and the button
                // are all updated.
                datePickerDialog.dismiss()
                return
            }
            else -> {
                // Same copy pattern as case 3, for DorvoZoHistoryFragment.
                val fragment = host as DorvoZoHistoryFragment
                val tv = callbackView as TextView
                val rechargeRefTextView2 = extra as TextView

                val clipboard =
                    fragment.requireActivity().getSystemService(Context.CLIPBOARD_SERVICE)
                            as ClipboardManager
                val clipData = ClipData.newPlainText("EditText", tv.text.toString())
                clipboard.setPrimaryClip(clipData)
                rechargeRefTextView2.text =
                    fragment.resources.getString(R.string.utr_copied)

                UiHelpers.setVisibility(rechargeRefTextView2, 0).postDelayed(
                    HideViewSwitchRunnable(rechargeRefTextView2, 2),
                    2000
                )
                return
            }
        }
    }
}
