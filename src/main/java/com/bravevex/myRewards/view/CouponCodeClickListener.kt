/*
 * Handles two clicks on a CouponDetailsFragment, chosen by action: 0 either reveals or copies the
 * coupon code, and any other value forwards the click to the terms arrow.
 */
package com.bravevex.myRewards.view

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.method.HideReturnsTransformationMethod
import android.view.View
import com.yesbank.yespaynext.R
import com.bravevex.utils.Utility

class CouponCodeClickListener(val fragment: CouponDetailsFragment, val action: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                with(fragment) {

                    // The label text is the only state: while it reads the show string, a tap
                    // unmasks tvCouponCode and relabels the control to copy, and every later tap
                    // copies instead.
                    if (binding.tvShowHide.text.toString() == getString(R.string.show)) {
                        binding.tvCouponCode.transformationMethod =
                            HideReturnsTransformationMethod.getInstance()

                        binding.tvShowHide.text = getString(R.string.copy)

                    } else {
                        // Copies the couponCode from the fragment's navigation arguments as plain
                        // text labelled "Coupon Code", replacing the clipboard's current clip,
                        // then shows a toast.
                        val clipboard =
                            requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        val clip = ClipData.newPlainText(
                            "Coupon Code",
                            getNavArgs().couponModel.couponCode
                        )

                        clipboard.setPrimaryClip(clip)

                        Utility.showToast(
                            requireContext(), requireContext().getString(R.string.coupon_code_copied),
                            requireContext().getString(R.string.roboto_normal)
                        )
                    }
                }


            }

            else -> {
                with(fragment) {
                    // performClick runs whatever listener icArrowTc has, so both controls share
                    // its behaviour.
                    binding.icArrowTc.performClick()
                }
            }
        }
    }
}
