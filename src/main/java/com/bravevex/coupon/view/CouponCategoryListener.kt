/*
 * Declares the callback that receives a CouponCategoryModel when a category is selected.
 */
package com.bravevex.coupon.view

import com.bravevex.coupon.model.CouponCategoryModel

interface CouponCategoryListener {
    fun onCategorySelected(model: CouponCategoryModel)
}
