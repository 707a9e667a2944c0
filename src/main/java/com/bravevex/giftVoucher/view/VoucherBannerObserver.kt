/*
 * Handles banner LiveData results for GiftVouchersMainFragment, with the branch chosen by the kind
 * set at construction. On a non-empty result it stores the list in the shared
 * MainActivity.bannerList and then calls fragment.setupBanners. A null or empty result hides the
 * slider and its indicator instead. The other kind shows the technical issue alert with the
 * fragment as its callback.
 */
package com.bravevex.giftVoucher.view

import android.view.View
import androidx.lifecycle.Observer
import com.yesbank.yespaynext.R
import com.bravevex.MainActivity
import com.bravevex.OnBoardingFlow.banner.model.BannerResponse
import com.bravevex.utils.ConstantMethods

/**
 * Kind 0 shows the fetched banners or hides the banner area;
 * any other kind shows the technical issue dialog.
 */
class VoucherBannerObserver(
    private val fragment: GiftVouchersMainFragment,
    private val kind: Int
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val response = value as BannerResponse?
                try {
                    // A null response and an empty list are handled the same way.
                    if (response == null || response.responseBodyArrayList.size == 0) {
                        // The slider is made INVISIBLE, which keeps its layout space, while the
                        // indicator is made GONE and collapses.
                        fragment.binding.bannerSlider.visibility = View.INVISIBLE
                        fragment.binding.bannerIndicator.visibility = View.GONE
                    } else {
                        // bannerList is assigned before setupBanners runs, so banner setup sees
                        // the new list.
                        MainActivity.bannerList = response.responseBodyArrayList
                        fragment.setupBanners()
                    }
                } catch (e: Exception) {
                    // Any exception from banner setup or the view updates is caught here and goes
                    // no further than this observer.
                    e.message
                }
            }
            else -> {
                // An empty string is passed for the second button label, with 101 and the fragment
                // passed alongside.
                ConstantMethods.showAlertDialog(
                    fragment.requireActivity(),
                    fragment.getString(R.string.technical_issue),
                    fragment.getString(R.string.sorry_we_are_facing_an_issue_at_the_moment_please_try_again_after_some_time),
                    fragment.getString(R.string.okay),
                    "",
                    101,
                    fragment
                )
            }
        }
    }
}
