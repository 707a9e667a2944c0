/*
 * Observes two LiveData results for CategoryDetailsFragment, picking a branch by the kind fixed at
 * construction. Kind 0 copies the fetched brands into fragment.brandList and then enqueues the
 * wishlist-mapping request, whose result goes to a WishListCallback. The other kind reads
 * fragment.searchText as the pending action, shows a toast, updates the brand's isWishlisted and
 * redraws that row. For this to work, the fragment must set searchText, selectedPosition and
 * selectedBrand before the add or remove response arrives. A null value is ignored in both
 * branches.
 */
package com.bravevex.giftVoucher.view

import androidx.lifecycle.Observer
import com.yesbank.yespaynext.R
import com.bravevex.commonmodel.ResponseModel
import com.bravevex.giftVoucher.model.FetchBrandResponse
import com.bravevex.utils.ConstantMethods
import com.bravevex.utils.Utility
import network3.RetrofitFactory
import network3.YesPayApi
import app.viewmodel2.WishListCallback
import repository.ResultCallback

/**
 * Kind 0 stores the fetched brands and then requests the wishlist;
 * any other kind applies the result of a wishlist add/remove.
 */
class BrandWishlistObserver(
    private val fragment: CategoryDetailsFragment,
    private val kind: Int
) : Observer<Any?> {


    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val responseModel = value as ResponseModel<*>?
                if (responseModel != null) {
                    // Copies the brands into a new ArrayList, so later changes to brandList do not
                    // alter the response object's list.
                    fragment.brandList = ArrayList((responseModel.responseBody as FetchBrandResponse).brands)
                    val viewModel = fragment.viewModel
                    val context = fragment.requireContext()
                    viewModel.progressVisibility.setValue(0)
                    val callback = WishListCallback(viewModel, context)
                    RetrofitFactory.createRetrofit(context, ConstantMethods.lastMessage)
                        .create(YesPayApi::class.java)
                        .getWishListMapping()
                        .enqueue(ResultCallback(callback))
                }
            }
            else -> {
                val responseModel = value as ResponseModel<*>?
                if (responseModel != null) {
                    // Here searchText carries the action string "ADD" or "DELETE", not a search
                    // query; any other value skips the update but still redraws the row.
                    if (fragment.searchText == "ADD") {
                        Utility.showToast(
                            fragment.requireContext(),
                            fragment.requireContext().getString(R.string.added_to_your_wishlist),
                            fragment.requireContext().getString(R.string.roboto_normal)
                        )
                        // ADD marks the item through the adapter's list at selectedPosition and
                        // throws if the adapter is null, while DELETE marks selectedBrand; both
                        // assume these refer to the same brand.
                        fragment.adapter!!.brands[fragment.selectedPosition].isWishlisted = true
                    } else if (fragment.searchText == "DELETE") {
                        Utility.showToast(
                            fragment.requireContext(),
                            fragment.requireContext().getString(R.string.remove_from_your_wishlist),
                            fragment.requireContext().getString(R.string.roboto_normal)
                        )
                        fragment.selectedBrand?.isWishlisted = false
                    }
                    // Only the row at selectedPosition is rebound, which swaps its add and remove
                    // icons.
                    fragment.adapter?.notifyItemChanged(fragment.selectedPosition)
                }
            }
        }
    }
}
