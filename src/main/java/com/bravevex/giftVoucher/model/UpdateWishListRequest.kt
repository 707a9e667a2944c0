/*
 * Carries a nullable mapping id and id list, plus a required action name.
 */
package com.bravevex.giftVoucher.model

data class UpdateWishListRequest (
    val voucherCategoryMappingId: Long?,
    val ids: List<Long>?,
    val actionName:String
)
