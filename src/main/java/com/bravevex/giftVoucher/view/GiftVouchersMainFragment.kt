/*
 * Builds the gift voucher home screen from data cached in static fields on MainActivity. It shows
 * top and bottom banners, up to five top brands, and up to seven categories followed by a "view
 * all" tile. Whenever a cache is null, onViewCreated starts a fetch through the view models or a
 * Retrofit call, and the observers registered in onCreate receive the results. Otherwise the setup
 * methods read the cache directly. The fragment is also the selection callback for its brand and
 * category adapters and the overlay listener, so taps in those lists come back here and are routed
 * through the navigation controller.
 */
package com.bravevex.giftVoucher.view

import android.app.ProgressDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.camera.camera2.internal.MergedScreenObserver
import androidx.camera.camera2.internal.DialogTextHelpers
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import banner2.BannerViewModel
import com.bumptech.glide.Glide
import com.yesbank.yespaynext.R
import com.bravevex.MainActivity
import com.bravevex.MainNavFragment
import com.bravevex.Billpayments.ElectricityBills.view.FragmentResponseHandler
import com.bravevex.Billpayments.ElectricityBills.view.ResultObserver
import com.bravevex.OnBoardingFlow.banner.model.BannerRequestBody
import com.bravevex.giftVoucher.model.BrandListModel
import com.bravevex.giftVoucher.model.VoucherCategoryModel
import com.bravevex.utils.ConstantMethods
import com.bravevex.utils.DialogManager
import com.bravevex.utils.OverlayActionListener
import app.databinding.GiftVouchersMainBinding
import network3.RetrofitFactory
import network3.YesPayApi
import repository.CategoryResponseCallback
import app.viewmodel2.CategoryCallback
import app.viewmodel2.VoucherViewModel
import java.util.stream.Collectors

class GiftVouchersMainFragment : MainNavFragment(), BrandSelectionCallback, CategorySelectionCallback,
    OverlayActionListener {

    /**
     * Assigned in onCreateView, so any access before the view exists throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: GiftVouchersMainBinding
    /**
     * ViewModelProvider(this) scopes the view model to this fragment, so the observers from
     * onCreate and the calls in onViewCreated share one instance that survives configuration
     * changes.
     */
    val viewModel: VoucherViewModel by lazy {
        ViewModelProvider(this)[VoucherViewModel::class.java]
    }
    private val bannerVM: BannerViewModel by lazy {
        ViewModelProvider(this)[BannerViewModel::class.java]
    }

    companion object {
        const val INITIAL_INDEX = 0
    }

    var isRefreshing = false

    var dialogManager = DialogManager.getInstance()


    /**
     * Splits the cached banners by bannerType: top banners feed the pager, and only the first
     * bottom banner is shown. It reads MainActivity.bannerResponses without a null check, so
     * onViewCreated calls it only when that cache is set.
     */
    fun setupBanners() {
        val step1 = MainActivity.bannerResponses.filter {
            it.bannerType == "IN_APP_GV_TOP"
        }.toMutableList()
        val step2 = MainActivity.bannerResponses.filter {
            it.bannerType == "IN_APP_GV_BOTTOM"
        }
        // create view pager for top banners
        val adapter = BannerPagerAdapter(requireContext(), ArrayList(step1), this)
        binding.bannerSlider.adapter = adapter
        binding.bannerIndicator.setupWithViewPager(binding.bannerSlider)
        if (step1.isNotEmpty()) {
            // With one top banner the indicator is GONE; with three it is VISIBLE.
            binding.bannerIndicator.visibility =
                if (step1.size > 1) View.VISIBLE else View.GONE
            binding.llBannerView.visibility = View.VISIBLE
        } else
        {
            // INVISIBLE rather than GONE, so the banner area keeps its space when empty.
            binding.llBannerView.visibility = View.INVISIBLE
        }

        if (step2.isNotEmpty()) {
            // Any bottom banners after the first are ignored.
            val selectedProduct = step2[0]
            Glide.with(requireContext()).load(
                selectedProduct.imageURL
            ).centerCrop().placeholder(R.drawable.splash_back).into(
                binding.icDiscountBottom
            )
            binding.icDiscountBottom.visibility = View.VISIBLE
        } else {
            binding.icDiscountBottom.visibility = View.GONE
        }
    }

    /**
     * Takes the first five cached brands in their stored order, or fewer if the list is shorter.
     * It also re-shows the "view all" link that onViewCreated hides while brands are loading.
     */
    fun setupTopBrands() {
       binding.tvViewAllTopBrand.visibility = View.VISIBLE

        val topBrands =
           MainActivity.brandResponse.brands
                .stream()
                .limit(5)
                .collect(Collectors.toList())
        val adapter = BrandListAdapter2(
            topBrands,
            BrandType.TOP_BRAND_HOME,
            this
        )
        binding.recyclerViewTopBrands.adapter = adapter
    }

    /**
     * With a null response or an empty category list the adapter gets an empty list and no "view
     * all" tile. Otherwise it keeps at most seven categories plus the tile: ten categories give
     * eight items, and three give four. It also reveals the scroll view that onViewCreated hid.
     */
    fun setupCategories() {
        binding.nestedScrollView.visibility = View.VISIBLE
        val displayCategories: MutableList<VoucherCategoryModel> =
            if (MainActivity.categoryResponse?.categories.isNullOrEmpty()) {
                mutableListOf()
            } else {
                val limitedCategories = MainActivity.categoryResponse.categories.stream().limit(7)
                    .collect(Collectors.toList())
                // trailing "view all" entry
                limitedCategories.add(
                    VoucherCategoryModel(
                        categoryName = getString(R.string.view_all),
                        categoryIcon = "next_icon"
                    )
                )
                limitedCategories
            }
        val adapter = VoucherCategoryAdapter(displayCategories, this@GiftVouchersMainFragment)
        binding.categories.adapter = adapter
    }

    /**
     * Passes the tapped brand as a navigation argument to the voucher make screen.
     */
    override fun onBrandSelected(model: BrandListModel) {
        findNavController().navigate(
            GiftVouchersMainFragmentDirections.actionGiftVoucherMainFragmentToGiftVoucherMakeFragment(
                model
            )
        )
    }

    override fun onCategorySelected(model: VoucherCategoryModel) {
        // The "view all" tile is recognised only by this categoryIcon marker set in
        // setupCategories, so any model carrying that icon takes this branch.
        if (model.categoryIcon == "next_icon") {
            DialogTextHelpers.navigate(findNavController(), R.id.action_GiftVoucherMainFragment_to_CategoryVoucherFragment, null)
        } else {
          // A category with a null name or id throws IllegalArgumentException instead of
          // navigating.
          val title = model.categoryName
              ?: throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
          val categoryId = model.id
              ?: throw IllegalArgumentException("Argument \"categoryId\" is marked as non-null but was passed a null value.")
          // The details screen receives the category under the bundle keys "title" and
          // "categoryId".
          findNavController().navigate(
              R.id.action_GiftVoucherMainFragment_to_CategoryDetailsFragment,
              bundleOf("title" to title, "categoryId" to categoryId),
              null
          )
        }

    }

    override fun onItemRemoved(position: Int) {

    }

    override fun onItemSelected(position: Int) {
        // Only position 101 triggers an action, and only while the fragment is attached. It pops
        // back to HomePageFragment and keeps that destination on the stack.
        if (position == 101 && isAdded) {
            NavHostFragment.findNavController(this)
                .popBackStack(R.id.HomePageFragment, false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observers are registered once per fragment instance against the fragment's own
        // lifecycle. They are therefore not added again when the view is recreated.
        setupObservers()
    }

    private fun setupObservers() {
        this.viewModel.redemptionResult.observe(this, CheckRedemptionObserver())
        this.bannerVM.bannerData.observe(this, VoucherBannerObserver(this, INITIAL_INDEX))
        this.viewModel.categories.observe(this, FragmentResponseHandler(this, 17))
        this.viewModel.brands.observe(this, MergedScreenObserver(this, 22))
        this.viewModel.progressVisibility.observe(this, ResultObserver(this, 23))

        // Error messages use the same observer type as banner data, but with index 1 instead of
        // INITIAL_INDEX.
        this.viewModel.errorMessage.observe(this, VoucherBannerObserver(this, 1))
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
      val view = inflater.inflate(R.layout.fragment_gift_vouchers_main, container, false)
        // Binds to the view inflated on the line above; the binding's root is that same view.
        binding = GiftVouchersMainBinding.bind(view)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as MainActivity?)!!.applyStatusBarTheme("transparent")
        // All three sections start hidden. The setup methods reveal them once their data is
        // available.
        binding.nestedScrollView.visibility = View.GONE
        binding.llBannerView.visibility = View.INVISIBLE
        binding.icDiscountBottom.visibility = View.GONE
        val dialog = ProgressDialog(activity)

        // Runs on every view creation; the result arrives through redemptionResult.
        viewModel.checkRedemption(requireContext(), "GIFT_VOUCHER")

        // With no cached banners, one request asks for both the top and bottom banner types. The
        // response is delivered to the bannerData observer.
        if (MainActivity.bannerResponses == null) {
            val bannerRequest = BannerRequestBody()
            val bannerTypes = ArrayList<String>()
            bannerTypes.add("IN_APP_GV_TOP")
            bannerTypes.add("IN_APP_GV_BOTTOM")
            bannerRequest.bannerType = bannerTypes
            bannerVM.fetchBanners(requireContext(), bannerRequest)
        } else {
            setupBanners()
        }

        if (MainActivity.brandResponse == null) {
            // Hidden until brands are available; setupTopBrands makes it visible again.
            binding.tvViewAllTopBrand.visibility = View.GONE
            viewModel.fetchBrands(
                requireContext(),
                "TopBrands",
                null
            )
        } else {
            setupTopBrands()
        }

        if (MainActivity.categoryResponse == null) {
            val categoryContext = requireContext()
            // Sets progressVisibility synchronously on the main thread before the asynchronous
            // category request starts.
            viewModel.progressVisibility.setValue(0)
            val callback = CategoryCallback(viewModel, categoryContext)
            // Builds a client with ConstantMethods.lastMessage and enqueues the request, so the
            // response comes back on a callback. CategoryResponseCallback receives it and wraps a
            // CategoryCallback holding this fragment's view model.
            RetrofitFactory.createRetrofit(categoryContext, ConstantMethods.lastMessage)
                .create(YesPayApi::class.java)
                .fetchCategory()
                .enqueue(CategoryResponseCallback(callback))
        } else {
            setupCategories()
        }

        // Setup click listeners
        binding.backBtn.setOnClickListener(GiftVoucherClickListener(this, INITIAL_INDEX))
        binding.tvViewAllTopBrand.setOnClickListener {
            // Passes whatever brand response is held at the moment of the click.
            // The all-brands screen reads MainActivity.brandResponse itself.
            findNavController().navigate(R.id.action_GiftVoucherMainFragment_to_TopBrandsFragment)
        }

        binding.icWishList.setOnClickListener {
            findNavController().navigate(R.id.action_GiftVoucherMainFragment_to_WishListedFragment)
        }

        binding.icMyVoucher.setOnClickListener {
            findNavController().navigate(R.id.action_GiftVoucherMainFragment_to_MyVoucherFragment)
        }

        // The search row reuses the back button's listener class, but with index 1.
        binding.rlSearch.setOnClickListener(GiftVoucherClickListener(this, 1))
    }


}
