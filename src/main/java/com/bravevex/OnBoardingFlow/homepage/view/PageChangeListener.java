/*
 * Page change listener that ignores every event; HomePageFragment attaches it to the top banner
 * pager, so paging there triggers no extra work.
 */
package com.bravevex.OnBoardingFlow.homepage.view;

import androidx.viewpager.widget.ViewPager;

public final class PageChangeListener implements ViewPager.OnPageChangeListener {

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int i) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
