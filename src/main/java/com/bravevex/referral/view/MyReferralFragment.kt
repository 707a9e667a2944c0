/*
 * A referral screen with a back icon, a coin total and tabs linked to a ViewPager2 of referral
 * pages. onCreateView inflates the layout and checks that each required child exists before
 * building the binding by hand. onViewCreated then sets the coin text from the navigation
 * arguments and attaches the pager adapter. It also keeps the tab strip and the pager in step in
 * both directions, so tapping a tab moves the pager and swiping the pager selects the tab.
 */
package com.bravevex.referral.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.yesbank.yespaynext.R
import com.bravevex.MainActivity
import com.bravevex.MainNavFragment
import com.bravevex.utils.CustomTextView
import app.databinding.TabPagerBinding
import app.listener.brand.ViewClickListener
import app.collect.ui.ReferralPagerAdapter
import viewutils.ViewFinder

class MyReferralFragment : MainNavFragment() {

    lateinit var viewPagerReferral: ReferralPagerAdapter


    companion object {
        private const val defaultTab = 0
    }

    private lateinit var binding: TabPagerBinding
    /**
     * Reads the arguments through the navigation library. They are loaded on first access, which
     * is in onViewCreated.
     */
    private val navArgs by navArgs<MyReferralFragmentArgs>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching to the container. The root must be a RelativeLayout, because
        // the binding below is built with that cast.
        val view = inflater.inflate(R.layout.layout_my_referrals, container, false)
        // Look up every required child view; the id last tried names the one that is missing
        var id = R.id.backBtn
        val icon = ViewFinder.findChildViewById(view, R.id.backBtn) as ImageView?
        if (icon != null) {
            id = R.id.fashion_header
            if ((ViewFinder.findChildViewById(view, R.id.fashion_header) as RelativeLayout?) != null) {
                id = R.id.myReferralCoin
                val titleText = ViewFinder.findChildViewById(view, R.id.myReferralCoin) as CustomTextView?
                if (titleText != null) {
                    id = R.id.rl
                    if ((ViewFinder.findChildViewById(view, R.id.rl) as RelativeLayout?) != null) {
                        id = R.id.tab_layout
                        val tabLayout = ViewFinder.findChildViewById(view, R.id.tab_layout) as TabLayout?
                        if (tabLayout != null) {
                            id = R.id.tab_view_pager
                            val viewPager = ViewFinder.findChildViewById(view, R.id.tab_view_pager) as ViewPager2?
                            if (viewPager != null) {
                                id = R.id.totalCoin
                                if ((ViewFinder.findChildViewById(view, R.id.totalCoin) as CustomTextView?) != null) {
                                    id = R.id.tvTitle
                                    if ((ViewFinder.findChildViewById(view, R.id.tvTitle) as CustomTextView?) != null) {
                                        // Only the icon, titleText, tabLayout and viewPager views
                                        // are kept. The header, rl, totalCoin and tvTitle views
                                        // are only checked for presence. The view found under
                                        // myReferralCoin becomes titleText.
                                        binding = TabPagerBinding(view as RelativeLayout, icon, titleText, tabLayout, viewPager)
                                        return binding.root
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returns null. The message then names that id's resource, for
        // example the tab_layout resource when the tab layout is missing.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as MainActivity).applyStatusBarTheme("white")

        // A new adapter is built for each view, with this fragment as its argument.
        viewPagerReferral = ReferralPagerAdapter(this)

        // The coin total passed in the navigation arguments is shown in the view found as
        // myReferralCoin.
        binding.titleText.setText(navArgs.totalCoin)
        binding.icon.setOnClickListener(ViewClickListener(this,20))
        binding.viewPager.adapter = viewPagerReferral
        // When a tab is selected, the pager moves to the page at the same position. The unselect
        // and reselect callbacks do nothing.
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {

            override fun onTabUnselected(tab: TabLayout.Tab) {
                // Do nothing
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                binding.viewPager.currentItem = tab.position
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
                // Do nothing
            }
        })

        // When a page is selected, its tab is selected. If that tab is already selected, TabLayout
        // reports a reselect, which is ignored, so the two listeners do not call each other in a
        // loop. If there is no tab at that position, nothing happens.
        binding.viewPager.registerOnPageChangeCallback(object : androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Select the corresponding tab when a new page is selected
                binding.tabLayout.getTabAt(position)?.select()
            }
        })

    }

}
