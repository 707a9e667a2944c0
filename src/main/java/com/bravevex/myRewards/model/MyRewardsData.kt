/*
 * Holds one reward entry; monthChange and transaction fields stay mutable and nullable.
 */
package com.bravevex.myRewards.model

data class MyRewardsData(
    val rewardsPoint: String,
    val payeeName: String,
    val txnTimeStamp: String,
    var monthChange: String?,
    var txnType: String?,
    var txnAmount: String?,
)
