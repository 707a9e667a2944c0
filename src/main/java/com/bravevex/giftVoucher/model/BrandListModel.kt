/*
 * Describes one gift voucher brand: its code, name, terms, icon, discount, denominations,
 * redemption steps and catalogue ids.
 */
package com.bravevex.giftVoucher.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Every field has a default, so a no-argument instance is possible, and isWishlisted is the only
 * mutable field.
 */
@Parcelize
data class BrandListModel(
    val id: Long = 0,
    val brandProductCode: String? = "",
    val brandName: String? = "",
    val termsAndConditions: String? = "",
    val iconLink: String? = "",
    val serviceProviderDiscount: String? = "0",
    val denominationList: List<String>? = mutableListOf(),
    val redemptionSteps: String? = "",
    val brandVoucherCategoriesId: String? = "",
    val brandVoucherCatelogueId: String? = "",
    var isWishlisted: Boolean? = false
) : Parcelable
