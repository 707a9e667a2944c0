/*
 * Forwards a tap on a wishlist cancel button to the adapter's listener as a DELETE for that brand.
 */
package com.bravevex.giftVoucher.view

import android.view.View
import com.bravevex.giftVoucher.model.BrandListModel

class WishListDeleteClickListener(
    val adapter: WishListAdapter,
    val model: BrandListModel,
    val holder: Int
) :
    View.OnClickListener {

    override fun onClick(v: View) {
        adapter.itemClickListener.onBrandSelected(model, holder, "DELETE", adapter.type)
    }
}
