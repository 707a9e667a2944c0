/*
 * Listens for ViewPager page changes, but its scroll-progress, scroll-state and page-selection
 * callbacks all have empty bodies, so registering it changes nothing.
 */
package com.bravevex.LoginFlow.upiqr;

import androidx.viewpager.widget.ViewPager;

public final class PageChangeListener implements ViewPager.OnPageChangeListener {
    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public final void onPageScrollStateChanged(int state) {

    }

    @Override
    public final void onPageSelected(int position) {

    }
}
