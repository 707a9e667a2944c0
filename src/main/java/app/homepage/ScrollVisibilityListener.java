package app.homepage;

import android.view.View;
import android.view.ViewTreeObserver;

import com.bravevex.OnBoardingFlow.homepage.view.HomePageFragment;

public final class ScrollVisibilityListener implements ViewTreeObserver.OnScrollChangedListener {

    public final HomePageFragment fragment;

    public ScrollVisibilityListener(HomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollChanged() {
        // The ranges overlap. At scrollX 50 both blocks run and the second wins, so the left
        // button shows only once scrollX passes 130.
        int scrollX = fragment.betweenScrollView.getScrollX();

        // scrolled away from the start
        if (scrollX >= 10) {
            fragment.leftSlideButton.setVisibility(View.VISIBLE);
            fragment.rightSlideButton.setVisibility(View.GONE);
        }

        // still near the start
        if (scrollX <= 130) {
            fragment.leftSlideButton.setVisibility(View.GONE);
            fragment.rightSlideButton.setVisibility(View.VISIBLE);
        }
    }

}
