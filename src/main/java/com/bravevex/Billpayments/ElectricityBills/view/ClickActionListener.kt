/*
 * Handles clicks for several screens through one View.OnClickListener, choosing the branch by the
 * integer given at construction. The branches cover opening the app's system settings,
 * help-category navigation, applying or removing coins on a recharge card, copying text to the
 * clipboard, showing a date picker, and applying or resetting transaction-history filters. target
 * and extra arrive untyped and are cast inside each branch. The listener keeps no state between
 * clicks: everything it reads or changes lives in the fragments, adapters, bindings and dialogs it
 * was given.
 */
package com.bravevex.Billpayments.ElectricityBills.view

import android.app.Activity
import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import app.databinding.CoinsCardBinding
import com.google.android.material.datepicker.MaterialDatePicker
import com.yesbank.yespaynext.R
import com.bravevex.HelpAndSupport.model.CategoriesModel
import com.bravevex.HelpAndSupport.model.HelpSupportResponse
import com.bravevex.HelpAndSupport.view.CategoryAdapter
import com.bravevex.HelpAndSupport.view.HelpAndSupportRad2ToRad3Action
import com.bravevex.History.model.TransCategoriesModel
import com.bravevex.MobileRecharge.view.RechargeChatFragment
import com.bravevex.SendMoney.TransactionDetails.view.TransactionDetailsFragment
import com.bravevex.dorvoZo.view.DorvoZoHistoryFragment
import com.bravevex.utils.ConstantMethods
import com.bravevex.utils.Utility
import com.bravevex.yesbankTaltazo.view.TaltaZoHistoryFragment
import viewutils.ViewFinder
import upi.settings.CreditLineVpaAdapter

/**
 * action picks the branch and fixes what target and extra must be. A mismatched pair throws
 * ClassCastException on click. Any value outside 0–6 takes the TaltaZo reset branch.
 */
class ClickActionListener(
    private val action: Int,
    private val target: Any?,
    private val extra: Any?
) : View.OnClickListener {

    /**
     * v is read only by the action 4 branch, which needs it non-null to reach a Context; the other
     * branches get their context from target.
     */
    override fun onClick(v: View?) {
        when (action) {
            // target is the Activity and extra the dialog. This opens the system app-details screen
            // for this package, then closes the dialog.
            0 -> {
                val activity = target as Activity
                val dialog = extra as Dialog
                val intent = Intent().apply {
                    action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    data = Uri.fromParts("package", activity.packageName, null)
                }
                activity.startActivity(intent)
                dialog.dismiss()
            }

            // target is the CategoryAdapter and extra the tapped category. Navigation carries the
            // category and the fragment's support response.
            1 -> {
                val adapter = target as CategoryAdapter
                val category = extra as CategoriesModel
                val fragment = adapter.fragment
                val navController = NavHostFragment.findNavController(fragment)
                val supportResponse: HelpSupportResponse = fragment.supportResponse
                navController.navigate(
                    HelpAndSupportRad2ToRad3Action(
                        category.category,
                        supportResponse
                    )
                )
            }

            // target is the RechargeChatFragment and extra the coins card binding. The button's
            // own label is the only toggle state: when it reads the apply string the coins are
            // applied, otherwise they are removed, so two taps starting from Apply bring the card
            // back to Apply.
            2 -> {
                val fragment = target as RechargeChatFragment
                val binding = extra as CoinsCardBinding
                if (binding.btnApplyRemove.text.toString() == fragment.getString(R.string.apply)) {
                    binding.btnApplyRemove.text = fragment.getString(R.string.remove)
                    binding.llCouponDiscount.visibility = View.VISIBLE
                    binding.confetti.visibility = View.VISIBLE
                    binding.confetti.playAnimation()
                    binding.icApplied.visibility = View.VISIBLE
                    binding.icDivider.visibility = View.VISIBLE
                    binding.llTotalPayableAmount.visibility = View.VISIBLE
                    binding.tvRemainingCoins.text = fragment.getString(R.string.remaining_coins)
                    // The bill amount is read from the fragment's amount at the moment of the tap
                    // rather than being stored on the listener.
                    val billAmount = Utility.parseDoubleSafe(fragment.amount)
                    ViewFinder.showCoinBalance(
                        billAmount,
                        binding.tvCoins,
                        binding.tvCouponDiscountAmt,
                        binding.tvPayableAmt
                    )
                } else {
                    binding.btnApplyRemove.text = fragment.getString(R.string.apply)
                    binding.llCouponDiscount.visibility = View.GONE
                    binding.confetti.visibility = View.GONE
                    binding.confetti.cancelAnimation()
                    binding.icApplied.visibility = View.GONE
                    binding.icDivider.visibility = View.GONE
                    binding.llTotalPayableAmount.visibility = View.GONE
                    binding.tvRemainingCoins.text = fragment.getString(R.string.available_coins)
                    // On removal, the coin count shows the available coins from the shared
                    // ConstantMethods.redemptionResponse, parsed and reformatted, instead of the
                    // figure set while applying.
                    binding.tvCoins.text = Utility.formatDecimal(
                        Utility.parseDoubleSafe(ConstantMethods.redemptionResponse.availableCoins)
                    )
                }
            }

            // target is the TransactionDetailsFragment and extra the TextView whose current text
            // is copied under the label EditText. The fragment must be attached, since
            // requireActivity and requireContext throw otherwise.
            3 -> {
                val fragment = target as TransactionDetailsFragment
                val textView = extra as TextView
                val clipboard = fragment.requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("EditText", textView.text.toString())
                clipboard.setPrimaryClip(clip)
                Utility.showToast(
                    fragment.requireContext(),
                    fragment.resources.getString(R.string.yes_pay_next_reference_No_copy),
                    fragment.getString(R.string.roboto_normal)
                )
            }

            // target is the CreditLineVpaAdapter and extra one of its view holders. The holder's
            // VPA text is copied, and the toast uses the adapter's context.
            4 -> {
                val adapter = target as CreditLineVpaAdapter
                val holder = extra as CreditLineVpaAdapter.CreditLineVpaViewHolder
                val clipboard = v!!.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("Credit Line VPA", holder.vpaText.text.toString())
                clipboard.setPrimaryClip(clip)
                Utility.showToast(
                    adapter.context,
                    adapter.context.getString(R.string.upi_id_copied_to_clipboard),
                    adapter.context.getString(R.string.roboto_normal)
                )
            }

            // target is the date picker and extra the DorvoZoHistoryFragment. The isAdded check
            // skips show while the picker is already added, so repeated taps do not add it to the
            // child fragment manager a second time.
            5 -> {
                val picker = target as MaterialDatePicker<*>
                val fragment = extra as DorvoZoHistoryFragment
                if (!picker.isAdded) {
                    picker.show(fragment.childFragmentManager, "MATERIAL_DATE_PICKER")
                }
            }

            // target is the DorvoZoHistoryFragment and extra the filter dialog. The branch styles
            // the badge and category chip from the chosen filters, then resets paging and fetches
            // with an empty string and false before closing the dialog.
            6 -> {
                val fragment = target as DorvoZoHistoryFragment
                val dialog = extra as Dialog
                val binding = fragment.binding

                // With selectedFilterIndex at -1, the earlier transactions stay in transactionList
                // when the fetch below runs.
                if (fragment.selectedFilterIndex > -1) {
                    fragment.transactionList.clear()
                    binding.clearDateButton.visibility = View.GONE
                }

                if (fragment.transactionTypeFilter.isNotEmpty()) {
                    binding.filterBadge.visibility = View.VISIBLE
                    // Counts the categories marked selected; for example, two selected out of five
                    // gives a badge reading 2.
                    var selectedCount = 0
                    for (i in fragment.getTransCategories().indices) {
                        val item: TransCategoriesModel = fragment.getTransCategories()[i]
                        if (item.isSelected()) {
                            selectedCount++
                        }
                    }
                    binding.filterBadge.text = "${selectedCount}"
                    binding.allCategoryText.setTextColor(fragment.requireActivity().getColor(R.color.purple_500))
                    binding.allCategoryLayout.background = fragment.requireActivity().getDrawable(R.drawable.blue_background)
                    binding.clearDateButton.visibility = View.GONE
                } else {
                    binding.filterBadge.visibility = View.VISIBLE
                    binding.filterBadge.visibility = View.GONE
                    binding.clearDateButton.visibility = View.VISIBLE
                    binding.allCategoryText.setTextColor(fragment.requireActivity().getColor(R.color.textcolor))
                    binding.allCategoryLayout.background =
                        androidx.core.content.ContextCompat.getDrawable(fragment.requireActivity(), R.drawable.category_lite_bg)
                }

                // Paging is reset before fetchTransactions, so that call sees page 0 and
                // isLastPage false.
                fragment.pageNumber = 0
                fragment.isLastPage = false
                fragment.fetchTransactions("", false)
                dialog.dismiss()
            }

            else -> {
                // target is the TaltaZoHistoryFragment and extra the dialog. Every filter and the
                // loaded list are cleared, and the adapter gets the empty list before page 0 is
                // fetched.
                val fragment = target as TaltaZoHistoryFragment
                val dialog = extra as Dialog

                fragment.selectedFilterIndex = -1
                fragment.selectedEntryTypes = ""
                fragment.pageNumber = 0
                fragment.hasMorePages = false
                fragment.transactionList.clear()

                val binding = fragment.binding
                binding.fourteenthText.visibility = View.GONE
                fragment.mAdapter.setItems(fragment.transactionList)

                fragment.fetchTransactions(fragment.pageNumber, "")
                dialog.dismiss()

                // These view changes run after the fetch call and the dismiss. They show
                // thirdImage and give the category chip the lite background and plain text colour.
                binding.thirdImage.visibility = View.VISIBLE
                binding.eighthText.visibility = View.GONE
                binding.fifthText.setTextColor(fragment.requireActivity().getColor(R.color.textcolor))
                binding.secondContainer.background =
                    androidx.core.content.ContextCompat.getDrawable(fragment.requireActivity(), R.drawable.category_lite_bg)
                // initTransCategories runs last, after the fetch has already started with the
                // cleared filters.
                fragment.initTransCategories()
            }
        }
    }
}
