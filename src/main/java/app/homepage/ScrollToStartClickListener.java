package app.homepage;

import android.view.View;

import com.bravevex.OnBoardingFlow.homepage.view.HomePageFragment;

public final class ScrollToStartClickListener implements View.OnClickListener {

    public final HomePageFragment fragment;

    public ScrollToStartClickListener(HomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Scrolls right to x=1000, y=0.
        fragment.betweenScrollView.smoothScrollTo(1000, 0); // 1000, 0 mean x and y position
        // The buttons are switched at once, before the smooth scroll finishes.
        fragment.leftSlideButton.setVisibility(View.VISIBLE);
        fragment.rightSlideButton.setVisibility(View.GONE);
    }
}
