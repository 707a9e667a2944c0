package com.bravevex.LoginFlow.upiqr;

import androidx.viewpager.widget.ViewPager;

/**
 * Every callback is empty, so page scrolls, selections and state changes cause no action here.
 */
public final class PageChangeListener implements ViewPager.i_2 {
    @Override
    public final void a(float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public final void b(int position) {

    }

    @Override
    public final void c(int state) {

    }
}
