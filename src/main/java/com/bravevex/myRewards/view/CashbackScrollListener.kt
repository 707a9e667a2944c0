/*
 * Exposes CashbackTabFragment's paging flags to a pagination scroll listener; loading more only
 * sets isLoadingPage and advances currentPage, fetches nothing, and never clears the flag itself.
 */
package com.bravevex.myRewards.view

import androidx.recyclerview.widget.LinearLayoutManager
import com.bravevex.utils.PaginationScrollListener

class CashbackScrollListener(val fragment: CashbackTabFragment, layoutManager: LinearLayoutManager) : PaginationScrollListener(layoutManager) {

    override fun isLastPage(): Boolean = fragment.isLastPage

    override fun isLoading(): Boolean = fragment.isLoadingPage

    override fun loadMoreItems() {
        fragment.isLoadingPage = true
        fragment.currentPage += 1
    }
}
