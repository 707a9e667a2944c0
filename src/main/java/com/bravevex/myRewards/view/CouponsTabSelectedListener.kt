/*
 * Moves the coupons ViewPager2 to the page that matches the selected tab, and ignores unselect and
 * reselect. CouponsPageChangeCallback handles the opposite direction, from page to tab.
 */
package com.bravevex.myRewards.view

import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout

class CouponsTabSelectedListener(private val cashback: CouponsCashback) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        cashback.binding.viewPagerCoupens.currentItem = tab.position
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {}
    override fun onTabReselected(tab: TabLayout.Tab?) {}
}
