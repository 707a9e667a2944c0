/*
 * On each click, hands the navigate helper the home-to-menu action id and the navigation
 * controller looked up from the stored home fragment at that moment. The controller is found at
 * click time, not at construction, and the clicked view is ignored.
 */
package app.homepage;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import com.yesbank.yespaynext.R;
import com.bravevex.OnBoardingFlow.homepage.view.HomePageFragment;

public final class MenuButtonClickListener implements View.OnClickListener {
    public final HomePageFragment fragment;

    public MenuButtonClickListener(HomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View it) {
        HomePageFragment fragment = this.fragment;
        androidx.camera.camera2.internal.UiHelpers.navigate(R.id.action_HomePageFragment_to_MenuFragment, NavHostFragment.Companion.findNavController(fragment));
    }
}
