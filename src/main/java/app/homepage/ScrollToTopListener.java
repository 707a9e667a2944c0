/*
 * On click, smooth-scrolls the fragment's betweenScrollView toward x = -1000, y = 0, then shows
 * the right slide button and hides the left one.
 */
package app.homepage;

import android.view.View;

import com.bravevex.OnBoardingFlow.homepage.view.HomePageFragment;

public final class ScrollToTopListener implements View.OnClickListener{
    public final HomePageFragment fragment;

    public ScrollToTopListener(HomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.betweenScrollView.smoothScrollTo(-1000,0);
        fragment.rightSlideButton.setVisibility(View.VISIBLE);
        fragment.leftSlideButton.setVisibility(View.GONE);
    }
}
