/*
 * Wraps a list of MyRewardsData entries, which is empty by default.
 */
package com.bravevex.myRewards.model

data class MyRewardsHistory(
    val myRewards: List<MyRewardsData> = ArrayList()
)
