/*
 * Opens the transaction history screen from the home page when clicked. It passes an empty string
 * to TransactionHistoryAction and navigates through Utility.navigateSafely using the fragment's
 * NavController.
 */
package app.homepage;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import com.bravevex.OnBoardingFlow.homepage.view.HomePageFragment;
import com.bravevex.utils.Utility;

public final class HomeActionClickListener implements View.OnClickListener {
    public final HomePageFragment fragment;

    public HomeActionClickListener(HomePageFragment homePageFragment) {
        this.fragment = homePageFragment;
    }

    @Override
    public final void onClick(View view) {
        HomePageFragment homePageFragment = this.fragment;
        // The NavController is looked up at click time, so the fragment must still be attached to
        // a navigation host when the click happens.
        Utility.navigateSafely(NavHostFragment.Companion.findNavController(homePageFragment), new TransactionHistoryAction(""));
    }
}
