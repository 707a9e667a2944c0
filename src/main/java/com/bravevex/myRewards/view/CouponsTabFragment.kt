/*
 * Lists coupons in a RecyclerView that grows as results arrive from RewardsViewModel. onCreateView
 * checks the layout and builds the binding; onViewCreated resets the view model and the local
 * list, then wires the adapter, a pagination scroll listener and two LiveData observers. The
 * adapter and the fragment share one coupons list: each coupons emission is appended to it, and
 * each visibility emission sets isLoading. Choosing a coupon through CouponsCallback navigates to
 * its details.
 */
package com.bravevex.myRewards.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ListBinding
import app.rewards.RewardsViewModel
import com.yesbank.yespaynext.R
import com.bravevex.MainNavFragment
import com.bravevex.myRewards.model.MyCoupons
import com.bravevex.utils.CustomTextView
import com.bravevex.utils.DialogManager
import viewutils.ViewFinder

class CouponsTabFragment : MainNavFragment(), CouponsCallback {
    /**
     * Set in onCreate from the DialogManager singleton.
     */
    var sessionManager: DialogManager? = null
    /**
     * Lazy, so the provider is built on first access; passing this fragment scopes the view model
     * to this fragment rather than to the activity.
     */
    private val viewModel: RewardsViewModel by lazy {
        ViewModelProvider(this)[RewardsViewModel::class.java]
    }

    var adapter: CouponsAdapter? = null
    /**
     * The same instance is given to CouponsAdapter, so clear and addAll on it change what the
     * adapter shows after a notify.
     */
    var coupons = ArrayList<MyCoupons>()
    lateinit var binding: ListBinding
    lateinit var llm: LinearLayoutManager
    /**
     * Public paging state: isLoading follows the view model's visibility, while isLastPage and
     * currentPage are not changed in this file; currentPage starts at this class's DEFAULT_FLAG,
     * 0.
     */
    var isLoading: Boolean = false
    var isLastPage: Boolean = false
    var currentPage: Int = DEFAULT_FLAG

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sessionManager = DialogManager.getInstance()
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_coupens_tab, container, false)
        // Each required child is looked up in turn; the first missing one is reported below
        var missingId = R.id.all_history_text
        run {
            val allHistoryText =
                ViewFinder.findChildViewById(view, R.id.all_history_text) as CustomTextView? ?: return@run
            missingId = R.id.auto_txt1
            ViewFinder.findChildViewById(view, R.id.auto_txt1) as CustomTextView? ?: return@run
            missingId = R.id.coupens_recycler
            val couponsRecycler = ViewFinder.findChildViewById(view, R.id.coupens_recycler) as RecyclerView? ?: return@run
            missingId = R.id.coupon_not_found
            val couponNotFound = ViewFinder.findChildViewById(view, R.id.coupon_not_found) as LinearLayout? ?: return@run
            missingId = R.id.idPBLoading
            val loading = ViewFinder.findChildViewById(view, R.id.idPBLoading) as ProgressBar? ?: return@run
            missingId = R.id.illustration_auto
            ViewFinder.findChildViewById(view, R.id.illustration_auto) as ImageView? ?: return@run
            missingId = R.id.linear_bottom
            ViewFinder.findChildViewById(view, R.id.linear_bottom) as LinearLayout? ?: return@run
            missingId = R.id.my_coupon_img
            ViewFinder.findChildViewById(view, R.id.my_coupon_img) as ImageView? ?: return@run
            missingId = R.id.title1
            ViewFinder.findChildViewById(view, R.id.title1) as CustomTextView? ?: return@run
            // Only five views go into the binding; the other lookups just confirm that those views
            // exist. The root must be a RelativeLayout.
            binding = ListBinding(view as RelativeLayout, allHistoryText, couponsRecycler, couponNotFound, loading)
            return binding.root
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both resets run before the observers are attached. The fragment can outlive its view, so
        // without clearing, a recreated view would append new results after the old items.
        viewModel.clearLiveData()
        coupons.clear()
        llm = LinearLayoutManager(requireContext())
        adapter = CouponsAdapter(coupons, this)
        binding.recyclerView.layoutManager = llm
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addOnScrollListener(
            CouponsPaginationListener(
                this,
                llm
            )
        )

        // VISIBLE gives isLoading true; any other value, including null, gives false.
        viewModel.visibility.observe(viewLifecycleOwner) { onVisibility(it == View.VISIBLE) }
        // A null response, body or coupon list is ignored by onCouponsResponse.
        viewModel.coupons.observe(viewLifecycleOwner) { onCouponsResponse(it?.responseBody?.myCoupons) }
    }

    private fun onVisibility(visible: Boolean?) {
        isLoading = visible == true
    }

    private fun onCouponsResponse(couponsList: List<MyCoupons>?) {
        if (couponsList == null) return
        // Results are appended rather than replacing the list: two pages of 10 give 20 rows.
        // notifyDataSetChanged then rebinds every row.
        coupons.addAll(couponsList)
        adapter?.notifyDataSetChanged()
    }


    companion object {
        const val DEFAULT_FLAG = 0

    }

    override fun onCouponsLoaded(coupons: MyCoupons) {
        // Passes the selected coupon to the details destination as its argument.
        val action = ActionCoupensCashbackToCouponDetailsFragment(coupons)
        ViewFinder.findNavController(this).navigate(action)
    }

}
