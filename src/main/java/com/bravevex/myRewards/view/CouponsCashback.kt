/*
 * Shows the coupon and cashback totals passed in through navigation arguments above a tab layout
 * paired with a paged view. onCreateView inflates the layout, confirms that every required child
 * view exists and wraps the found views in a binding object. onViewCreated relies on that binding,
 * so it only works after onCreateView has succeeded. The totals come from navArgs.model with zero
 * fallbacks, and this fragment is handed to the pager adapter and to the tab and page listeners.
 */
package com.bravevex.myRewards.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.ViewPager2
import app.autopay.CouponsPagerAdapter
import androidx.core.content.ContextCompat
import app.databinding.FragmentCoupensCashbackBinding
import com.google.android.material.tabs.TabLayout
import com.yesbank.yespaynext.R
import com.bravevex.MainNavFragment
import com.bravevex.utils.CustomTextView
import viewutils.ViewFinder

class CouponsCashback : MainNavFragment() {
    /**
     * Assigned only once every required view is found; reading it before onCreateView returns
     * throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentCoupensCashbackBinding
    private val navArgs: CouponsCashbackArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_coupens_cashback, container, false)
        // Each required child is looked up in turn; the first missing one is reported below
        var missingId = R.id.allTrans
        // run is inline, so the return inside it leaves onCreateView itself; reaching the throw
        // below means one lookup returned null. missingId holds that lookup's ID, e.g. if backBtn
        // is absent, missingId was set to R.id.backBtn just before the failed lookup.
        run {
            val allTrans = ViewFinder.findChildViewById(view, R.id.allTrans) as RelativeLayout? ?: return@run
            missingId = R.id.backBtn
            val backBtn = ViewFinder.findChildViewById(view, R.id.backBtn) as ImageView? ?: return@run
            missingId = R.id.icCashback
            // The result is not kept; the lookup only makes sure the view is present.
            ViewFinder.findChildViewById(view, R.id.icCashback) as ImageView? ?: return@run
            missingId = R.id.imgCoupon
            val imgCoupon = ViewFinder.findChildViewById(view, R.id.imgCoupon) as ImageView? ?: return@run
            missingId = R.id.linear_points
            val linearPoints = ViewFinder.findChildViewById(view, R.id.linear_points) as LinearLayout? ?: return@run
            missingId = R.id.relative_toolbar_home
            ViewFinder.findChildViewById(view, R.id.relative_toolbar_home) as RelativeLayout? ?: return@run
            missingId = R.id.tab_layout_coupens
            val tabLayout = ViewFinder.findChildViewById(view, R.id.tab_layout_coupens) as TabLayout? ?: return@run
            missingId = R.id.tvTitle
            val tvTitle = ViewFinder.findChildViewById(view, R.id.tvTitle) as CustomTextView? ?: return@run
            missingId = R.id.tvTotalCashback
            val tvTotalCashback =
                ViewFinder.findChildViewById(view, R.id.tvTotalCashback) as CustomTextView? ?: return@run
            missingId = R.id.tvTotalCoupon
            val tvTotalCoupon =
                ViewFinder.findChildViewById(view, R.id.tvTotalCoupon) as CustomTextView? ?: return@run
            missingId = R.id.view_pager_coupens
            val viewPager = ViewFinder.findChildViewById(view, R.id.view_pager_coupens) as ViewPager2? ?: return@run
            // The inflated root must be a RelativeLayout, otherwise this cast throws
            // ClassCastException.
            binding = FragmentCoupensCashbackBinding(
                view as RelativeLayout, allTrans, backBtn, imgCoupon, linearPoints,
                tabLayout, tvTitle, tvTotalCashback, tvTotalCoupon, viewPager
            )
            return binding.root
        }
        // Turns the integer ID into its full resource name so the message names the missing view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Colours the hosting activity's window, so the status bar keeps this colour after leaving
        // this fragment; nothing here restores it.
        requireActivity().window.statusBarColor =
            (ContextCompat.getColor(requireContext(), R.color.yes_bank_blue_color))

        binding.backBtn.setOnClickListener {
            findNavController().navigateUp()
        }
        // A null count shows as "0"; a count of "5" shows as "5".
        binding.tvTotalCoupon.text = navArgs.model.totalCouponsEarned ?: "0"
        // Prefixes the rupee sign, so "120" shows "₹120" and null shows "₹0".
        binding.tvTotalCashback.text =
            navArgs.model.totalCashbackEarned?.let { "₹$it" } ?: "₹0"

        val adapter = CouponsPagerAdapter(this)
        binding.viewPagerCoupens.adapter = adapter
        // The tab and page listeners both receive this fragment; how they keep tabs and pages in
        // step is set in those classes.
        binding.tabLayoutCoupens.addOnTabSelectedListener(CouponsTabSelectedListener(this))
        binding.viewPagerCoupens.registerOnPageChangeCallback(CouponsPageChangeCallback(this))
    }


    companion object {
        const val DEFAULT_FLAG = 0

    }
}
