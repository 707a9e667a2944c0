/*
 * Click handler for MyRewardsHome. A clickType of 0 calls the complain view model's
 * loadSendMoneyList, and any other value re-fires the date-range view's click.
 */
package com.bravevex.myRewards.view

import android.view.View

class MyRewardsClickListener(private val home: MyRewardsHome, private val clickType: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (clickType) {
            0 -> home.complainViewModel.loadSendMoneyList(home.requireContext())

            else -> home.binding.historyDateRange.performClick()
        }
    }

}
