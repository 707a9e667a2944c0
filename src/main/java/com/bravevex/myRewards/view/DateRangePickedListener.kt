/*
 * Handles confirmation of a date-range picker on MyRewardsHome. It first resets paging to page 0,
 * empties home.items and gives that same list to the history adapter, and only then looks at the
 * selection. If both ends are set, it stores them on the home as yyyy-MM-dd strings, calls
 * loadRewards and shows the range label.
 */
package com.bravevex.myRewards.view

import android.view.View
import android.widget.Toast
import com.yesbank.yespaynext.R
import androidx.core.util.Pair
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener
import androidx.core.content.ContextCompat
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar

class DateRangePickedListener(private val home: MyRewardsHome) : MaterialPickerOnPositiveButtonClickListener<Any> {
    override fun onPositiveButtonClick(selection: Any) {
        val pair: Pair<Long, Long> = selection as Pair<Long, Long>
        home.currentPage = 0
        home.items.clear()
        home.myRewardsHistoryAdapter.rewards=home.items
        home.myRewardsHistoryAdapter.notifyDataSetChanged()
        home.binding.historyDateRange.background =
            ContextCompat.getDrawable(home.requireActivity(), R.drawable.history_bg)
        val df: DateFormat = SimpleDateFormat("yyyy-MM-dd")
        val df1: DateFormat = SimpleDateFormat("dd MMM yy")
        val df2: DateFormat = SimpleDateFormat("dd MMM yy")
        // If either end is missing, the list has already been cleared, so the user sees an empty
        // history along with the "Select Date" toast.
        if (pair.first != null && pair.second != null) {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = (pair.first as Long? as Long?)!!
            val startDate = df.format(calendar.time)
            home.startDate=startDate
            val calendar2 = Calendar.getInstance()
            calendar2.timeInMillis = (pair.second as Long? as Long?)!!
            val endDate = df.format(calendar2.time)
            home.endDate=endDate
            home.loadRewards(home.currentPage,"")
            val startD = df1.format(calendar.time)
            val endD = df2.format(calendar2.time)
            home.binding.historyDateRange.visibility = View.VISIBLE
            home.binding.calImg.visibility = View.VISIBLE
            home.binding.date.visibility = View.VISIBLE
            // The label joins the two dd MMM yy dates with a plain hyphen and no spaces.
            home.binding.showDate.text = "$startD-$endD"
        } else {
            Toast.makeText(home.activity, "Select Date", Toast.LENGTH_LONG).show()
        }
    }
}
