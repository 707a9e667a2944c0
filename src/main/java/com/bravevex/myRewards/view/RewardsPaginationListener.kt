/*
 * Connects list scrolling to paging on the rewards home. Its checks read the home's isLoading and
 * hasMorePages flags. loadMoreItems sets hasMorePages, advances currentPage and requests that page
 * from the last item's timestamp, so items must not be empty when it runs.
 */
package com.bravevex.myRewards.view

import androidx.recyclerview.widget.LinearLayoutManager
import com.bravevex.utils.PaginationScrollListener

class RewardsPaginationListener(
    private val home: MyRewardsHome,
    layoutManager: LinearLayoutManager) : PaginationScrollListener(layoutManager) {
    override fun isLoading(): Boolean {
        return home.isLoading
    }

    override fun isLastPage(): Boolean {
        return home.hasMorePages
    }

    override fun loadMoreItems() {
        home.hasMorePages = true
        home.currentPage++
        home.loadRewards(
            home.currentPage,
            home.items[home.items.size - 1].txnTimeStamp
        )
    }
}
