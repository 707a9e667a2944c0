/*
 * Supplies ViewPager2 pages for two hosts. The NotificationFragment constructor sets tabType 0,
 * which gives two pages, and the MyReferralFragment constructor sets 1, which gives three. tabType
 * never changes after construction, so getItemCount and createFragment always agree.
 */
package app.collect.ui

import com.bravevex.MainNavFragment
import com.bravevex.CollectMoney.view.NotificationFragment
import com.bravevex.referral.view.CompletedFragment
import com.bravevex.referral.view.ExpiredFragment
import com.bravevex.referral.view.InvitedFragment
import com.bravevex.referral.view.MyReferralFragment

class ReferralPagerAdapter : androidx.viewpager2.adapter.FragmentStateAdapter {

    private var tabType: Int = 0

    constructor(fragment: MyReferralFragment) : super(fragment) {
        this.tabType = 1
    }

    constructor(fragment: NotificationFragment) : super(fragment) {
        this.tabType = 0
    }

    override fun getItemCount(): Int {
        when (tabType) {
            0 -> return 2
            else -> return 3
        }
    }

    override fun createFragment(position: Int): MainNavFragment {
        when (tabType) {
            0 -> {
                // A position past the page count falls back to the first page's fragment instead
                // of failing.
                return when (position) {
                    0 -> IncomingRequestsFragment()
                    1 -> MessageCenterFragment()
                    else -> IncomingRequestsFragment()
                }
            }
            else -> {
                return when (position) {
                    0 -> InvitedFragment()
                    1 -> CompletedFragment()
                    2 -> ExpiredFragment()
                    else -> InvitedFragment()

                }
            }
        }
    }
}
