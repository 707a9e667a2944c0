/*
 * Click handler for the home screen that, on each tap, finds the navigation controller of the
 * stored HomePageFragment and hands it, with a new HomeToDefaultAccountArgs, to
 * Utility.navigateSafely.
 */
package app.homepage;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import com.bravevex.OnBoardingFlow.homepage.view.HomePageFragment;
import com.bravevex.utils.Utility;

public final class AddMoneyClickListener implements View.OnClickListener {
    public final HomePageFragment fragment;

    public AddMoneyClickListener(HomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Utility.navigateSafely(NavHostFragment.Companion.findNavController(fragment), new HomeToDefaultAccountArgs());
    }
}
