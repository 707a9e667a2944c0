/*
 * Reacts to the positive button of a date-range picker by resetting one of two history screens and
 * reloading it for the picked range. On either screen it removes the quick-range tab highlights,
 * empties the shared transaction list and gives that empty list to the adapter. It then checks
 * that both ends of the Pair are set, writes them as yyyy-MM-dd strings into the fragment, starts
 * the fetch, and finally shows the range in the filter area. The fragment's fields carry the
 * state: monthsRange becomes 0 and the date strings are filled, the reverse of what
 * DorvoZoHistoryClickHandler's last-month action sets.
 */
package com.bravevex.dorvoZo.view

import android.view.View
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.util.Pair
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener
import com.yesbank.yespaynext.R
import com.bravevex.MainNavFragment
import com.bravevex.utils.CustomTextView
import com.bravevex.yesbankTaltazo.view.TaltaZoHistoryFragment
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * Applies a date range picked in the date picker. Action 0 filters the
 * [DorvoZoHistoryFragment] history, any other action the [TaltaZoHistoryFragment] history.
 */
class DorvoZoDateRangeListener(
    private val holder: MainNavFragment, private val actionType: Int
) : MaterialPickerOnPositiveButtonClickListener<Any?> {
    override fun onPositiveButtonClick(selection: Any?) {
        when (actionType) {
            0 -> {
                // The cast rule noted in the other branch holds here too, with
                // DorvoZoHistoryFragment as the required holder type; a mismatch throws before any
                // UI is touched.
                holder as DorvoZoHistoryFragment
                selection as Pair<*, *>
                //  Clear UI selections
                val binding = holder.binding
                // Background 0 removes the highlight from all four quick-range tabs, since a
                // custom range replaces them.
                binding.last3Month.setBackgroundResource(0)
                binding.lastMonth.setBackgroundResource(0)
                binding.last6month.setBackgroundResource(0)
                binding.allText.setBackgroundResource(0)

                // Each tab gets textBlueColor and none gets the white used for a selected tab,
                // unlike the last-month action in DorvoZoHistoryClickHandler.
                androidx.camera.camera2.internal.DialogTextHelpers.setTextColorRes(holder, R.color.textBlueColor, binding.allText)
                androidx.camera.camera2.internal.DialogTextHelpers.setTextColorRes(holder, R.color.textBlueColor, binding.last3Month)
                androidx.camera.camera2.internal.DialogTextHelpers.setTextColorRes(holder, R.color.textBlueColor, binding.last6month)
                androidx.camera.camera2.internal.DialogTextHelpers.setTextColorRes(holder, R.color.textBlueColor, binding.lastMonth)

                // Reset pagination + data
                holder.pageNumber = 0
                holder.isLastPage = false
                // The list is emptied and handed to the adapter before the null checks below, so a
                // missing date still leaves the screen empty and the tabs unselected.
                holder.transactionList.clear()
                holder.transactionAdapter!!.setTransactions(holder.transactionList)
                binding.dateFilterBox.background =
                    ContextCompat.getDrawable(holder.requireActivity(), R.drawable.history_bg)

                // Date formatters
                val apiFormat = SimpleDateFormat("yyyy-MM-dd")
                // Both display formatters use dd MMM yy (two-digit day, short month name,
                // two-digit year), and SimpleDateFormat uses the default locale and time zone.
                val uiFormat1 = SimpleDateFormat("dd MMM yy")
                val uiFormat2 = SimpleDateFormat("dd MMM yy")
                //  Validate both dates exist
                selection.first ?: run {
                    // A missing end shows the toast and returns before monthsRange, the dates or
                    // the fetch are changed.
                    Toast.makeText(holder.activity, "Select Date", Toast.LENGTH_LONG).show()
                    return
                }
                selection.second ?: run {
                    Toast.makeText(holder.activity, "Select Date", Toast.LENGTH_LONG).show()
                    return
                }
                // Set only once both ends exist; here 0 goes with filled date strings, while the
                // last-month action sets 1 with empty ones.
                holder.monthsRange = 0
                //  Parse dates
                val startCal = Calendar.getInstance().apply {
                    // Each end is cast to Number, so a Long from the picker works;
                    // Calendar.getInstance uses the default time zone, so the formatted day is the
                    // local calendar day of that millisecond value.
                    timeInMillis = (selection.first as Number).toLong()
                }
                val endCal = Calendar.getInstance().apply {
                    timeInMillis = (selection.second as Number).toLong()

                }
                //  API format
                holder.startDate = apiFormat.format(startCal.time)
                // Both strings are assigned before the fetch call below, so the fetch starts with
                // the new range already in the fragment.
                holder.endDate = apiFormat.format(endCal.time)

                //  Call API
                holder.fetchTransactions("", false)
                //  UI format
                val startDateStr = uiFormat1.format(startCal.time)
                val endDateStr = uiFormat2.format(endCal.time)

                //  Show UI filter box
                binding.dateFilterBox.visibility = View.VISIBLE
                binding.customDateLabel.visibility = View.VISIBLE
                binding.clearDateButton.visibility = View.VISIBLE

                //  Update selected date text
                binding.selectedDateText.text = "$startDateStr-$endDateStr"
            }
            else -> {
                // The casts below throw ClassCastException if the holder is not a
                // TaltaZoHistoryFragment or the selection is not a Pair.
                holder as TaltaZoHistoryFragment
                selection as Pair<*, *>
                //  Reset UI
                val binding = holder.binding
                // Clears the four quick-range tabs of this screen, the counterpart of the tab
                // reset in branch 0.
                binding.twelfthText.setBackgroundResource(0)
                binding.eleventhText.setBackgroundResource(0)
                binding.tenthText.setBackgroundResource(0)
                binding.firstText.setBackgroundResource(0)

                androidx.camera.camera2.internal.UiHelpers.setTextColorRes(holder, R.color.textBlueColor, binding.firstText)
                androidx.camera.camera2.internal.UiHelpers.setTextColorRes(holder, R.color.textBlueColor, binding.twelfthText)
                androidx.camera.camera2.internal.UiHelpers.setTextColorRes(holder, R.color.textBlueColor, binding.tenthText)
                androidx.camera.camera2.internal.UiHelpers.setTextColorRes(holder, R.color.textBlueColor, binding.eleventhText)

                //  Reset pagination + list
                holder.pageNumber = 0
                holder.hasMorePages = false
                holder.transactionList.clear()
                // As in branch 0, the emptied list reaches the adapter before the null check, so a
                // failed check leaves an empty list behind.
                holder.mAdapter.setItems(holder.transactionList)

                binding.secondImage.background =
                    ContextCompat.getDrawable(holder.requireActivity(), R.drawable.history_bg)

                //  Date formatters
                val apiFormat = SimpleDateFormat("yyyy-MM-dd")
                // The start text omits the year and the end text keeps it, so the label shows a
                // single year at the end of the range.
                val uiStart = SimpleDateFormat("dd MMM")
                val uiEnd = SimpleDateFormat("dd MMM yy")
                //  Validate input
                if (selection.first == null || selection.second == null) {
                    Toast.makeText(holder.activity, "Select Date", Toast.LENGTH_LONG).show()
                    return
                }
                holder.monthsRange = 0
                //  Parse timestamps
                val startCal = Calendar.getInstance().apply {
                    timeInMillis = (selection.first as Number).toLong()
                }
                val endCal = Calendar.getInstance().apply {
                    timeInMillis = (selection.second as Number).toLong()
                }
                //  API format
                holder.customStartDate = apiFormat.format(startCal.time)
                // customStartDate and customEndDate are this screen's yyyy-MM-dd fields, set
                // before the fetch below.
                holder.customEndDate = apiFormat.format(endCal.time)

                //  Call API
                holder.fetchTransactions(holder.pageNumber, "")

                //  UI format
                val startText = uiStart.format(startCal.time)
                val endText = uiEnd.format(endCal.time)

                //  Update UI
                binding.secondImage.visibility = View.VISIBLE
                (binding.firstGroup as RelativeLayout).visibility = View.VISIBLE
                (binding.firstTextField as CustomTextView).text = "$startText-$endText"
            }
        }
    }
}
