package com.bravevex.giftVoucher.view

import com.bravevex.giftVoucher.model.BrandListModel

/** Callback for a brand chosen from a list. */
interface BrandSelectionListener {
    /**
     * Called with the chosen brand, its list position, an item name and a type.
     */
    fun onBrandSelected(brand: BrandListModel, position: Int, itemName: String, type: Type?)
}
