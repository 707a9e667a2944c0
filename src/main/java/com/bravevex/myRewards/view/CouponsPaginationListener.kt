/*
 * Connects the scroll-based paging helper to CouponsTabFragment's own state. Loading more only
 * sets the fragment's isLoading flag and advances its currentPage, and both stop checks read the
 * fragment's flags directly.
 */
package com.bravevex.myRewards.view

import androidx.recyclerview.widget.LinearLayoutManager
import com.bravevex.utils.PaginationScrollListener

class CouponsPaginationListener(
    private val fragment: CouponsTabFragment,
    layoutManager: LinearLayoutManager
) : PaginationScrollListener(layoutManager) {
    override fun loadMoreItems() {
        fragment.isLoading = true
        fragment.currentPage++
    }

    override fun isLastPage(): Boolean {
        return fragment.isLastPage
    }

    override fun isLoading(): Boolean {
        return fragment.isLoading
    }
}
