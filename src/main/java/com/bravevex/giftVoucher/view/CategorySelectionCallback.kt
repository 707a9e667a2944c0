/*
 * Contract for passing a chosen VoucherCategoryModel back to its implementer.
 */
package com.bravevex.giftVoucher.view

import com.bravevex.giftVoucher.model.VoucherCategoryModel

interface CategorySelectionCallback {
    fun onCategorySelected(category: VoucherCategoryModel)
}
