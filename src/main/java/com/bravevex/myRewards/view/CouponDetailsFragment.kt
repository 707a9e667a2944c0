/*
 * Shows one coupon's details from the couponModel passed in the navigation arguments. It loads the
 * brand image, fills the title, description, code, redeem steps, terms and formatted expiry, and
 * hides the code behind PasswordMaskTransformation. Back, show/hide, redeem and terms views get
 * click listeners that hold this fragment plus an integer action code. getNavArgs exposes the same
 * arguments to outside callers.
 */
package com.bravevex.myRewards.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.navArgs
import com.bumptech.glide.Glide
import com.yesbank.yespaynext.R
import com.bravevex.MainNavFragment
import com.bravevex.utils.ConstantMethods
import com.bravevex.utils.PasswordMaskTransformation
import app.databinding.CouponDetailBinding
import app.databinding.CouponDetailsBinding
import app.listener.brand.ClickDispatcher
import app.listener.brand.ViewClickListener

class CouponDetailsFragment : MainNavFragment() {

    /**
     * The getter gets its own JVM name so it does not share a JVM signature with getNavArgs()
     * below.
     */
    @get:JvmName("navArgsDelegate") private val navArgs : CouponDetailsFragmentArgs by navArgs()
    lateinit var binding: CouponDetailsBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // CouponDetailBinding is the layout's generated binding class.
        binding = CouponDetailBinding(null, inflater.inflate(R.layout.fragment_coupon_details, container, false))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireActivity().window.statusBarColor = ContextCompat.getColor(
            requireContext(), R.color.yes_bank_blue_color)

        binding.backbtn.setOnClickListener(CouponDetailsClickListener(this@CouponDetailsFragment, 0))

        // Centre-cropped brand image, with ic_my_coupon_error shown when loading fails.
        Glide.with(binding.img.context).load(navArgs.couponModel.brandImage)
            .error(R.drawable.ic_my_coupon_error)
            .centerCrop().into(binding.img)

        binding.tvTitle.text  = navArgs.couponModel.brandNameOfCoupon
        binding.tvCouponName.text  = navArgs.couponModel.brandNameOfCoupon
        binding.tvCouponDesciption.text  = navArgs.couponModel.offerDetails
        binding.tvCouponCode.text  = navArgs.couponModel.couponCode
        binding.tvHowtoRedeem.text  = navArgs.couponModel.howToRedeem
        binding.tvTermsCondition.text  = navArgs.couponModel.termsAndConditions
        binding.tvExpireOn.text  =
            ConstantMethods.formatDate(navArgs.couponModel.expiryDateOfCoupon, "dd MMM, yyyy", "")

        // The code is masked when first shown; tvShowHide's listener is the one wired to it.
        binding.tvCouponCode.transformationMethod = PasswordMaskTransformation()

        binding.tvShowHide.setOnClickListener(CouponCodeClickListener(this@CouponDetailsFragment, 0))

        binding.icArrowRedeem.setOnClickListener(
            ViewClickListener(
                this@CouponDetailsFragment,
                18
            )
        )

        binding.icArrowTc.setOnClickListener(ClickDispatcher(this@CouponDetailsFragment, 19))

        binding.txtRedeem.setOnClickListener(CouponDetailsClickListener( this@CouponDetailsFragment,1))

        binding.txtTermsCondition.setOnClickListener(CouponCodeClickListener(this@CouponDetailsFragment,1))
    }
    /**
     * Public access to the private navigation arguments for code that only holds a reference to
     * this fragment.
     */
    fun getNavArgs(): CouponDetailsFragmentArgs = navArgs

    companion object {
        const val defaultIndex:Int=0
    }


}
