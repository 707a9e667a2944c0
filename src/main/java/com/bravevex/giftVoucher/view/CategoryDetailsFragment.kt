/*
 * Shows the brands of one gift voucher category, fetched through VoucherViewModel, and lets the
 * user change a brand's wishlist state. onCreate registers observers for brand lists, progress,
 * errors and wishlist results. onCreateView builds the binding by hand, and onViewCreated creates
 * the adapter over the shared brandList and starts the first fetch with the categoryId nav arg.
 * Selecting a brand stores it with the current search text and asks the view model to update the
 * wishlist. The wishlist observer then sets the brand's flag and fetches the list again, and any
 * error message sends the user to the error screen.
 */
package com.bravevex.giftVoucher.view

import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import com.yesbank.yespaynext.R
import com.bravevex.MainActivity
import com.bravevex.MainNavFragment
import com.bravevex.giftVoucher.model.BrandListModel
import com.bravevex.giftVoucher.model.WishListMappingResponse
import com.bravevex.utils.CustomEdittext
import com.bravevex.utils.CustomTextView
import com.bravevex.utils.DialogManager
import com.bravevex.utils.Utility
import com.bravevex.commonmodel.ResponseModel
import com.bravevex.giftVoucher.model.FetchBrandResponse
import app.databinding.FragmentCategoryDetailsBinding
import app.listener.brand.ViewClickListener
import app.viewmodel2.VoucherViewModel

/**
 * [CategoryDetailsFragment] is a [MainNavFragment] that shows brands for gift vouchers.
 * It includes functionality to search for brands.
 */
class CategoryDetailsFragment : MainNavFragment(), BrandSelectionListener {

    /**
     * Created in onViewCreated over brandList, so the brands observer refreshes it by rewriting
     * that same list and then calling updateList.
     */
    var adapter: BrandListAdapter? = null
    /**
     * Owned by this fragment but shared with the adapter; cleared in onViewCreated so a recreated
     * view starts from an empty list.
     */
    var brandList = arrayListOf<BrandListModel>()
    /**
     * Set by onBrandSelected and read by the wishlist observer to know which brand's flag to
     * update when the result arrives.
     */
    var selectedBrand: BrandListModel? = null
    var selectedPosition = -1

    /**
     * Search text captured at the last brand selection; when empty, the fetch after a wishlist
     * change passes a null query and asks for the whole category.
     */
    var searchText = ""
    private val navArgs: CategoryDetailsFragmentArgs by navArgs()

    val viewModel: VoucherViewModel by lazy {
        val factory = ViewModelProvider(this)
        factory.get(VoucherViewModel::class.java)
    }
    lateinit var binding: FragmentCategoryDetailsBinding
    var prefs = DialogManager.getInstance()
    companion object {
        const val DEFAULT_POSITION = 0

    }

    /**
     * These observers use the fragment itself as owner, so they survive view recreation and
     * deliver only while it is started, which is after onCreateView has set binding.
     */
    @SuppressLint("FragmentLiveDataObserve")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Observe brand response
        viewModel.brands.observe(this, Observer { response: ResponseModel<FetchBrandResponse> ->
            val brands = response.getResponseBody()?.brands ?: listOf()
            brandList.clear()
            brandList.addAll(brands)
            // Passing false makes an empty result show the longer message that asks for another
            // brand name.
            updateEmptyState(brands, false)
            adapter?.updateList(brands)
        })

        // Observe brandsByCategory response
        viewModel.brandsByCategory.observe(this, Observer { response: ResponseModel<FetchBrandResponse> ->
            val brands = response.getResponseBody()?.brands ?: listOf()
            // brandList is left untouched here, so the fragment's list keeps the last full fetch
            // while the adapter shows these results.
            updateEmptyState(brands, true)
            adapter?.updateList(brands)
        })

        // Observe loading state
        viewModel.progressVisibility.observe(this) { state: Int ->
            Utility.toggleProgressDialog(prefs, activity, state)
        }

        // Observe error message
        viewModel.errorMessage.observe(this) { message: String? ->
            message?.let {
                // The error text travels under the key error_message, and only a non-null message
                // leads to navigation.
                val argsError = Bundle().apply {
                    putString(
                        "error_message",
                        message
                    )
                }
                findNavController().navigate(R.id.action_CategoryDetailsFragment_to_errorFragment,argsError)
            }
        }

        // Observe Wishlist Mapping
        viewModel.wishListMapping.observe(this) { response: ResponseModel<WishListMappingResponse>? ->
            Utility.toggleProgressDialog(prefs, activity, View.GONE)

            // Only the code BP000 counts as success; any other code, or a null response, shows the
            // failure toast instead.
            if (response?.responseCode == "BP000") {
                Toast.makeText(requireContext(), response.responseMessage?: "success", Toast.LENGTH_SHORT).show()
                // The flag becomes true only when the returned ids contain the selected brand's
                // id: ids [3, 7] with id 7 give true, with id 5 give false. A null selectedBrand
                // skips the assignment.
                selectedBrand?.isWishlisted = response.getResponseBody()?.ids?.contains(selectedBrand?.id) == true
                // Update UI state of the adapter
                adapter?.notifyDataSetChanged()


                // Fetches again so the list reflects the server's wishlist state, reusing the
                // search text captured at selection.
                if(searchText.isNotEmpty())
                {
                    viewModel.fetchBrands(requireContext(),navArgs.categoryId, searchText)

                }
                else
                {
                    viewModel.fetchBrands(requireContext(),navArgs.categoryId,null)
                }
            } else {
                Toast.makeText(requireContext(), response?.responseMessage ?: "failed", Toast.LENGTH_SHORT).show()
            }
        }

    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val resultView = inflater.inflate(R.layout.fragment_category_details, container, false)

        // Finds a required child view or fails with its resource name
        fun <T : View> findRequiredView(id: Int): T = resultView.findViewById<T>(id)
            ?: throw NullPointerException("Missing required view with ID: " + resultView.resources.getResourceName(id))

        // A missing view throws here instead of failing later. The other lookups only check that
        // the layout has them.
        findRequiredView<RelativeLayout>(R.id.fashion_access_layout)
        findRequiredView<RelativeLayout>(R.id.fashion_header)
        findRequiredView<ImageView>(R.id.imgsearch)
        findRequiredView<ImageView>(R.id.my_voucher_img)
        findRequiredView<RelativeLayout>(R.id.rlSearchBar)
        // The inflated root must be a RelativeLayout, otherwise this cast throws
        // ClassCastException.
        binding = FragmentCategoryDetailsBinding(
            resultView as RelativeLayout,
            findRequiredView<ImageView>(R.id.backbtn),
            findRequiredView<LinearLayout>(R.id.brandNotFound),
            findRequiredView<RecyclerView>(R.id.recyclerView1),
            findRequiredView<CustomEdittext>(R.id.searchbar_txt),
            findRequiredView<CustomTextView>(R.id.tvOops),
            findRequiredView<CustomTextView>(R.id.tvTitle)
        )

        return resultView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Assumes the host activity is MainActivity; any other host makes this cast throw.
        val mainActivity = activity as MainActivity
        mainActivity.applyStatusBarTheme("white")
        ProgressDialog(activity)

        binding.tvTitle.text= navArgs.title
        brandList.clear()
        adapter = BrandListAdapter(this, brandList, this)
        binding.recyclerView1.adapter = adapter
        // Initial fetch for the category given in the nav args, with no search query.
        viewModel.fetchBrands(requireContext(),navArgs.categoryId,null)
        // Handle back button
        binding.backbtn.setOnClickListener(ViewClickListener(this, 14))
        // Search functionality
        binding.searchbarTxt.addTextChangedListener(BrandSearchWatcher(this))
    }

    /**
     * Stores brand, position and search text before requesting the wishlist update, because the
     * wishlist observer reads them when the result arrives; type is not used.
     */
    override fun onBrandSelected(
        brand: BrandListModel,
        position: Int,
        searchText: String,
        type: Type?
    ) {
        selectedBrand = brand
        selectedPosition = position
        this.searchText = searchText
        viewModel.updateWishList(requireContext(),brand.id,null,searchText)
    }

    /**
     * Shows the not-found panel only for an empty list, but sets the message text on every call,
     * choosing it by isSearchMode.
     */
    fun updateEmptyState(brands: List<BrandListModel>, isSearchMode: Boolean) {
        if (brands.isNullOrEmpty()) {
            binding.brandNotFound.visibility = View.VISIBLE
        } else {
            binding.brandNotFound.visibility = View.GONE
        }

        if (isSearchMode) {
            binding.tvOops.text = getString(R.string.oops_we_couldn_t_find_any_results)
        } else {
            binding.tvOops.text =
                getString(R.string.oops_we_couldn_t_find_any_results_please_try_again_with_some_other_brand_name)
        }
    }

}
