/*
 * Handles taps on the history screen's date-filter tabs and its add-money button, with mode
 * choosing the action: 0 is "all", 1 is three months, 2 opens add money, and every other value is
 * six months. Each date branch updates the fragment's filter fields, empties the list and adapter,
 * resets paging and calls fetchTransactions to load from the first page. The branches also restyle
 * the four tabs so that only the chosen one has the highlight background and white text, and the
 * others get blue text.
 */
package com.bravevex.dorvoZo.view

import android.view.View
import androidx.camera.camera2.internal.DialogTextHelpers
import androidx.core.content.ContextCompat
import com.yesbank.yespaynext.R

class HistoryFilterClickListener (
    val fragment: DorvoZoHistoryFragment,
    val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            0 ->{
                val fragment = fragment

                // In every call the chosen tab comes first and the other three follow.
                fragment.updateDateTabColors(
                    fragment.binding.allText,
                    fragment.binding.last3Month,
                    fragment.binding.last6month,
                    fragment.binding.lastMonth
                )


                // For "all", monthsRange 0 and empty start and end dates go with the request; this
                // branch also resets selectedFilterIndex to -1, which the month branches leave
                // unchanged.
                fragment.monthsRange = 0
                fragment.startDate = ""
                fragment.endDate = ""
                fragment.selectedFilterIndex= -1
                fragment.binding.customDateRangeLayout.visibility = View.GONE
                fragment.binding.dateFilterLayout.visibility = View.VISIBLE
                // Clearing the list and handing it to the adapter right away removes the old
                // filter's rows before the new fetch returns.
                fragment.transactionList.clear()
                fragment.binding.noTransactionsLayout.visibility=View.GONE
                fragment.transactionAdapter!!.setTransactions(fragment.transactionList)
                // Paging is reset so that the fetch starts at page 0, which also makes the
                // progress observer show the full dialog instead of the inline loader.
                fragment.pageNumber = 0
                fragment.isLastPage=false
                fragment.fetchTransactions("",false)

                // Here the fetch is started before the tabs are restyled, while the other date
                // branches restyle first and fetch last.
                fragment.binding.lastMonth.setBackgroundResource(0)
                fragment.binding.last6month.setBackgroundResource(0)
                fragment.binding.last3Month.setBackgroundResource(0)
                // Highlight the selected filter

                val drawable =
                    ContextCompat.getDrawable(
                        fragment.requireActivity(),
                        R.drawable.history_bg_lite
                    )
                fragment.binding.allText.setBackground(drawable)

                // The chosen tab gets white text on the highlight background, and the other three
                // get blue text.
                DialogTextHelpers.setTextColorRes(fragment, R.color.white, fragment.binding.allText)
                DialogTextHelpers.setTextColorRes(fragment, R.color.textBlueColor, fragment.binding.lastMonth)
                DialogTextHelpers.setTextColorRes(fragment, R.color.textBlueColor, fragment.binding.last6month)
                DialogTextHelpers.setTextColorRes(fragment, R.color.textBlueColor, fragment.binding.last3Month)
            }

            1 ->{
                val fragment = fragment

                fragment.updateDateTabColors(
                    fragment.binding.last3Month,
                    fragment.binding.allText,
                    fragment.binding.last6month,
                    fragment.binding.lastMonth
                )


                // The custom range layout is hidden and the preset tab row is shown, so a preset
                // choice replaces any custom range.
                fragment.binding.customDateRangeLayout.visibility = View.GONE
                fragment.binding.dateFilterLayout.visibility = View.VISIBLE

                fragment.binding.lastMonth.setBackgroundResource(0)
                fragment.binding.last6month.setBackgroundResource(0)
                fragment.binding.allText.setBackgroundResource(0)
                // Only this branch also clears the background of the whole filter row.
                fragment.binding.dateFilterLayout.setBackgroundResource(0)

                fragment.pageNumber = 0
                fragment.isLastPage=false
                fragment.transactionList.clear()
                fragment.binding.noTransactionsLayout.visibility=View.GONE

                fragment.transactionAdapter!!.setTransactions(fragment.transactionList)
                // Highlight the selected filter


                val drawable =
                    ContextCompat.getDrawable(
                        fragment.requireActivity(),
                        R.drawable.history_bg_lite
                    )
                fragment.binding.last3Month.setBackground(drawable)

                DialogTextHelpers.setTextColorRes(fragment, R.color.textBlueColor, fragment.binding.allText)
                DialogTextHelpers.setTextColorRes(fragment, R.color.white, fragment.binding.last3Month)
                DialogTextHelpers.setTextColorRes(fragment, R.color.textBlueColor, fragment.binding.last6month)
                DialogTextHelpers.setTextColorRes(fragment, R.color.textBlueColor, fragment.binding.lastMonth)

                // monthsRange is set and the custom dates are blanked before fetchTransactions is
                // called.
                fragment.monthsRange=3
                fragment.startDate = ""
                fragment.endDate = ""
                fragment.fetchTransactions("",false)

            }

            2 ->{
                val fragment = fragment
                // The add-money branch leaves the filter, paging and list unchanged.
                fragment.openAddMoneyScreen()
            }

            else ->{
                val fragment = fragment

                // Any mode that is not 0, 1 or 2 ends up here, so a value such as 3 also selects
                // six months.
                fragment.updateDateTabColors(
                    fragment.binding.last6month,
                    fragment.binding.allText,
                    fragment.binding.last3Month,
                    fragment.binding.lastMonth
                )

                fragment.binding.customDateRangeLayout.visibility = View.GONE
                fragment.binding.dateFilterLayout.visibility = View.VISIBLE

                fragment.binding.last3Month.setBackgroundResource(0)
                fragment.binding.allText.setBackgroundResource(0)
                fragment.binding.lastMonth.setBackgroundResource(0)
                fragment.pageNumber = 0
                fragment.isLastPage=false
                fragment.transactionList.clear()

                fragment.binding.noTransactionsLayout.visibility=View.GONE
                fragment.transactionAdapter!!.setTransactions(fragment.transactionList)
                // Highlight the selected filter


                val drawable =
                    ContextCompat.getDrawable(
                        fragment.requireActivity(),
                        R.drawable.history_bg_lite
                    )
                fragment.binding.last6month.setBackground(drawable)

                DialogTextHelpers.setTextColorRes(fragment, R.color.textBlueColor, fragment.binding.allText)
                DialogTextHelpers.setTextColorRes(fragment, R.color.textBlueColor, fragment.binding.last3Month)
                DialogTextHelpers.setTextColorRes(fragment, R.color.white, fragment.binding.last6month)
                DialogTextHelpers.setTextColorRes(fragment, R.color.textBlueColor, fragment.binding.lastMonth)

                // Same reset and fetch order as the three-month branch, but with a range of 6.
                fragment.monthsRange=6
                fragment.startDate = ""
                fragment.endDate = ""
                fragment.fetchTransactions("",false)
            }

        }

    }
}
