/*
 * Handles three clicks on the history screen, picked by actionType. The last-month tab resets
 * paging, empties the list and refetches with a one-month range. The refresh action registers
 * again under a fresh transaction id, and any other action navigates back. All changes go to the
 * fragment's own fields and binding, which DorvoZoDateRangeListener sets the opposite way for
 * custom ranges.
 */
package com.bravevex.dorvoZo.view

import android.view.View
import androidx.core.content.ContextCompat
import com.yesbank.yespaynext.R
import java.util.UUID

/**
 * Click listener for [DorvoZoHistoryFragment]. Action 0 selects the last-month filter,
 * action 1 refreshes with a new transaction id, any other action navigates back.
 */
class DorvoZoHistoryClickHandler(private val holder: DorvoZoHistoryFragment,
                                 private val actionType: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (actionType) {
            0 -> {
                val binding = holder.binding
                val lastMonth = binding.lastMonth
                val all = binding.allText
                val last3 = binding.last3Month
                val last6 = binding.last6month

                //  Reset UI state
                holder.updateDateTabColors(lastMonth, all, last3, last6)
                binding.customDateLabel.visibility = View.GONE
                binding.clearDateButton.visibility = View.VISIBLE

                binding.last3Month.setBackgroundResource(0)
                binding.allText.setBackgroundResource(0)
                binding.last6month.setBackgroundResource(0)

                // Reset pagination & data
                holder.pageNumber = 0
                holder.isLastPage = false

                holder.transactionList.clear()
                binding.emptyStateView.visibility = View.GONE
                // Unlike the date-range listener, this hides the empty-state view before handing
                // the emptied list to the adapter.
                holder.transactionAdapter!!.setTransactions(holder.transactionList)

                // Highlight selected filter UI
                binding.lastMonth.background =
                    ContextCompat.getDrawable(holder.requireActivity(), R.drawable.history_bg_lite)


                androidx.camera.camera2.internal.DialogTextHelpers.setTextColorRes(holder, R.color.textBlueColor, binding.allText)
                androidx.camera.camera2.internal.DialogTextHelpers.setTextColorRes(holder, R.color.textBlueColor, binding.last3Month)
                androidx.camera.camera2.internal.DialogTextHelpers.setTextColorRes(holder, R.color.textBlueColor, binding.last6month)
                // Only lastMonth gets white text on the history_bg_lite background; the other
                // three go back to textBlueColor.
                androidx.camera.camera2.internal.DialogTextHelpers.setTextColorRes(holder, R.color.white, binding.lastMonth)

                // The fetch below runs with monthsRange 1 and both dates empty;
                // DorvoZoDateRangeListener sets the reverse, 0 with filled dates.
                holder.monthsRange = 1
                holder.startDate = ""
                holder.endDate = ""

                holder.fetchTransactions("", false)

            }
            1 -> {
                val prefix = holder.requireActivity().resources.getString(R.string.tidPrefix)
                // randomUUID().toString() is 36 characters including 4 hyphens, so the id is the
                // tidPrefix string followed by 32 hex characters.
                val txnId = prefix + UUID.randomUUID().toString().replace("-", "")
                val activity = holder.requireActivity()
                // The id is passed with the activity, null, the reason string refresh and false.
                holder.registerDorvoZo(txnId, activity, null, "refresh", false)
            }
            else -> {
                holder.navigateBack()
            }
        }
    }
}
