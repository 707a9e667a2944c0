/*
 * Holds a paged date-range request; page size defaults to ten.
 */
package com.bravevex.myRewards.model

data class MyCouponCashbackRequest(
	var pageNo: Int,
	var pageSize: Int = 10,
	var startDate: String,
	var endDate: String,
	var lastDate: String
)
