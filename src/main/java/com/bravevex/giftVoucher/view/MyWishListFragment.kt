/*
 * Shows the brands on the user's wish list and lets them remove one brand or the whole list.
 * onCreateView checks each required view and builds the binding. onViewCreated hides the
 * unavailable tab, requests the wish list asynchronously and observes the view model. The
 * brandDetails and brandsByCategory streams feed one shared observer, which replaces the first
 * recycler view's adapter with one built from the reply's brands. A brand selection records the
 * brand, its position, the query and the list type, then asks the view model to update the wish
 * list; the remove-all button makes the same call with no brand.
 */
package com.bravevex.giftVoucher.view

import android.app.ProgressDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.databinding.WishListBinding
import com.yesbank.yespaynext.R
import com.bravevex.MainActivity
import com.bravevex.MainNavFragment
import com.bravevex.giftVoucher.model.BrandListModel
import com.bravevex.utils.ConstantMethods
import com.bravevex.utils.CustomTextView
import com.bravevex.utils.DialogManager
import network3.RetrofitFactory
import network3.YesPayApi
import repository.WishListRetrofitCallback
import app.viewmodel2.VoucherViewModel
import app.viewmodel2.BrandDetailCallback
import com.bravevex.utils.Utility
import viewutils.ViewFinder

/**
 * The fragment is passed to each WishListAdapter both as its first argument and as the
 * BrandSelectionListener, so the adapter can reach onBrandSelected.
 */
class MyWishListFragment : MainNavFragment() , BrandSelectionListener {

    lateinit var binding: WishListBinding
    /**
     * The !! throws NullPointerException while the fragment is being constructed if getInstance
     * returns null, which is why this field, unlike the voucher fragment's, is non-null.
     */
    var sessionManager: DialogManager = DialogManager.getInstance()!!

    lateinit var activeAdapter: WishListAdapter
    lateinit var inactiveAdapter: WishListAdapter
    /**
     * Set by onBrandSelected together with position, query and wishListType, so these four fields
     * always describe the most recent selection.
     */
    private var selectedBrand: BrandListModel? = null
    private val activeItems = ArrayList<Any>()
    private val inactiveItems = ArrayList<Any>()
    /**
     * Stays -1 until a brand is selected.
     */
    private var position = -1
    private var query = ""
    /**
     * Defaults to the active list and is replaced by the listType passed to onBrandSelected.
     */
    private var wishListType = Type.MY_WISHLIST_ACTIVE

    /**
     * Lazy and scoped to this fragment, so the request listener, the observers, the remove-all
     * button and onBrandSelected all share one instance.
     */
    val viewModel: VoucherViewModel by lazy {
        ViewModelProvider(this).get(VoucherViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated with attachToRoot false, and the resulting view is returned only once all
        // checks pass.
        val v = inflater.inflate(R.layout.fragment_my_wishlist, container, false)
        // Look up every required view, remembering the id of the one being checked
        var missingId = R.id.backbtn
        // The same nested scheme as the voucher screen: missingId holds the id under test, so a
        // null lookup ends at the throw naming that view.
        val backButton = (ViewFinder.findChildViewById(v, R.id.backbtn) as ImageView?)
        if (backButton != null) {
            missingId = R.id.fashion_header
            // Presence-only checks like this one guard layout views that the binding does not
            // hold.
            if ((ViewFinder.findChildViewById(v, R.id.fashion_header) as RelativeLayout?) != null) {
                missingId = R.id.my_voucher_img
                if ((ViewFinder.findChildViewById(v, R.id.my_voucher_img) as ImageView?) != null) {
                    missingId = R.id.recyclerView1
                    val recyclerView1 = (ViewFinder.findChildViewById(v, R.id.recyclerView1) as RecyclerView?)
                    if (recyclerView1 != null) {
                        missingId = R.id.recyclerView2
                        val recyclerView2 = (ViewFinder.findChildViewById(v, R.id.recyclerView2) as RecyclerView?)
                        if (recyclerView2 != null) {
                            missingId = R.id.remove_all_btn
                            val removeAllButton = (ViewFinder.findChildViewById(v, R.id.remove_all_btn) as CustomTextView?)
                            if (removeAllButton != null) {
                                missingId = R.id.rlHeader
                                if ((ViewFinder.findChildViewById(v, R.id.rlHeader) as RelativeLayout?) != null) {
                                    missingId = R.id.title1
                                    if ((ViewFinder.findChildViewById(v, R.id.title1) as CustomTextView?) != null) {
                                        missingId = R.id.tvTitle
                                        if ((ViewFinder.findChildViewById(v, R.id.tvTitle) as CustomTextView?) != null) {
                                            missingId = R.id.unavailableTab
                                            val unavailableTab = (ViewFinder.findChildViewById(v, R.id.unavailableTab) as RelativeLayout?)
                                            if (unavailableTab != null) {
                                                missingId = R.id.unavailable_txt
                                                if ((ViewFinder.findChildViewById(v, R.id.unavailable_txt) as CustomTextView?) != null) {
                                                    missingId = R.id.wishListNotFound
                                                    val wishListNotFound = (ViewFinder.findChildViewById(v, R.id.wishListNotFound) as LinearLayout?)
                                                    if (wishListNotFound != null) {
                                                        // The cast requires the layout's root to be a
                                                        // RelativeLayout; any other root type throws
                                                        // ClassCastException.
                                                        val root = v as RelativeLayout
                                                        // recyclerView1 and recyclerView2 share a type, so
                                                        // swapping their order here would still compile but
                                                        // exchange the two lists.
                                                        binding = WishListBinding(root,
                                                            backButton,
                                                            recyclerView1,
                                                            recyclerView2,
                                                            removeAllButton,
                                                            unavailableTab,
                                                            wishListNotFound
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
            }
        }
        // Reached only when a lookup returned null, with missingId naming the first view that was
        // not found.
        val resourceName = v.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as MainActivity).applyStatusBarTheme("white")
        // Hidden before any data arrives.
        binding.unavailableTab.visibility = View.GONE

        ProgressDialog(activity)
        // Load the user's wish list
        val voucherViewModel = viewModel
        val context = requireContext()
        // Set before the observers are registered; the progress observer still receives it once it
        // becomes active.
        voucherViewModel.progressVisibility.value = 0
        // Wraps the view model and context for the asynchronous reply.
        val listener = BrandDetailCallback(voucherViewModel, context)
        // The result comes back asynchronously through WishListRetrofitCallback and a listener wrapping
        // this view model.
        RetrofitFactory.createRetrofit(context, ConstantMethods.lastMessage)
            .create(YesPayApi::class.java)
            .fetchBrandWishList()
            .enqueue(WishListRetrofitCallback(listener))
        // navigateUp returns to the previous destination.
        binding.backButton.setOnClickListener {
            ViewFinder.findNavController(this).navigateUp() }
        // Remove-all passes no brand id, a null second value and "DELETE" in the last slot, the
        // slot where onBrandSelected passes the query.
        binding.removeAllButton.setOnClickListener {
            viewModel.updateWishList(requireContext(), null, null, "DELETE")
        }
        // The wishlist's brands: each reply (the list, or the list an update leaves) gives the list its rows.
        val showWishList = androidx.lifecycle.Observer<com.bravevex.commonmodel.ResponseModel<com.bravevex.giftVoucher.model.FetchBrandResponse>> {
            // Each reply builds a fresh adapter over a copy of the brands, always typed
            // MY_WISHLIST_ACTIVE and always placed on recyclerView1; a missing body or brand list
            // gives an empty adapter.
            binding.recyclerView1.adapter = WishListAdapter(this, ArrayList(it.getResponseBody()?.brands ?: listOf()), Type.MY_WISHLIST_ACTIVE, this)
        }
        // Because one observer is registered on two streams, the list shows whichever reply
        // arrived last.
        viewModel.brandDetails.observe(viewLifecycleOwner, showWishList)
        viewModel.brandsByCategory.observe(viewLifecycleOwner, showWishList)
        // Progress changes go to the shared dialog manager for the host activity.
        viewModel.progressVisibility.observe(viewLifecycleOwner) { visibility ->
            Utility.toggleProgressDialog(sessionManager, activity, visibility)
        }
        // Every error value becomes a short toast; a null error prints as "null".
        viewModel.errorMessage.observe(viewLifecycleOwner){error ->
            Toast.makeText(requireContext(), "${error}", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * The selection is stored before the update call. The listType!! throws NullPointerException
     * if a caller passes null, leaving the first three fields already overwritten.
     */
    override fun onBrandSelected(brand: BrandListModel, position: Int, query: String, listType: Type?) {
        this.selectedBrand = brand
        this.position = position
        this.query = query
        this.wishListType = listType!!
        // Sends the brand's id, a null second value and the query, where remove-all sends no id
        // and "DELETE".
        viewModel.updateWishList(requireContext(), brand.id, null, query)
    }

}
