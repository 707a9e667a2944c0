/*
 * One click listener serves several views of the gift voucher screen, and the int given at
 * construction picks which action runs. Both actions work only through the fragment's binding,
 * view model and navigation controller.
 */
package com.bravevex.giftVoucher.view

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import com.yesbank.yespaynext.R

class GiftVoucherClickListener2(
    fragment: GiftVoucherMakeFragment,
    holder: Int
) :
    View.OnClickListener {
    val fragment: GiftVoucherMakeFragment = fragment
    val holder: Int = holder
    override fun onClick(v: View?) {
        // 0 opens the contact selection, anything else toggles the details section
        when (holder) {
            0 -> {
                // The typed name and number travel through the view model, not the bundle; the
                // bundle only tags the origin as giftVoucher.
                fragment.viewModel.searchText.setValue(fragment.binding.beneName.text.toString())
                fragment.viewModel.inputText.setValue(fragment.binding.beneno.text.toString())
                val bundle = Bundle()
                bundle.putString("fromScreen", "giftVoucher")
                fragment.findNavController()
                    .navigate(
                        R.id.action_giftVoucherMakeFragment_to_SendMoneyToContacts,
                        bundle,
                        null
                    )
            }

            else -> {
                fragment.binding.detailsContainer.let {
                    // Any state other than GONE, INVISIBLE included, counts as open and collapses.
                    // The rotations are absolute, so the icon flips between 180 and 0 degrees over
                    // 500 ms.
                    if (it.visibility == View.GONE) {
                        fragment.binding.detailsContainer.visibility = View.VISIBLE
                        fragment.binding.expandIcon.animate().rotation(180f).setDuration(500).start()
                    }else{
                        fragment.binding.detailsContainer.visibility = View.GONE
                        fragment.binding.expandIcon.animate().rotation(0f).setDuration(500).start()
                    }
                }
            }
        }
    }
}
