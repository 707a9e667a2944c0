/*
 * Wraps a list of VoucherCategoryModel entries, empty unless one is passed.
 */
package com.bravevex.giftVoucher.model

data class FetchCategoryResponse (
    val categories: List<VoucherCategoryModel> = mutableListOf()
)
