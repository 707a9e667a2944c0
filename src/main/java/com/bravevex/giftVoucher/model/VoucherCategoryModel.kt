/*
 * Mutable string fields, each with a default, give this class a no-argument constructor.
 */
package com.bravevex.giftVoucher.model

data class VoucherCategoryModel (
    var id: String = "",
    var categoryName: String = "",
    var categoryIcon: String = ""
)
