/*
 * Declares the callback that receives a ChooseCouponModel when a coupon is selected.
 */
package com.bravevex.coupon.view

import com.bravevex.coupon.model.ChooseCouponModel

interface ChooseCouponListener {
    fun onCouponSelected(model: ChooseCouponModel)
}
