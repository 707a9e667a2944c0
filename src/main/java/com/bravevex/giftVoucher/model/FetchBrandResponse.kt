/*
 * Wraps a list of BrandListModel that defaults to empty when omitted.
 */
package com.bravevex.giftVoucher.model

data class FetchBrandResponse (

    val brands : List<BrandListModel> =  mutableListOf()

)
