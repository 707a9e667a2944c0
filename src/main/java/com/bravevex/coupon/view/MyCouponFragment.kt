/*
 * Lists the user's coupons and opens CouponConfirmationFragment for the one tapped. onCreate
 * creates a fragment-scoped CouponViewModel and observes its loading, result and error LiveData.
 * onViewCreated shows an empty list, sets the loading state and enqueues the userCoupon request,
 * whose handler is built around that view model. Each result replaces both the coupons field and
 * the adapter. The fragment is the adapter's listener, so taps come back through
 * onMyCouponSelected.
 */
package com.bravevex.coupon.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.databinding.ScrollListBinding
import com.yesbank.yespaynext.R
import com.bravevex.MainActivity
import com.bravevex.MainNavFragment
import com.bravevex.coupon.model.ChooseCouponModel
import com.bravevex.utils.ConstantMethods
import com.bravevex.utils.CustomTextView
import com.bravevex.utils.DialogManager
import com.bravevex.utils.Utility
import valratra.ChooseCouponCallbackAdapter
import eltetix.ChooseCouponHandler
import eltetix.CouponViewModel
import network3.RetrofitFactory
import network3.YesPayApi

class MyCouponFragment : MainNavFragment(),MyCouponListener {

    companion object {
        const val DEFAULT_FLAG = 0
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        couponViewModel = ViewModelProvider(this)[CouponViewModel::class.java]
        // These observers use the fragment as lifecycle owner and write to binding, which exists
        // only after onCreateView. The request that feeds them starts later, in onViewCreated.
        couponViewModel.loadingState.observe(this) { state ->
            Utility.toggleProgressDialog(appConfig, requireActivity(), state)
        }
        couponViewModel.chooseCouponResult.observe(this) { result ->
            coupons = ArrayList(result?.responseBody ?: arrayListOf())
            adapter = MyCouponAdapter(ArrayList(coupons), this)
            binding.myCouponRecycle.setAdapter(adapter)
            binding.noCouponLayout.visibility = if (coupons.isEmpty()) View.VISIBLE else View.GONE
        }
        couponViewModel.errorMessage.observe(this) {
            // Any error shows the empty layout but leaves the current adapter in place.
            binding.noCouponLayout.visibility = View.VISIBLE
        }
    }
    lateinit var binding: ScrollListBinding
    lateinit var couponViewModel: CouponViewModel
    lateinit var adapter: MyCouponAdapter
    var appConfig = DialogManager.getInstance()
    var coupons: MutableList<ChooseCouponModel> = ArrayList()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.layout_my_coupons, container, false)
        // Every view of the layout is required; the first missing one is reported by its resource name
        fun <T : View> required(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
        val backBtn = required<ImageView>(R.id.backBtn)
        required<RelativeLayout>(R.id.layoutSend)
        required<LinearLayout>(R.id.ll_mobileRecharge)
        required<LinearLayout>(R.id.ll_upi)
        val myCouponRecycle = required<RecyclerView>(R.id.my_coupon_recycle)
        val noCouponLayout = required<ScrollView>(R.id.noCouponLayout)
        required<CustomTextView>(R.id.tv_free_coupons)
        required<CustomTextView>(R.id.upi)
        binding = ScrollListBinding(view as RelativeLayout, backBtn, myCouponRecycle, noCouponLayout)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val mainActivity = activity as MainActivity
        mainActivity.applyStatusBarTheme("white")
        // An empty adapter is set first so the list has one before the response arrives.
        adapter = MyCouponAdapter(ArrayList(), this)
        binding.myCouponRecycle.setAdapter(adapter)

        val mContext = requireContext()
        // This value reaches toggleProgressDialog through the loadingState observer set up in
        // onCreate.
        couponViewModel.loadingState.setValue(DEFAULT_FLAG)
        val handler = ChooseCouponHandler(
            couponViewModel,
            mContext
        )
        // The Retrofit instance is built for this call from the context and
        // ConstantMethods.lastMessage. The response is passed through ChooseCouponCallbackAdapter
        // to the handler.
        RetrofitFactory.createRetrofit(mContext, ConstantMethods.lastMessage)
            .create(YesPayApi::class.java)
            .userCoupon()
            .enqueue(ChooseCouponCallbackAdapter(handler))
        binding.backBtn.setOnClickListener {
           // Pops to HomePageFragment and keeps it, whichever screen came before.
           findNavController().popBackStack(R.id.HomePageFragment, false)
        }
    }


    override fun onMyCouponSelected(item: ChooseCouponModel) {
        // The tapped item is passed as the confirmation screen's argument.
        val action = MyCouponFragmentDirections.actionMyCouponFragmentToCouponConfirmationFragment(item)
        findNavController().navigate(action)
    }

}
