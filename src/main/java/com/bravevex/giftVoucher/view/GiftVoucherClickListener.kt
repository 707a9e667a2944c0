/*
 * Sends clicks on the gift voucher main screen through the fragment's NavController. The kind set
 * at construction picks between going back and navigating to the search destination.
 */
package com.bravevex.giftVoucher.view

import android.view.View
import androidx.navigation.fragment.findNavController
import com.yesbank.yespaynext.R

/**
 * Kind 0 leaves the screen; any other kind opens the gift voucher search.
 */
class GiftVoucherClickListener(
    private val fragment: GiftVouchersMainFragment,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                // popBackStack returns false if nothing could be popped; the result is ignored, so
                // the click then does nothing.
                fragment.findNavController().popBackStack()
            }
            else -> {
                // Navigates with no arguments bundle.
                fragment.findNavController().navigate(
                    R.id.action_GiftVoucherMainFragment_to_GiftVoucherHomepageSearchFragment,
                    null
                )
            }
        }
    }
}
