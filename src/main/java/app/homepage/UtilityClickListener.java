/*
 * Click handler for the home screen that, on each tap, passes the fragment's navigation controller
 * to Utility.navigateSafely, with a new home-to-manage-autopay action built with false.
 */
package app.homepage;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import com.bravevex.OnBoardingFlow.homepage.view.HomePageFragment;
import com.bravevex.utils.Utility;

public final class UtilityClickListener implements View.OnClickListener {
    public final HomePageFragment fragment;

    public UtilityClickListener(HomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Utility.navigateSafely(NavHostFragment.Companion.findNavController(fragment), new ActionHomePageFragmentToManageAutoPayFragment(false));
    }
}
