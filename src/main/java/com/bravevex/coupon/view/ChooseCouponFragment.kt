/*
 * Shows the coupons of the category passed in the navigation arguments, lets the user filter them
 * by brand name, and opens claim details for the coupon that is picked. onCreate creates the view
 * model and attaches observers for the list result, loading state and error message. onCreateView
 * builds the binding by hand. onViewCreated installs an empty adapter, marks loading and starts
 * the coupon-list request, whose callback feeds the view model so results come back through those
 * observers. Because the binding must exist before onViewCreated and the observers before the
 * request, the lifecycle order of these three methods matters.
 */
package com.bravevex.coupon.view

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.camera.camera2.internal.MergedScreenObserver
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import com.yesbank.yespaynext.R
import com.bravevex.Billpayments.ElectricityBills.view.FragmentResponseHandler
import com.bravevex.Billpayments.ElectricityBills.view.ResultObserver
import com.bravevex.MainActivity
import com.bravevex.MainNavFragment
import com.bravevex.coupon.model.ChooseCouponModel
import com.bravevex.coupon.model.ChooseCouponRequest
import com.bravevex.utils.ConstantMethods
import com.bravevex.utils.CustomEdittext
import com.bravevex.utils.CustomTextView
import com.bravevex.utils.DialogManager
import app.databinding.LayoutChooseCouponBinding
import app.listener.brand.ViewClickListener
import valratra.ChooseCouponListenerAdapter
import eltetix.ChooseCouponListHandler
import eltetix.CouponViewModel
import viewutils.ViewFinder
import network3.RetrofitFactory
import network3.YesPayApi
import java.util.ArrayList

/**
 * Acts as its own ChooseCouponListener and is passed to the adapter in onViewCreated, so picks
 * made in the list come back to onCouponSelected.
 */
class ChooseCouponFragment : MainNavFragment(), ChooseCouponListener {
    /**
     * Read lazily from the fragment arguments; its model supplies the id and category name sent in
     * the coupon-list request.
     */
    private val navArgs: ChooseCouponFragmentArgs by navArgs()
    private lateinit var couponViewModel: CouponViewModel
    lateinit var chooseCouponAdapter: ChooseCouponAdapter

    /**
     * Assigned only in onCreateView; any access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: LayoutChooseCouponBinding

    var helper: DialogManager = DialogManager.getInstance()

    /**
     * Source list for the search filter. Each keystroke filters this whole list again rather than
     * narrowing the previous result, and clearing the search hands it back to the adapter.
     */
    var coupons: MutableList<ChooseCouponModel> = mutableListOf()

    companion object{
        private const val DEFAULT_POSITION=0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so the observers registered here already exist when
        // onViewCreated sets the loading state and starts the request.
        couponViewModel = ViewModelProvider(this)[CouponViewModel::class.java]
        couponViewModel.chooseCouponListResult.observe(this, FragmentResponseHandler(this,11))
        couponViewModel.loadingState.observe(this, MergedScreenObserver(this,15))
        couponViewModel.errorMessage.observe(this, ResultObserver(this,16))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val inflate = inflater.inflate(R.layout.layout_choose_coupon, container, false)
        // id is updated before each lookup, so if one lookup fails it still names the missing view
        // for the exception at the end. For example, a missing searchCoupon leaves id equal to
        // R.id.searchCoupon.
        var id = R.id.backbtn
        val backbtn = ViewFinder.findChildViewById(inflate, id) as ImageView?
        if (backbtn != null) {
            id = R.id.choose_coupon_recycle
            val chooseRecycle = ViewFinder.findChildViewById(inflate, id) as RecyclerView?
            if (chooseRecycle != null) {
                id = R.id.couponNotFound
                val couponNotFound = ViewFinder.findChildViewById(inflate, id) as RelativeLayout?
                if (couponNotFound != null) {
                    id = R.id.imgsearch
                    val imgsearch = ViewFinder.findChildViewById(inflate, id) as ImageView?
                    if (imgsearch != null) {
                        id = R.id.layout_choose
                        val chooseLayout = ViewFinder.findChildViewById(inflate, id) as LinearLayout?
                        if (chooseLayout != null) {
                            id = R.id.layout_grey
                            val greyLayout = ViewFinder.findChildViewById(inflate, id) as LinearLayout?
                            if (greyLayout != null) {
                                id = R.id.my_voucher_img
                                val myVoucherImg = ViewFinder.findChildViewById(inflate, id) as ImageView?
                                if (myVoucherImg != null) {
                                    id = R.id.nocoupontext
                                    val noCouponText1 = ViewFinder.findChildViewById(inflate, id) as CustomTextView?
                                    if (noCouponText1 != null) {
                                        id = R.id.rlSearchBar
                                        val rlSearchBar = ViewFinder.findChildViewById(inflate, id) as RelativeLayout?
                                        if (rlSearchBar != null) {
                                            id = R.id.searchCoupon
                                            val searchCoupon = ViewFinder.findChildViewById(inflate, id) as CustomEdittext?
                                            if (searchCoupon != null) {
                                                id = R.id.textView
                                                val textView = ViewFinder.findChildViewById(inflate, id) as CustomTextView?
                                                if (textView != null) {
                                                    // Several views checked above (imgsearch,
                                                    // layout_choose, layout_grey, my_voucher_img,
                                                    // rlSearchBar, textView) must exist in the layout,
                                                    // but they are not kept in the binding.
                                                    binding = LayoutChooseCouponBinding(inflate as RelativeLayout, backbtn, chooseRecycle, couponNotFound, noCouponText1, searchCoupon)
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
        // Reached only when a lookup returned null; the resource name makes the message point at
        // the missing view.
        val missingId: String = inflate.resources.getResourceName(id)
        throw  NullPointerException("Missing required view with ID: ".plus(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as MainActivity).applyStatusBarTheme("transparent")
        // The adapter starts empty; coupons reach the screen later through the view model's result
        // observer.
        val couponArrayList = ArrayList<ChooseCouponModel>()
        chooseCouponAdapter = ChooseCouponAdapter(couponArrayList, requireContext(), this)
        binding.chooseCouponRecycle.adapter = chooseCouponAdapter

        val mid = navArgs.model.id.toString()
        val chooseCouponRequest = ChooseCouponRequest(mid, navArgs.model.categoryName.toString())
        val context = requireContext()
        // Marks loading before the call is enqueued, so the loading observer from onCreate reacts
        // before any response can arrive.
        couponViewModel.loadingState.setValue(0)
        // The request runs asynchronously. Its response goes to ChooseCouponListHandler, which
        // holds the view model, so results and errors surface through the observers set in
        // onCreate rather than here.
        RetrofitFactory.createRetrofit(context, ConstantMethods.lastMessage)
            .create(YesPayApi::class.java)
            .couponList(chooseCouponRequest)
            .enqueue(ChooseCouponListenerAdapter(ChooseCouponListHandler(couponViewModel,context)))
        binding.backbtn.setOnClickListener(ViewClickListener(this,11))
        binding.searchCoupon.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Null text does nothing, empty text restores the full list, and any other text
            // filters it.
            override fun afterTextChanged(s: Editable?) {
                if(s != null)
                {
                    if (s.isNotEmpty()) {
                        val filteredCoupons: MutableList<ChooseCouponModel> = mutableListOf()
                        for (coupon in coupons) {
                            // Case-insensitive substring match on brandName; for example, the
                            // query SPR matches Spring Sale. Every coupon needs a non-null
                            // brandName, because !! throws otherwise.
                            if (coupon.brandName!!.lowercase().contains(s.toString().lowercase())) {
                                filteredCoupons.add(coupon)
                            }
                        }
                        // A fresh copy is handed to the adapter, so later changes to coupons or
                        // filteredCoupons do not alter its items; notifyDataSetChanged then
                        // redraws the whole list.
                        chooseCouponAdapter.items = ArrayList(filteredCoupons)
                        chooseCouponAdapter.notifyDataSetChanged()

                        // No match shows the not-found panel with the search-specific message,
                        // while any match hides the panel.
                        if (filteredCoupons.isEmpty()) {
                            binding.couponNotFound.visibility = View.VISIBLE
                            binding.nocoupontext.text =
                                getString(R.string.sorry_the_coupon_you_searched_for_was_not_found)
                        } else {
                            binding.couponNotFound.visibility = View.GONE
                        }
                    } else {
                        chooseCouponAdapter.items = ArrayList(coupons)
                        chooseCouponAdapter.notifyDataSetChanged()
                        // With the search cleared, an empty source list shows the no-coupons
                        // message instead of the search message.
                        if (coupons.isEmpty()) {
                            binding.couponNotFound.visibility = View.VISIBLE
                            binding.nocoupontext.text =
                                getString(R.string.sorry_no_coupons_at_the_moment)
                        } else {
                            binding.couponNotFound.visibility = View.GONE
                        }
                    }
                }
            }
        })
    }

    /**
     * Receives the picked coupon through ChooseCouponListener and passes it as the navigation
     * argument to the claim details screen.
     */
    override fun onCouponSelected(couponItem: ChooseCouponModel) {
        val action=ChooseCouponFragmentDirections.actionChooseCouponFragmentToCouponClaimDetailsFragment(couponItem)
        ViewFinder.findNavController(this).navigate(action)
    }

}
