/*
 * Sends every click on a view to one of nine handlers, chosen by the integer given at
 * construction; the two untyped constructor values carry the adapter, fragment, dialog or data
 * item that handler needs. The handlers open a biller's bill screen or load the Taltazo list, add
 * a tip to an entered payment amount, pass on voucher and category picks, show a date picker, pick
 * a location, send referral invites, close dialogs and re-run a filtered history fetch. Each click
 * reads and changes state held on the objects it was given, while the listener itself stores only
 * its three constructor values.
 */
package com.bravevex.Billpayments.ElectricityBills.view

import app.imagepicker.click.LocationListAdapter
import android.app.Dialog
import android.view.View
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.datepicker.MaterialDatePicker
import com.yesbank.yespaynext.R
import com.bravevex.Billpayments.ElectricityBills.model.BillersListResponse
import com.bravevex.Billpayments.ElectricityBills.model.LocationList
import com.bravevex.OnBoardingFlow.homepage.view.HomePageFragment
import com.bravevex.SendMoney.UpiPayAmount.model.ResponseSendMoney
import com.bravevex.SendMoney.UpiPayAmount.view.UpiPayAmountFragment
import com.bravevex.commonmodel.OverlayModel
import com.bravevex.giftVoucher.model.VoucherCategoryModel
import com.bravevex.giftVoucher.view.MyVoucherAdapter
import com.bravevex.giftVoucher.view.VoucherCategoryAdapter
import com.bravevex.myRewards.view.MyRewardsHome
import com.bravevex.referral.model.ReferralsModel
import com.bravevex.referral.view.ReferralListAdapter
import com.bravevex.dorvoZo.view.ActivateDorvoZoFragment
import com.bravevex.utils.ConstantMethods
import com.bravevex.utils.OverlayPagerAdapter
import com.bravevex.utils.Utility
import com.bravevex.yesbankTaltazo.view.TaltaZoHistoryFragment
import java.util.Locale

// Shared click listener; actionId selects which screen's handler runs on first and second.
class SwitchClickListener(val actionId: Int, val first: Any, val second: Any) : View.OnClickListener {
    /**
     * Each branch casts first and second to the types that actionId implies, so a mismatched pair throws
     * ClassCastException. Branches 4, 6 and the default take their two arguments in a different
     * order from the others.
     */
    override fun onClick(v: View) {
        // Any actionId outside 0 to 8, negatives included, falls through to the TaltaZo history
        // filter branch.
        when (actionId) {
            0 -> {
                val adapter: TopBillerAdapter = first as TopBillerAdapter
                val item: BillersListResponse = second as BillersListResponse

                val blrCustomerParams = item.getBlrCustomerParams()
                if (item.getBlrName() != null) {
                    val categoryName = item.getBlrCategoryName().lowercase(Locale.getDefault())
                    // The category is matched without regard to case by lowercasing both sides in
                    // the default locale, but "Yes Bank" must match the biller name exactly, case
                    // included.
                    if (categoryName.contains("TALTAZO".lowercase(Locale.getDefault())) &&
                        item.getBlrName().contains("Yes Bank")
                    ) {
                        // Yes Bank Taltazo billers load the Taltazo list instead of navigating,
                        // and the return keeps the navigation below from also running; a null
                        // adapter activity throws here.
                        val activity = adapter.activity!!
                        activity.viewModel.fetchTaltazoList(activity.requireContext())
                        return
                    }
                }

                // All other billers go to the bill-details screen, carrying the biller's customer
                // params, the adapter's category name and source tag, and the item itself.
                val activity = adapter.activity!!
                val navController = NavHostFragment.findNavController(activity)
                navController.navigate(
                    RecentlyPaidFetchBillDetailsAction(
                        blrCustomerParams,
                        adapter.catName,
                        adapter.sourceTag,
                        item
                    )
                )
            }
            1 -> {
                val adapter: UpiPayAmountFragment = first as UpiPayAmountFragment
                val dialog: Dialog = second as Dialog

                // The new amount is the current amount minus any tip already shown, plus the new
                // tip. For example, an amount of 500 with a visible tip label that parses to 20
                // gives 480, and a new tip of 30 makes 510.
                val amount = UpiPayAmountFragment.parseAmountText(adapter.amountEditText)
                var tipAdjust = 0.0

                // A hidden tip label means no tip has been added yet, so the whole entered amount
                // is the base.
                if (adapter.tipAddedIcon.visibility == View.VISIBLE) {
                    val existingTip = UpiPayAmountFragment.parseAmountText(adapter.tipAddedIcon)
                    tipAdjust = amount - existingTip
                } else {
                    tipAdjust = amount
                }

                val newTip = UpiPayAmountFragment.parseAmountText(adapter.tipEditText)
                val finalAmount = tipAdjust + newTip

                adapter.amountEditText.setText(Utility.formatAmount(finalAmount.toString()))
                // Moves the cursor to the end of the reformatted text so that further typing
                // appends.
                adapter.amountEditText.setSelection(adapter.amountEditText.text.length)

                dialog.dismiss()

                adapter.addTipView.visibility = View.GONE
                adapter.tipAddedIcon.visibility = View.VISIBLE
                // The label is rebuilt from the tip field's text, so a later click subtracts this
                // tip from the amount again.
                adapter.tipAddedIcon.text =
                    ConstantMethods.currencySymbol + adapter.tipEditText.text.toString() + " tipped"

                // The tip is stored as the raw entered text, not as the parsed number.
                adapter.payViewModel.tipAmount = adapter.tipEditText.text.toString()
                adapter.openCalendarNav()
            }
            2 -> {
                val adapter: VoucherCategoryAdapter = first as VoucherCategoryAdapter
                val item: VoucherCategoryModel = second as VoucherCategoryModel

                // Voucher category picks, like voucher picks in the next branch, are handed
                // straight to the adapter's listener.
                adapter.listener.onCategorySelected(item)
            }
            3 -> {
                val adapter: MyVoucherAdapter = first as MyVoucherAdapter
                val item: ResponseSendMoney = second as ResponseSendMoney

                adapter.listener.onVoucherSelected(item)
            }

            4 -> {
                val picker: MaterialDatePicker<*> = first as MaterialDatePicker<*>
                val fragment: MyRewardsHome = second as MyRewardsHome

                // Checking isAdded stops a second show of the same picker instance, for example on
                // a quick double tap.
                if (!picker.isAdded) {
                    picker.show(fragment.childFragmentManager, "MATERIAL_DATE_PICKER")
                }
            }
            5 -> {
                val adapter: LocationListAdapter = first as LocationListAdapter
                val pos: LocationList = second as LocationList

                // Picking the location that is already selected does nothing. A new pick records
                // its id before telling the fragment, then redraws the whole list so the old and
                // new selection both refresh.
                if (pos.id != adapter.selectedId) {
                    adapter.selectedId = pos.id
                    adapter.fragment.onStateSelected(pos)
                    adapter.notifyDataSetChanged()
                }
            }

            6 -> {
                val item: ReferralsModel = first as ReferralsModel
                val adapter: ReferralListAdapter = second as ReferralListAdapter
                // With no referee name the invite goes out with a null name; if the mobile number
                // or the host is null, nothing is sent.
                if (item.refereeName.isNullOrEmpty()) {
                    item.refereeMobileNumber?.let {
                        adapter.host?.sendReferralInvite(
                            it,
                            null
                        )
                    }
                } else {
                    // With a name, the invite needs both the mobile number and the name to be
                    // non-null.
                    item.refereeMobileNumber
                        ?.let { item.refereeName?.let { it1 -> adapter.host?.sendReferralInvite(it, it1) } }
                }
            }
            7 -> {
                val dialog = first as Dialog
                val fragment = second as ActivateDorvoZoFragment

                // The dialog closes before the top-up screen opens.
                dialog.dismiss()
                fragment.openTopUp()
            }
            8 -> {
                val adapter: OverlayPagerAdapter = first as OverlayPagerAdapter
                val model: OverlayModel = second as OverlayModel

                // The overlay adapter's listener must be a HomePageFragment, or this cast throws.
                val fragment = adapter.listener as HomePageFragment

                // The home page's pending dialog is dismissed only if it exists and is showing.
                if (fragment.pendingDialog != null && fragment.pendingDialog!!.isShowing) {
                    fragment.pendingDialog!!.dismiss()
                }
            }
            else -> {
                val fragment: TaltaZoHistoryFragment = first as TaltaZoHistoryFragment
                val dialog: Dialog = second as Dialog

                // An index above -1 means a filter was chosen, so the current list is emptied
                // before the new fetch.
                if (fragment.selectedFilterIndex > -1) {
                    fragment.transactionList.clear()
                    fragment.binding.thirdImage.visibility = View.GONE
                }

                if (fragment.selectedEntryTypes.isNotEmpty()) {
                    fragment.binding.eighthText.visibility = View.VISIBLE
                    // The badge shows how many transaction categories are marked selected, which
                    // the code does not tie to the size of selectedEntryTypes.
                    fragment.binding.eighthText.text = "" + fragment.transCategoriesModels.count { it.isSelected }
                    fragment.binding.fifthText.setTextColor(fragment.requireActivity().getColor(R.color.purple_500))
                    fragment.binding.secondContainer.background = fragment.requireActivity().getDrawable(R.drawable.blue_background)
                    fragment.binding.thirdImage.visibility = View.GONE
                } else {
                    // With no entry types selected, the badge ends up hidden and the styling
                    // returns to its default.
                    fragment.binding.eighthText.visibility = View.VISIBLE
                    fragment.binding.eighthText.visibility = View.GONE
                    fragment.binding.thirdImage.visibility = View.VISIBLE
                    fragment.binding.fifthText.setTextColor(fragment.requireActivity().getColor(R.color.textcolor))
                    fragment.binding.secondContainer.background =
                        ContextCompat.getDrawable(fragment.requireActivity(), R.drawable.category_lite_bg)
                }

                // Paging restarts from page 0, and hasMorePages is cleared before the fresh fetch.
                fragment.pageNumber = 0
                fragment.hasMorePages = false
                fragment.fetchTransactions(0, "")

                dialog.dismiss()
            }
        }
    }
}
