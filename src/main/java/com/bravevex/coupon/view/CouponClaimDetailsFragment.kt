/*
 * Shows the details of one coupon passed in as a navigation argument and lets the user claim it.
 * onCreate observes the claim result, loading state and errors on the view model. onViewCreated
 * fills the views from the argument and hides the redemption and terms sections when their text is
 * empty. It also renders both texts as styled HTML in WebViews and wires expand and collapse
 * toggles for them. Claim taps go to a click dispatcher.
 */
package com.bravevex.coupon.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.navArgs
import com.bumptech.glide.Glide
import com.yesbank.yespaynext.R
import com.bravevex.MainActivity
import com.bravevex.MainNavFragment
import com.bravevex.utils.ConstantMethods
import com.bravevex.utils.DialogManager
import com.bravevex.utils.Utility
import eltetix.CouponViewModel
import app.clicks.ClickDispatcher
import com.bravevex.Billpayments.ElectricityBills.view.FragmentResponseHandler
import databinding.LayoutCouponDetailsBinding

class CouponClaimDetailsFragment : MainNavFragment() {
    /**
     * Generated by Safe Args from the navigation graph; couponModel is read from it each time it
     * is used below.
     */
    val navArgs: CouponClaimDetailsFragmentArgs by navArgs()
    lateinit var binding: LayoutCouponDetailsBinding
    var preferenceManager: DialogManager = DialogManager.getInstance()

    /**
     * Created on first access and scoped to this fragment, so every access within it returns the
     * same instance.
     */
    val viewModel: CouponViewModel by lazy {
        ViewModelProvider(this).get(CouponViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A claimed coupon opens the confirmation screen; expired or unavailable coupons show a
        // dialog (FragmentResponseHandler case 12).
        viewModel.claimCouponResult.observe(this, FragmentResponseHandler(this, 12))
        viewModel.loadingState.observe(this) { state ->
            Utility.toggleProgressDialog(preferenceManager, requireActivity(), state)
        }
        viewModel.errorMessage.observe(this) { message ->
            Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LayoutCouponDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as MainActivity?)!!.applyStatusBarTheme("blue")

        // A null or empty redemption text hides the layoutRedeem block; the WebView below is still
        // loaded either way.
        if (navArgs.couponModel.redemptionProcess.isNullOrEmpty()) {
            binding.layoutRedeem.visibility = View.GONE
        } else {
            binding.layoutRedeem.visibility = View.VISIBLE
        }

        if (navArgs.couponModel.termsAndConditions.isNullOrEmpty()) {
            binding.layoutTc.visibility = View.GONE
        } else {
            binding.layoutTc.visibility = View.VISIBLE
        }

        binding.backBtn.setOnClickListener {
            NavHostFragment.findNavController(this).navigateUp()
        }

        // The same default image serves as the placeholder while loading and as the fallback when
        // the load fails.
        Glide.with(binding.img.context).load(navArgs.couponModel.icon).placeholder(R.drawable.default_coupon_img)
            .error(R.drawable.default_coupon_img).into(binding.img)
        binding.tvCouponDescription.text = navArgs.couponModel.couponsDetails
        binding.tvCouponName.text = navArgs.couponModel.brandName

        // Any amount that parses to zero is shown as Free: for example, "0.00" gives 0.0 and
        // prints Free, while "150" is shown as it is.
        if (Utility.parseDoubleSafe(navArgs.couponModel.amount)==0.0){
            binding.tvCouponAmt.text="Free"
        }else{
            binding.tvCouponAmt.text = navArgs.couponModel.amount
        }
        binding.tvExpireOn.text=ConstantMethods.formatDate(navArgs.couponModel.couponExpiry,"dd MMM yyyy","")

        binding.wvHowtoRedeem.isVerticalScrollBarEnabled = false
        // Both WebViews load generated HTML with a null base URL, so the page has no origin to
        // resolve relative links against; the two colours style the generated page.
        val html: String = Utility.buildStyledHtml(navArgs.couponModel.redemptionProcess, "#F8F7FC","#677F9D")
        binding.wvHowtoRedeem.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null)

        binding.wvTermsCondition.isVerticalScrollBarEnabled = false
        val html1 = Utility.buildStyledHtml(navArgs.couponModel.termsAndConditions, "#F8F7FC","#677F9D")
        binding.wvTermsCondition.loadDataWithBaseURL(null, html1, "text/html", "UTF-8", null)

        // Expand or collapse the redemption steps
        binding.txtRedeem.setOnClickListener {
            // Expansion state is read from the WebView's own visibility, so no separate flag is
            // kept; the arrow turns 180 degrees while expanded and back to 0 when collapsed.
            if (binding.wvHowtoRedeem.visibility == View.VISIBLE) {
                binding.wvHowtoRedeem.visibility = View.GONE
                binding.icArrowRedeem.rotation = 0f
            } else {
                binding.wvHowtoRedeem.visibility = View.VISIBLE
                binding.icArrowRedeem.rotation = 180f
            }
        }

        // Expand or collapse the terms and conditions
        binding.txtTermsCondition.setOnClickListener {
            // Same toggle as above, applied to the terms WebView and its arrow.
            if (binding.wvTermsCondition.visibility == View.VISIBLE) {
                binding.wvTermsCondition.visibility = View.GONE
                binding.icTermsAndCondition.rotation = 0f
            } else {
                binding.wvTermsCondition.visibility = View.VISIBLE
                binding.icTermsAndCondition.rotation = 180f
            }
        }


        binding.btnClaimNow.setOnClickListener(ClickDispatcher(this, 9))

    }

}
