/*
 * Declares a single handler that receives a loaded MyCoupons value.
 */
package com.bravevex.myRewards.view

import com.bravevex.myRewards.model.MyCoupons

interface CouponsCallback {
    fun onCouponsLoaded(response: MyCoupons)
}
