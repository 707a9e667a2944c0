/*
 * Shows up to ten brands from the brand response held by MainActivity in a searchable list, and
 * opens the voucher screen for a tapped brand. onCreateView checks each required view in turn and
 * builds the binding. onViewCreated wires the back button, keeps the first ten brands when any
 * exist, attaches the adapter and adds a search watcher that receives this fragment. updateList
 * only toggles the empty-state panel and leaves the adapter as it is.
 */
package com.bravevex.giftVoucher.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import app.databinding.FragmentTopBrandsBinding
import com.yesbank.yespaynext.R
import com.bravevex.MainActivity
import com.bravevex.MainNavFragment
import com.bravevex.giftVoucher.model.BrandListModel
import com.bravevex.utils.CustomEdittext
import com.bravevex.utils.CustomTextView
import java.util.stream.Collectors
import viewutils.ViewFinder

/**
 * Passed to TopBrandsAdapter as its callback, so the adapter can start navigation through
 * onBrandSelected.
 */
class TopBrandsFragment : MainNavFragment(), BrandSelectionCallback {

    lateinit var binding: FragmentTopBrandsBinding
    /**
     * Stays empty when MainActivity holds no response or an empty brand list; otherwise it holds
     * at most ten brands.
     */
    var brandList: List<BrandListModel> = ArrayList()
    /**
     * Assigned in onViewCreated and attached to the recycler view there.
     */
    lateinit var mAdapter: TopBrandsAdapter

    companion object {
        // Shows the "nothing found" panel when the list is empty
        fun updateEmptyState(fragment: TopBrandsFragment, items: List<BrandListModel>) {
            // There is a single message here, so only the panel's visibility changes.
            if (items.isEmpty()) {
                fragment.binding.voucherNotFound.visibility = View.VISIBLE
            }else {
                fragment.binding.voucherNotFound.visibility = View.GONE
            }
        }
    }

    /** Shows the "nothing found" panel when the filtered list is empty. */
    fun updateList(items: List<BrandListModel>) = updateEmptyState(this, items)

    /**
     * Navigates to the voucher screen, carrying the tapped brand as its argument.
     */
    override fun onBrandSelected(brand: BrandListModel) {
        ViewFinder.findNavController(this)
            .navigate(TopBrandsToGiftVoucherMakeArgs(brand))
    }

    /**
     * Only defers to the base class; the work happens in the view callbacks.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching, and returned only when every required view is present.
        val v = inflater.inflate(R.layout.fragment_top_brands, container, false)
        // Look up every required view, remembering the id of the one being checked
        var missingId = R.id.backbtn
        // missingId is set to each id before its lookup, so the first null lookup falls through to
        // the throw with that id.
        val backButton = (ViewFinder.findChildViewById(v, R.id.backbtn) as ImageView?)
        if (backButton != null) {
            missingId = R.id.brands_layout
            val brandsLayout = (ViewFinder.findChildViewById(v, R.id.brands_layout) as RelativeLayout?)
            if (brandsLayout != null) {
                missingId = R.id.fashion_header
                // Checked for presence only; this view is not stored in the binding.
                if ((ViewFinder.findChildViewById(v, R.id.fashion_header) as RelativeLayout?) != null) {
                    missingId = R.id.imgsearch
                    val searchIcon = (ViewFinder.findChildViewById(v, R.id.imgsearch) as ImageView?)
                    if (searchIcon != null) {
                        missingId = R.id.my_voucher_img
                        val voucherImage = (ViewFinder.findChildViewById(v, R.id.my_voucher_img) as ImageView?)
                        if (voucherImage != null) {
                            missingId = R.id.recyclerViewTopBrands
                            val recyclerView = (ViewFinder.findChildViewById(v, R.id.recyclerViewTopBrands) as RecyclerView?)
                            if (recyclerView != null) {
                                missingId = R.id.searchbar_txt
                                val searchBar = (ViewFinder.findChildViewById(v, R.id.searchbar_txt) as CustomEdittext?)
                                if (searchBar != null) {
                                    missingId = R.id.topbrands_search_bar
                                    val searchLayout = (ViewFinder.findChildViewById(v, R.id.topbrands_search_bar) as RelativeLayout?)
                                    if (searchLayout != null) {
                                        missingId = R.id.tvTitle
                                        val titleView = (ViewFinder.findChildViewById(v, R.id.tvTitle) as CustomTextView?)
                                        if (titleView != null) {
                                            missingId = R.id.voucher_not_found
                                            val voucherNotFound = (ViewFinder.findChildViewById(v, R.id.voucher_not_found) as LinearLayout?)
                                            if (voucherNotFound != null) {
                                                // The cast requires the layout's root to be a
                                                // RelativeLayout; any other root type throws
                                                // ClassCastException.
                                                val root = v as RelativeLayout
                                                // Arguments follow the constructor's order. The
                                                // three ImageViews and the two RelativeLayouts share
                                                // types, so misordering them would still compile but
                                                // bind the wrong views.
                                                binding = FragmentTopBrandsBinding(
                                                    root,
                                                    backButton,
                                                    brandsLayout,
                                                    searchIcon,
                                                    voucherImage,
                                                    recyclerView,
                                                    searchBar,
                                                    searchLayout,
                                                    titleView,
                                                    voucherNotFound
                                                )
                                                return root
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a failed lookup; the resource name makes the message name the missing
        // view.
        val resourceName = v.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as MainActivity).applyStatusBarTheme("white")
        // Returns to the previous destination in the navigation graph.
        binding.backbtn.setOnClickListener { ViewFinder.findNavController(
            this).navigateUp() }
        // The shared response is read once, when the view is created; a response set afterwards
        // does not refresh this list.
        val response = MainActivity.brandResponse
        if (response != null) {
            // The !! throws NullPointerException when a response exists but its brand list is
            // null.
            val brandList = response.brands!!
            if (brandList.isNotEmpty()) {
                // Keeps the first ten brands in their original order. Example: 25 brands give 10,
                // and 4 brands give all 4.
                this.brandList = MainActivity.brandResponse!!.brands!!.stream().limit(10).collect(Collectors.toList())
            }
        }

            // Built over the trimmed list, or over the initial empty list when no brands were
            // available.
            mAdapter = TopBrandsAdapter(brandList, this)

        binding.recyclerViewTopBrands.adapter = mAdapter

        // The watcher receives only this fragment, so it reaches the list and adapter through the
        // fragment's fields.
        binding.searchbarTxt.addTextChangedListener(
            BrandSearchTextWatcher(this)
        )
    }
}
