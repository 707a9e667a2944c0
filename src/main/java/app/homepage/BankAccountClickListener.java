/*
 * Click handler for the home screen that, on each tap, finds the navigation controller of the
 * stored HomePageFragment and passes it, with a new UpiPaymentArgs, to Utility.navigateSafely.
 */
package app.homepage;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import com.bravevex.OnBoardingFlow.homepage.view.HomePageFragment;
import com.bravevex.utils.Utility;

public final class BankAccountClickListener implements View.OnClickListener {
    public final HomePageFragment fragment;

    public BankAccountClickListener(HomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Utility.navigateSafely(NavHostFragment.Companion.findNavController(fragment), new UpiPaymentArgs());
    }
}
