/*
 * Shows one coupon's details, received through navigation arguments, and lets the user reveal,
 * copy and re-mask its code. onCreateView inflates the layout, checks that each listed view exists
 * and builds the binding by hand. onViewCreated then fills the views from couponModel and chooses
 * the layout by mode. A mode containing "myCoupon" shows the redemption and terms sections only
 * when their text is present; any other mode shows the info card instead and may start an in-app
 * review. The maskState field is shared by the click listeners and toggleCodeVisibility, and
 * navigateBack and okatCTA follow the same back-stack rule.
 */
package com.bravevex.coupon.view

import android.os.Bundle
import android.text.Html
import android.text.method.HideReturnsTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Glide
import com.google.android.material.card.MaterialCardView
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.yesbank.yespaynext.R
import com.bravevex.MainActivity
import com.bravevex.MainNavFragment
import com.bravevex.utils.ConstantMethods
import com.bravevex.utils.CustomTextView
import com.bravevex.utils.PasswordMaskTransformation
import com.bravevex.utils.Utility
import app.databinding.CouponConfirmationBinding

class CouponConfirmationFragment: MainNavFragment() {

    /**
     * Holds mode, which is only tested with contains, and couponModel, which is the source of
     * every value shown on this screen.
     */
    val navArgs: CouponConfirmationFragmentArgs by navArgs()
    /**
     * Holds the value the next toggle should pass: "no" means the next call reveals the code, and
     * any other value masks it.
     */
    var maskState="no"
    companion object {
        const val DEFAULT_FLAG = 0
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
    lateinit var binding: CouponConfirmationBinding
    lateinit var reviewManager: ReviewManager

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.layout_coupon_claim_details, container, false)
        // Every view of the layout is required; the first missing one is reported by its resource name
        fun <T : View> required(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
        val copyCTA = required<ImageView>(R.id.copy_CTA)
        val icArrowRedeem = required<ImageView>(R.id.icArrowRedeem)
        val icTermsAndCondition = required<ImageView>(R.id.icTermsAndCondition)
        val img = required<ImageView>(R.id.img)
        // This id comes from the library's R class rather than the app's.
        val info = required<MaterialCardView>(com.jalvibex.library.R.id.info)
        // Views that are checked but not kept here are only verified to exist; the binding below
        // has no field for them.
        required<CustomTextView>(R.id.labelCoupon)
        val layoutRedeem = required<RelativeLayout>(R.id.layout_redeem)
        val layoutTc = required<RelativeLayout>(R.id.layout_tc)
        required<LinearLayout>(R.id.ll)
        val okatCTA = required<CustomTextView>(R.id.okatCTA)
        required<ScrollView>(R.id.scroll_main)
        val tvCouponCode = required<CustomTextView>(R.id.tvCouponCode)
        val tvCouponDescription = required<CustomTextView>(R.id.tvCouponDescription)
        val tvExpireOn = required<CustomTextView>(R.id.tvExpireOn)
        val tvShowHide = required<CustomTextView>(R.id.tvShowHide)
        required<CustomTextView>(R.id.tvaccesstext)
        val txtRedeem = required<CustomTextView>(R.id.txtRedeem)
        val txtTermsCondition = required<CustomTextView>(R.id.txtTermsCondition)
        val wvHowtoRedeem = required<WebView>(R.id.wvHowtoRedeem)
        val wvTermsCondition = required<WebView>(R.id.wvTermsCondition)
        // The arguments follow the binding constructor's order. The root cast throws
        // ClassCastException unless the layout's top view is a RelativeLayout.
        binding = CouponConfirmationBinding(
            view as RelativeLayout,
            copyCTA, icArrowRedeem, icTermsAndCondition, img, info,
            layoutRedeem, layoutTc, okatCTA, tvCouponCode, tvCouponDescription,
            tvExpireOn, tvShowHide, txtRedeem, txtTermsCondition, wvHowtoRedeem,
            wvTermsCondition
        )
        return binding.root
    }
    override fun navigateBack() {
        // A mode containing "myCoupon" pops a single entry. Any other mode pops down to
        // HomePageFragment and keeps it, because inclusive is false.
        if(navArgs.mode.contains("myCoupon")){
            findNavController().popBackStack()
        }else {
            findNavController().popBackStack(R.id.HomePageFragment, false)
        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val mainActivity = activity as MainActivity
        mainActivity.applyStatusBarTheme("blue")

        reviewManager = ReviewManagerFactory.create(requireActivity())
        // Passing "yes" takes the masking branch, so the code starts hidden and maskState becomes
        // "no".
        toggleCodeVisibility("yes")
        if (navArgs.mode.contains("myCoupon")) {
            if (!navArgs.couponModel.redemptionProcess.isNullOrEmpty()) {
                binding.layoutRedeem.visibility = View.VISIBLE
            } else {
                binding.layoutRedeem.visibility = View.GONE
            }
            if (!navArgs.couponModel.termsAndConditions.isNullOrEmpty()) {
                binding.layoutTc.visibility = View.VISIBLE
            } else {
                binding.layoutTc.visibility = View.GONE
            }
            binding.info.visibility=View.GONE
        }else{
            binding.info.visibility=View.VISIBLE
            binding.layoutRedeem.visibility=View.GONE
            binding.layoutTc.visibility=View.GONE
            // The flag is cleared before the request, so the review flow is asked for only once
            // each time the flag is raised. The listener checks isAdded because the result arrives
            // asynchronously, and requireActivity would throw once the fragment is detached.
            if(ConstantMethods.isRefundPending==true){
                ConstantMethods.isRefundPending=false
                val request = reviewManager.requestReviewFlow()
                request.addOnCompleteListener { task ->
                    if (task.isSuccessful && isAdded) {
                        reviewManager.launchReviewFlow(requireActivity(), task.result)
                    }
                }
            }
        }
        binding.tvCouponCode.text = navArgs.couponModel.code
        val expiryDate = navArgs.couponModel.couponExpiry
        // The formatted date is wrapped in <b> and parsed by Html.fromHtml, so only the date
        // appears bold inside the localized sentence.
        val formattedDate = ConstantMethods.formatDate(expiryDate, "dd MMM yyyy","")
        val formattedText = getString(R.string.expires_on_coupone, "<b>${formattedDate}</b>")
        binding.tvExpireOn.text = Html.fromHtml(formattedText, Html.FROM_HTML_MODE_LEGACY)
        binding.tvCouponDescription.text=navArgs.couponModel.couponsDetails

        // The same default image serves as the placeholder while loading and as the image shown
        // when loading fails.
        Glide.with(binding.img.context)
            .load(navArgs.couponModel.icon)
            .placeholder(R.drawable.default_coupon_img)
            .error(R.drawable.default_coupon_img)
            .fitCenter()
            .into(binding.img)
        binding.wvHowtoRedeem.isVerticalScrollBarEnabled=false
        val htmlData1 =Utility.buildStyledHtml(navArgs.couponModel.redemptionProcess,"#2D5166","#FFFFFF")
        // Both WebViews get the same colours. Their content is loaded even while the section
        // layout is hidden, so expanding a section only changes visibility.
        binding.wvHowtoRedeem.loadDataWithBaseURL(null, htmlData1, "text/html", "UTF-8", null)

        binding.wvTermsCondition.isVerticalScrollBarEnabled=false
        val htmlData =Utility.buildStyledHtml(navArgs.couponModel.termsAndConditions,"#2D5166","#FFFFFF")
        binding.wvTermsCondition.loadDataWithBaseURL(null, htmlData, "text/html", "UTF-8", null)

        // These listeners only expand: each tap shows the WebView and sets the arrow to 180°, so
        // repeated taps leave the state unchanged.
        binding.txtRedeem.setOnClickListener {
            binding.wvHowtoRedeem.visibility=View.VISIBLE
            binding.icArrowRedeem.rotation = 180f
        }

        binding.txtTermsCondition.setOnClickListener {
            binding.wvTermsCondition.visibility=View.VISIBLE
            binding.icTermsAndCondition.rotation = 180f
        }

        // maskState is "no" while the code is masked, so this tap reveals the code.
        binding.tvShowHide.setOnClickListener {
            toggleCodeVisibility(maskState)
        }
        // copyCTA is visible only while the code is shown; it copies the code to the clipboard, then
        // masks the code again, the same as tvShowHide does.
        binding.copyCTA.setOnClickListener {
            app.clicks.ClickDispatcher(this, 10).onClick(it)
            toggleCodeVisibility(maskState)
        }

        // Uses the same back-stack rule as navigateBack.
        binding.okatCTA.setOnClickListener {
            if(navArgs.mode.contains("myCoupon")){
                findNavController().popBackStack()
            }else {
                findNavController().popBackStack(R.id.HomePageFragment, false)
            }
        }
    }
    /**
     * Only the exact string "no" reveals the code: it is shown as plain text, copyCTA is offered
     * and tvShowHide is hidden. Any other value, "yes" included, masks the code with
     * PasswordMaskTransformation and swaps the two controls back. maskState is stored as the
     * opposite of the branch taken, so passing maskState on each tap alternates. For example, "no"
     * reveals the code and stores "yes", and the next tap then masks it.
     */
    fun toggleCodeVisibility(maskState1:String){
        if(maskState1=="no"){
            binding.tvCouponCode.transformationMethod = HideReturnsTransformationMethod.getInstance()
            binding.copyCTA.visibility=View.VISIBLE
            binding.tvShowHide.visibility=View.GONE
            maskState="yes"
        }else{
            binding.tvCouponCode.transformationMethod = PasswordMaskTransformation()
            binding.tvShowHide.visibility=View.VISIBLE
            binding.copyCTA.visibility=View.GONE
            maskState="no"
        }
    }
}
