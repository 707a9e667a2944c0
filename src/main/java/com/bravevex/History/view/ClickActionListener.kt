/*
 * Routes a click to one of seven branches chosen by actionType. The branches copy a reference or
 * gift card number to the clipboard with a feedback view, screen and confirm a bank account
 * deletion, hand a picked payee contact back to the screen that asked for it, leave gift voucher
 * details for the coupon categories, or write a picked date into the auto-load form. Each branch
 * casts host, holder and payload to the types it needs, with no check before the casts. State is
 * shared only through the objects passed in: adapter fields, fragment bindings, the clipboard and
 * the static ConstantMethods.isRefundPending flag. The branches with feedback views schedule a
 * follow-up task 2,000 ms later.
 */
package com.bravevex.History.view

import app.accounts.BankAccountAdapter
import app.accounts.DeleteAccountClickListener
import app.accounts.DismissDialogListener
import app.accounts.OptionSelectListener
import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.view.View
import android.view.Window
import android.widget.DatePicker
import android.widget.TextView
import androidx.appcompat.widget.DelayedTaskRunnable
import androidx.camera.camera2.internal.UiHelpers
import androidx.camera.camera2.internal.DialogTextHelpers
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.yesbank.yespaynext.R
import com.bravevex.SendMoney.paymobileno.view.ContactsAdapter
import com.bravevex.SendMoney.payupi.model.ResponseSavePayee
import com.bravevex.commonmodel.VpaBankAccount
import com.bravevex.giftVoucher.view.GiftVoucherDetailsFragment
import com.bravevex.giftcard.model.MyGiftCardModel
import com.bravevex.dorvoZo.view.HideViewRunnable
import com.bravevex.dorvoZo.view.SetAutoLoadFragment
import com.bravevex.dorvoZo.view.DorvoZoHistoryFragment
import com.bravevex.utils.ConstantMethods
import com.bravevex.utils.Utility
import giftcard.ui.HideProgressRunnable
import giftcard.ui.MyGiftCardAdapter

/**
 * One listener serves several screens; actionType selects the branch and fixes the runtime types
 * of host, holder and payload, so a mismatched combination fails with ClassCastException. Any
 * actionType outside 0 to 5 falls to the DorvoZoHistoryFragment copy branch.
 */
class ClickActionListener(
    val actionType: Int,
    val host: Any?,
    val holder: Any?,
    val payload: Any?
) : View.OnClickListener {

    /**
     * The click reads nothing from v and works only from the constructor arguments, so one
     * listener instance repeats the same action on the same objects every time it fires.
     */
    override fun onClick(v: View?) {
        when (actionType) {

            0 -> { // copy reference number (TransactionHistorySearchFragment)
                // In this branch host is the fragment, holder is the TextView whose text is
                // copied, and payload is the TextView that receives the confirmation string.
                val fragment = host as TransactionHistorySearchFragment
                val refView = holder as TextView
                val feedbackView = payload as TextView

                // The clipboard is fetched through requireActivity(), which throws if the fragment
                // is no longer attached when the click arrives.
                val clipboard =
                    fragment.requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

                // The clip label is fixed as "EditText", and the content is the reference view's
                // current text converted to a String.
                val clip = ClipData.newPlainText("EditText", refView.text.toString())
                clipboard.setPrimaryClip(clip)

                // The confirmation string is written again on every click, and then the view
                // returned by UiHelpers.setVisibility posts HideTextViewRunnable2 to run after
                // 2,000 ms.
                feedbackView.text =
                    fragment.resources.getString(R.string.recharge_reference_no_copy)

                UiHelpers.setVisibility(feedbackView, 0).postDelayed(
                    HideTextViewRunnable2(feedbackView),
                    2_000
                )
            }

            1 -> { // delete account
                // The constructor's holder is shadowed here by a cast local of the same name, so
                // from this point holder means the AccountViewHolder.
                val adapter = host as BankAccountAdapter
                val holder = holder as BankAccountAdapter.AccountViewHolder
                val item = payload as VpaBankAccount

                // A row whose default radio is checked is never deleted. CREDIT accounts, matched
                // in any case, get the default-account message and every other type gets the
                // primary-account message; item.account must be non-null, because !! throws
                // otherwise.
                if (holder.defaultRadio.isChecked) {
                    if (item.account!!.type.equals("CREDIT", ignoreCase = true)) {
                        adapter.fragment.deleteErrorText.text =
                            adapter.activity.getString(R.string.you_cannot_delete_your_default_account)
                    } else {
                        adapter.fragment.deleteErrorText.text =
                            adapter.activity.getString(R.string.you_cannot_delete_your_primary_account)
                    }

                    // The error text is set before the delayed DelayedTaskRunnable(adapter, 18) task is posted
                    // 2000 ms later.
                    UiHelpers.setVisibility(adapter.fragment.deleteErrorText, 0).postDelayed(
                        DelayedTaskRunnable(adapter, 18),
                        2_000
                    )
                } else {
                    // This collects every account whose type is not exactly "UPICL", matched
                    // case-sensitively. For example, [UPICL] gives an empty list, [UPICL, SAVINGS]
                    // gives one entry, and an empty account list also gives an empty one.
                    val onlyUpiCl = ArrayList<Any>()
                    for (entry in adapter.accounts!!) {
                        if (entry.account!!.type != "UPICL") {
                            onlyUpiCl.add(entry)
                        }
                    }

                    when {
                        // Deletion is refused with an info dialog only when no non-UPICL account
                        // exists and the tapped row is at adapter position 0. The same situation
                        // at any other position falls through to the branches below.
                        onlyUpiCl.isEmpty() && holder.adapterPosition == 0 -> {
                            ConstantMethods.showConfirmDialog(
                                adapter.activity,
                                adapter.activity.getString(R.string.title_info),
                                adapter.activity.getString(
                                    R.string.your_credit_line_account_cannot_be_deleted_please_add_a_bank_account_before_deleting_your_credit_line_account
                                ),
                                adapter.activity.getString(R.string.okay),
                                null,
                                101,
                                null
                            )
                        }

                        // This case is tested before the generic delete path, so an account whose
                        // dorvoZoLinked equals "yes" in any case never reaches the delete
                        // confirmation.
                        item.account!!.dorvoZoLinked != null &&
                                item.account!!.dorvoZoLinked.equals("yes", ignoreCase = true) -> {

                            val f = adapter.fragment
                            // The dialog is non-cancelable and is shown before its views are
                            // looked up and filled; findViewById works here because setContentView
                            // has already run.
                            val dialog = Dialog(f!!.activity)
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                            dialog.setCancelable(false)
                            dialog.setContentView(R.layout.layout_dbe1)
                            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                            dialog.show()

                            val textTitle = dialog.findViewById<TextView>(R.id.tv_title)
                            val textSub = dialog.findViewById<TextView>(R.id.tv_subtitle)
                            val btnOk = dialog.findViewById<TextView>(R.id.btn_ok)

                            textTitle.setText(R.string.deactivate_upi_lite_to_remove_bank_account)

                            // For type "SOD" the bank name is given an " Overdraft" suffix, so a
                            // bank name X is displayed as "X Overdraft"; any other type shows the
                            // name as it is.
                            var bankName: String = if (item.account!!.type == "SOD") {
                                item.account!!.bankName.toString() + " Overdraft"
                            } else {
                                item.account!!.bankName.toString()
                            }

                            // The display name and the result of
                            // getMaskedAccountNumberForDispay(4) are the two format arguments of
                            // the subtitle string resource.
                            textSub.text = f.resources.getString(
                                R.string.to_remove_your_bank_ac_please_disable_the_upi_lite_account_linked_to_it,
                                bankName,
                                item.account!!.getMaskedAccountNumberForDispay(4)
                            )

                            // The only listener attached in this branch is DismissDialogListener
                            // on the OK button, and nothing in this branch changes the account
                            // list.
                            btnOk.setOnClickListener(DismissDialogListener(dialog))
                        }

                        else -> {
                            val f = adapter.fragment
                            // deletePosition and selectedAccount are written to the fragment
                            // before the dialog opens, and they stay set whichever button is
                            // pressed. DeleteAccountClickListener also receives item directly.
                            f.deletePosition = holder.adapterPosition
                            f.selectedAccount = item

                            val dialog = Dialog(f.activity)
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                            dialog.setCancelable(false)
                            dialog.setContentView(R.layout.delete_popup)
                            dialog.window!!
                                .setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

                            val btnYes = dialog.findViewById<TextView>(R.id.btn_yes)
                            val btnNo = dialog.findViewById<TextView>(R.id.btn_no)

                            // Both listeners receive both buttons and the dialog, and only the yes
                            // listener also receives the account item.
                            btnNo.setOnClickListener(OptionSelectListener(f, btnNo, btnYes, dialog))
                            btnYes.setOnClickListener(
                                DeleteAccountClickListener(f, btnNo, btnYes, dialog, item)
                            )

                            // Unlike the linked-account dialog, this dialog is shown only after
                            // both of its listeners have been attached.
                            dialog.show()
                        }
                    }
                }
            }

            2 -> { // pick a saved payee contact
                // In this branch host is a ContactsAdapter, holder is a ContactViewHolder and
                // payload is the saved payee, with holder again shadowed by the cast.
                val adapter = host as ContactsAdapter
                val holder = holder as ContactsAdapter.ContactViewHolder
                val item = payload as ResponseSavePayee

                // A row whose invite view is visible ignores the click completely.
                if (holder.inviteView.visibility != View.VISIBLE) {
                    when {

                        // A non-null pageTag selects the tagged paths below. A null tag goes to
                        // the final branch, which passes that null pageTag on to prefillContact.
                        adapter.pageTag != null -> {

                            // The gift card and gift voucher tags return the payee through the
                            // previous back stack entry's SavedStateHandle and pop back, skipping
                            // prefillContact, billActivity and the listener.
                            // previousBackStackEntry must exist, because !! throws otherwise.
                            if (adapter.pageTag == "giftCard" || adapter.pageTag == "giftVoucher") {

                                val controller: NavController =
                                    NavHostFragment.findNavController(adapter.contactsHost!!)
                                // The contact, amount and count are stored under the keys
                                // "contactsResponse", "amount" and "count" before controller.popBackStack()
                                // is called.
                                controller.previousBackStackEntry!!.savedStateHandle.set("contactsResponse", item)
                                // "amount" and "count" are not set: no view model in the tree holds them.
                                controller.popBackStack()
                            } else {
                                // Every other tag runs three steps in order: prefill through
                                // contactsHost when it is set, fill billActivity when it is set,
                                // then notify the listener when it is set.
                                adapter.contactsHost?.prefillContact(
                                    item.mobileNumber,
                                    adapter.pageTag
                                )

                                val billActivity = adapter.billActivity
                                if (billActivity != null) {
                                    val mobileNumber = item.mobileNumber
                                    val registeredBankName = item.registeredBankName
                                    // If the Utility.digitsOnly result is longer than ten
                                    // characters, only its last ten are kept, so "919876543210"
                                    // becomes "9876543210". A shorter result is written to the
                                    // field unchanged.
                                    var num = Utility.digitsOnly(mobileNumber)
                                    if (num.length >= 10) {
                                        if (num.length > 10) {
                                            num = num.substring(num.length - 10)
                                        }
                                        if (mobileNumber.startsWith("+91")) {
                                            // result is not used
                                            mobileNumber.substring(3)
                                        }
                                    }
                                    billActivity.paramInputField.setText(num)
                                    billActivity.customerNumber = num
                                    billActivity.customerName = registeredBankName
                                    // When the amount layout is GONE, the proceed button is
                                    // clicked programmatically, so picking a contact moves the
                                    // screen on with no further tap; otherwise the screen waits
                                    // for the user.
                                    if (billActivity.amountLayout.visibility == View.GONE) {
                                        billActivity.proceedButton.performClick()
                                    }
                                }

                                adapter.listener?.onAction(
                                    item.registeredBankName,
                                    item.mobileNumber
                                )
                            }
                        }

                        else -> {
                            // Without a pageTag the order changes: prefill and the listener run
                            // first, and the UPI field is filled only afterwards.
                            val mob = item.mobileNumber
                            adapter.contactsHost?.prefillContact(mob, adapter.pageTag)
                            adapter.listener?.onAction(item.registeredBankName, mob)

                            val upiFrag = adapter.upiFragment
                            if (upiFrag != null) {
                                // The same last-ten-characters rule applies here, but a result
                                // shorter than ten leaves editTextUpi untouched instead of being
                                // written.
                                var num = Utility.digitsOnly(mob)
                                if (num.length >= 10) {
                                    if (num.length > 10) {
                                        num = num.substring(num.length - 10)
                                    }
                                    upiFrag.editTextUpi.setText(num)
                                }
                            }
                        }
                    }
                }
            }

            3 -> { // leave gift voucher details for the coupon categories
                // payload may be null, and only an explicit true sets isRefundPending, so both
                // null and false clear the flag.
                val fragment = host as GiftVoucherDetailsFragment
                val dialog = holder as Dialog
                val refundPending = payload as Boolean?

                dialog.dismiss()
                // The dialog is dismissed in every case, but the flag and the navigation are
                // skipped once the fragment is no longer added.
                if (fragment.isAdded) {
                    // isRefundPending is static, so it is set before navigating and keeps its
                    // value for any later reader.
                    ConstantMethods.isRefundPending = refundPending == true
                    DialogTextHelpers.navigate(
                        NavHostFragment.findNavController(fragment),
                        R.id.action_GiftVoucherDetailsFragment_to_couponCategoryFragment,
                        null
                    )
                }
            }

            4 -> { // copy gift card number
                val adapter = host as MyGiftCardAdapter
                val holder = holder as MyGiftCardAdapter.MyGiftCardViewHolder
                val card = payload as MyGiftCardModel

                // The clipboard comes from the row view's context, so this branch needs only the
                // adapter and the holder.
                val ctx = holder.itemView.context
                val clipboard =
                    ctx.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // The clip is labelled "Gift Card" and holds card.cardNumber.
                val clip = ClipData.newPlainText("Gift Card", card.cardNumber)
                clipboard.setPrimaryClip(clip)

                // The subtitle is made visible directly. Handler() binds to the calling thread's
                // looper, here the thread delivering the click, and runs HideProgressRunnable with
                // the adapter after 2,000 ms.
                adapter.fragment.binding.subtitleText.visibility = View.VISIBLE
                Handler()
                    .postDelayed(HideProgressRunnable(adapter), 2_000)
            }

            5 -> { // apply the picked date as dd/MM/yyyy
                // The argument roles shift in this branch: host is the DatePicker, holder is the
                // SetAutoLoadFragment, and payload is the dialog holding the picker.
                val datePicker = host as DatePicker
                val fragment = holder as SetAutoLoadFragment
                val cal = payload as Dialog

                @Suppress("DEPRECATION")
                run {
                    val day = datePicker.dayOfMonth
                    // Values below 10 go through DialogTextHelpers.concat with "0", and values from 10 upward use
                    // toString directly.
                    val dayStr = if (day < 10) DialogTextHelpers.concat("0", day) else day.toString()

                    // DatePicker months count from 0, so adding 1 gives the calendar month: index
                    // 0 becomes 1, padded to "01", and index 11 becomes "12".
                    val month = datePicker.month + 1
                    val monthStr = if (month < 10) DialogTextHelpers.concat("0", month) else month.toString()

                    val year = datePicker.year
                    // The text is assembled as day/month/year, so day 7 with month index 2 gives
                    // "07/03/" followed by the four-digit year.
                    fragment.binding
                        .sixthText
                        .text = "$dayStr/$monthStr/$year"

                    // The dialog is dismissed before updateProceedButton runs, so the refresh
                    // already sees the new text in sixthText.
                    cal.dismiss()
                    fragment.updateProceedButton()
                }
            }

            else -> { // copy reference number (DorvoZoHistoryFragment)
                // This follows the same copy flow as branch 0, but uses DorvoZoHistoryFragment and
                // posts a HideViewRunnable built with the placeholder and 1. Every actionType
                // outside 0 to 5 arrives here.
                val fragment = host as DorvoZoHistoryFragment
                val key = holder as TextView
                val placeholder = payload as TextView

                val clipboard =
                    fragment.requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

                val clip = ClipData.newPlainText("EditText", key.text.toString())
                clipboard.setPrimaryClip(clip)

                placeholder.text =
                    fragment.resources.getString(R.string.recharge_reference_no_copy)

                UiHelpers.setVisibility(placeholder, 0).postDelayed(
                    HideViewRunnable(placeholder, 1),
                    2_000
                )
            }
        }
    }
}
