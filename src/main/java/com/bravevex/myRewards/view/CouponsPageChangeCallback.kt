/*
 * Selects the tab whose index matches the newly selected pager page, and throws if no tab exists
 * at that index.
 */
package com.bravevex.myRewards.view

import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout

class CouponsPageChangeCallback(private val cashback: CouponsCashback) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        cashback.binding.tabLayoutCoupens.getTabAt(position)!!.select()
    }
}
