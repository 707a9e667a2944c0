/*
 * Shows a gift-voucher search screen that filters brands and categories as the user types and
 * opens detail screens for the chosen item. onCreate observes the view model's brand list into the
 * brands field, onCreateView builds the binding, and onViewCreated wires the buttons and adapters
 * and starts the brand fetch. Each keystroke filters brands by name prefix and falls back to
 * categories only when no brand matches, then shows one list or the not-found panel. The fragment
 * itself is the selection callback for both adapters, and the two callbacks turn a chosen item
 * into a navigation action.
 */
package com.bravevex.giftVoucher.view

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.yesbank.yespaynext.R
import com.bravevex.MainActivity
import com.bravevex.MainNavFragment
import com.bravevex.giftVoucher.model.BrandListModel
import com.bravevex.giftVoucher.model.VoucherCategoryModel
import com.bravevex.utils.CustomTextView
import com.bravevex.utils.DialogManager
import app.databinding.FragmentGiftVoucherHomepageSearchBinding
import app.viewmodel2.VoucherViewModel
import java.util.Locale

class GiftVoucherHomepageSearchFragment :
    MainNavFragment(), BrandSelectionCallback, CategorySelectionCallback {

    /**
     * Starts empty and is replaced whenever a response carries brands; the text filter reads this
     * field on every keystroke, so search always uses the newest list received.
     */
    var brands: List<BrandListModel> = ArrayList()
    lateinit var binding: FragmentGiftVoucherHomepageSearchBinding
    var sessionUtils = DialogManager.getInstance()
    lateinit var categoryVoucherAdapter: VoucherCategoryAdapter
    lateinit var searchBrandsAdapter: TopBrandsAdapter
    /**
     * Created on first access, which happens in onCreate, and scoped to this fragment through
     * ViewModelProvider(this).
     */
    val viewModel: VoucherViewModel by lazy {
        ViewModelProvider(this).get(VoucherViewModel::class.java)
    }

    companion object {
        /**
         * Passed as the flags argument of showSoftInput, so the keyboard is requested with no
         * extra flags.
         */
        private const val INITIAL_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A null result or a response without brands leaves the previous list in place through the
        // elvis fallback.
        viewModel.brands.observe(this) { result ->
            brands = result?.responseBody?.brands ?: brands
        }

        viewModel.progressVisibility.observe(this) { result ->
        }

        viewModel.errorMessage.observe(this) { errorMessage ->
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false, so the container only supplies layout parameters and the fragment
        // framework attaches the view.
        val inflate = inflater.inflate(R.layout.fragment_gift_voucher_homepage_search, container, false)
        // Each required child view is looked up in turn; the last id tried names the missing one
        var missingId = R.id.GiftVoucher_Header
        if (ViewBindings.findChildViewById<RelativeLayout>(inflate, R.id.GiftVoucher_Header) != null) {
            missingId = R.id.GiftVoucher_Main
            if (ViewBindings.findChildViewById<LinearLayout>(inflate, R.id.GiftVoucher_Main) != null) {
                missingId = R.id.GiftVoucher_Search
                if (ViewBindings.findChildViewById<RelativeLayout>(inflate, R.id.GiftVoucher_Search) != null) {
                    missingId = R.id.backBtn
                    val backBtn = ViewBindings.findChildViewById<ImageView>(inflate, R.id.backBtn)
                    if (backBtn != null) {
                        missingId = R.id.brand
                        val brand = ViewBindings.findChildViewById<RecyclerView>(inflate, R.id.brand)
                        if (brand != null) {
                            missingId = R.id.category
                            val category = ViewBindings.findChildViewById<RecyclerView>(inflate, R.id.category)
                            if (category != null) {
                                missingId = R.id.edtsearch
                                val edtsearch = ViewBindings.findChildViewById<EditText>(inflate, R.id.edtsearch)
                                if (edtsearch != null) {
                                    missingId = R.id.icSearch
                                    if (ViewBindings.findChildViewById<ImageView>(inflate, R.id.icSearch) != null) {
                                        missingId = R.id.icVoucher
                                        val icVoucher = ViewBindings.findChildViewById<ImageView>(inflate, R.id.icVoucher)
                                        if (icVoucher != null) {
                                            missingId = R.id.icWishList
                                            val icWishList = ViewBindings.findChildViewById<ImageView>(inflate, R.id.icWishList)
                                            if (icWishList != null) {
                                                missingId = R.id.llNotFound
                                                val llNotFound = ViewBindings.findChildViewById<LinearLayout>(inflate, R.id.llNotFound)
                                                if (llNotFound != null) {
                                                    missingId = R.id.noresult
                                                    if (ViewBindings.findChildViewById<CustomTextView>(inflate, R.id.noresult) != null) {
                                                        missingId = R.id.searchImage
                                                        if (ViewBindings.findChildViewById<ImageView>(inflate, R.id.searchImage) != null) {
                                                            missingId = R.id.sorry_search
                                                            if (ViewBindings.findChildViewById<CustomTextView>(inflate, R.id.sorry_search) != null) {
                                                                missingId = R.id.tvTitle
                                                                if (ViewBindings.findChildViewById<CustomTextView>(inflate, R.id.tvTitle) != null) {
                                                                    // The root must be a RelativeLayout or this cast
                                                                    // throws; views checked above but not passed here
                                                                    // are only required to exist.
                                                                    binding = FragmentGiftVoucherHomepageSearchBinding(
                                                                        inflate as RelativeLayout,
                                                                        backBtn, brand, category, edtsearch,
                                                                        icVoucher, icWishList, llNotFound
                                                                    )
                                                                    return binding.root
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
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; for example, if edtsearch is absent the chain
        // stops with missingId set to R.id.edtsearch, and the message carries its full resource
        // name.
        val resourceName = inflate.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The host activity must be MainActivity, or this cast throws before any view is wired.
        val mainActivity: MainActivity = activity as MainActivity
        mainActivity.applyStatusBarTheme("white")
        val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Focus is set first because the keyboard is shown for the focused field.
        binding.edtsearch.requestFocus()
        imm.showSoftInput(binding.edtsearch, INITIAL_VALUE)
        // The result arrives through the brands observer registered in onCreate, not as a return
        // value, and both optional arguments are passed as null.
        viewModel.fetchBrands(requireContext(), null, null)
        binding.backBtn.setOnClickListener {
            findNavController().popBackStack()
        }
        binding.icVoucher.setOnClickListener {
            findNavController().navigate(R.id.action_GiftVoucherHomepageSearchFragment_to_MyVoucherFragment)
        }
        binding.icWishList.setOnClickListener {
            findNavController().navigate(R.id.action_GiftVoucherHomepageSearchFragment_to_MyWishListFragment)
        }

        // Categories come from MainActivity rather than from the view model, and this fragment
        // receives the selection callbacks.
        categoryVoucherAdapter = VoucherCategoryAdapter(MainActivity.categoryResponse.categories, this)
        binding.category.adapter = categoryVoucherAdapter

        // The adapter gets the brands held at this moment, which may still be the empty initial
        // list; its list is replaced only by the text filter below.
        searchBrandsAdapter = TopBrandsAdapter(brands, this)
        binding.brand.adapter = searchBrandsAdapter

        binding.edtsearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Input is trimmed, so whitespace-only text counts as empty. Empty text hides both
                // lists and llNotFound.
                var text = s.toString().trim()
                // Fresh lists on each change, so results never carry over from earlier text.
                val filterBrand: MutableList<BrandListModel> = ArrayList()
                val filterCategory: MutableList<VoucherCategoryModel> = ArrayList()

                if (text.isNotEmpty()) {
                    // Matching is a case-insensitive prefix test using Locale.ROOT: "co" matches
                    // "Coffee House" but "house" does not; a brand with a null name throws here.
                    for (brand in brands) {
                        val brandName = brand.brandName!!.trim().lowercase(Locale.ROOT)
                        val normalizedSearchText = text.trim().lowercase(Locale.ROOT)
                        if (brandName.startsWith(normalizedSearchText)) {
                            filterBrand.add(brand)
                        }
                    }
                }

                // Categories are searched only when the text matched no brand, so a term that
                // matches both a brand and a category shows only the brand.
                if (text.isNotEmpty() && filterBrand.isEmpty()) {
                    for (category in MainActivity.categoryResponse.categories) {
                        val categoryName = category.categoryName!!.trim().lowercase(Locale.ROOT)
                        val normalizedSearchText = text.trim().lowercase(Locale.ROOT)
                        if (categoryName.startsWith(normalizedSearchText)) {
                            filterCategory.add(category)
                        }
                    }
                }

                // At most one of the two filtered lists can be non-empty, so at most one result
                // list is ever visible at a time.
                if (filterCategory.isNotEmpty()) {
                    // The adapter keeps the filtered list; clearing the text hides the lists
                    // instead of restoring the full one.
                    categoryVoucherAdapter.categories = filterCategory
                    categoryVoucherAdapter.notifyDataSetChanged()
                    binding.category.visibility = View.VISIBLE
                    binding.brand.visibility = View.GONE
                    binding.llNotFound.visibility = View.GONE
                } else if (filterBrand.isNotEmpty()) {
                    searchBrandsAdapter.brands = filterBrand
                    searchBrandsAdapter.notifyDataSetChanged()
                    binding.brand.visibility = View.VISIBLE
                    binding.category.visibility = View.GONE
                    binding.llNotFound.visibility = View.GONE
                } else {
                    binding.category.visibility = View.GONE
                    binding.brand.visibility = View.GONE
                    // The not-found panel appears only when there is text and neither search found
                    // a match.
                    binding.llNotFound.visibility = if (text.isNotEmpty()) View.VISIBLE else View.GONE
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
    }


    /**
     * Builds the arguments for the category details screen under the keys "title" and
     * "categoryId", and fails with IllegalArgumentException when the category lacks a name or id.
     */
    override fun onCategorySelected(category: VoucherCategoryModel) {
        val controller = findNavController()
        val categoryName = category.categoryName
        val id = category.id
        val map = HashMap<String, Any?>()
        if (categoryName == null) {
            throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
        }
        map["title"] = categoryName
        if (id == null) {
            throw IllegalArgumentException("Argument \"categoryId\" is marked as non-null but was passed a null value.")
        }
        map["categoryId"] = id
        val bundle = Bundle()
        if (map.containsKey("title")) {
            bundle.putString("title", map["title"] as String?)
        }
        if (map.containsKey("categoryId")) {
            bundle.putString("categoryId", map["categoryId"] as String?)
        }
        // No NavOptions are given, so the action's own navigation settings apply.
        controller.navigate(R.id.action_GiftVoucherHomepageSearchFragment_to_CategoryDetailsFragment, bundle, null)
    }

    override fun onBrandSelected(brand: BrandListModel) {
        // The chosen brand is handed to the detail screen through a directions object built from
        // it.
        findNavController().navigate(BrandDetailsDirections(brand))
    }

}
