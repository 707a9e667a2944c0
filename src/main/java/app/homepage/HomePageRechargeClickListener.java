/*
 * Click handler on the home page that navigates the fragment's nav controller to the scan-QR
 * direction through Utility.navigateSafely.
 */
package app.homepage;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import com.bravevex.OnBoardingFlow.homepage.view.HomePageFragment;
import com.bravevex.utils.Utility;

/**
 * Home-page click handler that hands a new ScanQrAction to
 * Utility.navigateIfDestinationExists. The clicked view is ignored.
 */
public final class HomePageRechargeClickListener implements View.OnClickListener {
    /**
     * Fragment whose nav controller is looked up again on each click.
     */
    public final HomePageFragment fragment;

    private void handleClick(View view) {
        HomePageFragment homePageFragment = this.fragment;
        // A fresh ScanQrAction is built on every click, so no direction state carries over between
        // taps.
        Utility.navigateSafely(NavHostFragment.findNavController(homePageFragment), new ScanQrAction());
    }

    public HomePageRechargeClickListener(HomePageFragment homePageFragment) {
        this.fragment = homePageFragment;
    }

    @Override
    public final void onClick(View view) {
        handleClick(view);
    }
}
