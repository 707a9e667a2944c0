/*
 * Holds a coupon category's id and name for a coupon-choice request.
 */
package com.bravevex.coupon.model

data class ChooseCouponRequest(var categoryId:String,var categoryName:String)
