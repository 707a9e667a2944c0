/*
 * Contract for passing a chosen BrandListModel back to its implementer.
 */
package com.bravevex.giftVoucher.view

import com.bravevex.giftVoucher.model.BrandListModel

interface BrandSelectionCallback {
    fun onBrandSelected(brand: BrandListModel)
}
