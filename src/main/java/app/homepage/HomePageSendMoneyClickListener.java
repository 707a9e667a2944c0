/*
 * Click handler on the home page that navigates to the send-money-to-contacts direction through
 * Utility.navigateSafely, using the fragment's nav controller.
 */
package app.homepage;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import com.bravevex.OnBoardingFlow.homepage.view.HomePageFragment;
import com.bravevex.utils.Utility;

/**
 * Home-page click handler that hands a SendMoneyToContactsAction direction to
 * Utility.navigateIfDestinationExists. The clicked view is ignored.
 */
public final class HomePageSendMoneyClickListener implements View.OnClickListener {
    /**
     * Host fragment; its nav controller is looked up on every click rather than cached.
     */
    public final HomePageFragment fragment;

    private void handleClick(View view) {
        HomePageFragment homePageFragment = this.fragment;
        // A new direction object is created for each click.
        Utility.navigateSafely(NavHostFragment.findNavController(homePageFragment), new SendMoneyToContactsAction());
    }

    public HomePageSendMoneyClickListener(HomePageFragment homePageFragment) {
        this.fragment = homePageFragment;
    }

    @Override
    public final void onClick(View view) {
        handleClick(view);
    }
}
