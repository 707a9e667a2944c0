/*
 * Scrolls the fragment's NestedScrollView so the search layout reaches the top of the viewport,
 * then gives the search field focus. It needs the fragment's views to be set, which happens in
 * onViewCreated.
 */
package com.bravevex.OnBoardingFlow.bankselection.view;

import androidx.core.widget.NestedScrollView;

public final class ScrollToSearchRunnable implements Runnable {

    public final BankSelectionFragment fragment;

    public ScrollToSearchRunnable(BankSelectionFragment bankSelectionFragment) {
        this.fragment = bankSelectionFragment;
    }

    @Override
    public final void run() {
        NestedScrollView nestedScrollView = this.fragment.scrollView;
        int top = this.fragment.searchLayout.getTop();
        // scroll so that the search field reaches the top
        nestedScrollView.smoothScrollBy(0 - nestedScrollView.getScrollX(), top - nestedScrollView.getScrollY());
        this.fragment.searchEdit.requestFocus();
    }
}
