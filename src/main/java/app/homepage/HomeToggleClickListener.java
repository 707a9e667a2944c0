/*
 * Opens the notification screen from the home page when clicked, passing false to
 * ToNotificationFragmentAction and navigating through Utility.navigateSafely.
 */
package app.homepage;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import com.bravevex.OnBoardingFlow.homepage.view.HomePageFragment;
import com.bravevex.utils.Utility;

public final class HomeToggleClickListener implements View.OnClickListener {
    public final HomePageFragment fragment;

    public HomeToggleClickListener(HomePageFragment homePageFragment) {
        this.fragment = homePageFragment;
    }

    @Override
    public final void onClick(View view) {
        HomePageFragment homePageFragment = this.fragment;
        // The NavController is found at click time, so the fragment must be attached when the
        // click happens.
        Utility.navigateSafely(NavHostFragment.Companion.findNavController(homePageFragment), new ToNotificationFragmentAction(false));
    }
}
