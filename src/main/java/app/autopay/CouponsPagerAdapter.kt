/*
 * Serves the two pages of a ViewPager2 for two screens, picking the pair by which constructor
 * built it: active and inactive autopay for ManageAutoPayFragment, coupons and cashback for
 * CouponsCashback.
 */
package app.autopay

import androidx.viewpager2.adapter.FragmentStateAdapter

import com.bravevex.AutoPay.view.ManageAutoPayFragment
import com.bravevex.MainNavFragment
import com.bravevex.myRewards.view.CashbackTabFragment
import com.bravevex.myRewards.view.CouponsCashback
import com.bravevex.myRewards.view.CouponsTabFragment

class CouponsPagerAdapter : FragmentStateAdapter {

    /**
     * Set once per constructor: 0 selects the autopay pair, 1 the coupons and cashback pair.
     */
    val mode: Int

    constructor(fragment: ManageAutoPayFragment) : super(fragment) { mode = 0 }

    constructor(fragmentActivity: CouponsCashback) : super(fragmentActivity) { mode = 1 }

    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): MainNavFragment = when (mode) {
        // Any position other than 0 or 1 falls back to the pair's first page.
        0 -> when (position) {
            0 -> ActiveAutopayFragment()
            1 -> InactiveAutoPayFragment()
            else -> ActiveAutopayFragment()
        }
        else -> when (position) {
            0 -> CouponsTabFragment()
            1 -> CashbackTabFragment()
            else -> CouponsTabFragment()
        }
    }
}
