/*
 * Declares one callback, onMyCouponSelected, that takes a ChooseCouponModel.
 */
package com.bravevex.coupon.view

import com.bravevex.coupon.model.ChooseCouponModel

interface MyCouponListener {
    fun onMyCouponSelected(model: ChooseCouponModel)
}
