/*
 * Click handler for the home screen that, on each tap, navigates the stored HomePageFragment's
 * controller to the coupon screen. It passes the action_HomePageFragment_to_myCouponFragment id
 * with no arguments to DialogTextHelpers.navigate.
 */
package app.homepage;

import android.view.View;

import androidx.camera.camera2.internal.DialogTextHelpers;
import androidx.navigation.fragment.NavHostFragment;

import com.yesbank.yespaynext.R;
import com.bravevex.OnBoardingFlow.homepage.view.HomePageFragment;

public final class MyCouponClickListener implements View.OnClickListener {
    public final HomePageFragment fragment;

    public MyCouponClickListener(HomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        DialogTextHelpers.navigate(NavHostFragment.Companion.findNavController(fragment), R.id.action_HomePageFragment_to_myCouponFragment, null);
    }
}
